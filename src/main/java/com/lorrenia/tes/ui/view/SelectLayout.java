/*
 * Inflates its own row layout into itself and sets the line of text from the selectTitle attribute
 * or from setTextTitle.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A tappable row on the product pages: one line of text and an arrow. */
public class SelectLayout extends LinearLayout {
    private final TextView titleView;

    public SelectLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The inflated views become children of this layout, so the lookup below finds them.
        View.inflate(context, R.layout.view_select_layout, this);
        titleView = findViewById(R.id.mTvSelectTitle);
        // When the view is built in code, attrs is null and the text stays empty until
        // setTextTitle is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectLayout);
            titleView.setText(a.getString(R.styleable.SelectLayout_selectTitle));
            // The TypedArray must be recycled once the attribute has been read.
            a.recycle();
        }
    }

    public final void setTextTitle(@Nullable String title) {
        titleView.setText(title);
    }
}
