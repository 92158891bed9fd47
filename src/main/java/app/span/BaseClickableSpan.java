package app.span;

import android.text.style.ClickableSpan;

import spanstyle.StyleableSpan;

/**
 * Joins ClickableSpan with the touchable and styleable span interfaces and adds no behaviour of
 * its own.
 */
public abstract class BaseClickableSpan extends ClickableSpan implements spantouch.TouchableSpan, StyleableSpan {
}
