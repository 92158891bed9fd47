package app.span;

import android.text.style.ClickableSpan;

/**
 * A ClickableSpan base that adds no behaviour of its own.
 */
public abstract class BaseClickableSpan extends ClickableSpan {
}
