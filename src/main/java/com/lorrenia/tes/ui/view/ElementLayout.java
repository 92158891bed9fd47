/*
 * Builds a row of two title/content pairs by inflating its layout into itself, filling and
 * toggling the children from XML attributes, and exposing each text. Children are reached through
 * findCachedView, which memoizes lookups in viewCache, so inflation in the constructor must come
 * before attribute reading. The second pair is hidden unless requested, and touch dispatch drops a
 * touch-down that lands within 500 ms of the last accepted one.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ElementLayout extends LinearLayout {
    private long lastClickTime;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ElementLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ElementLayout(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must run first: initAttributes casts and updates the inflated children.
        inflateLayout(context);
        if (attributeSet != null) {
            initAttributes(attributeSet);
        }
    }

    private final void initAttributes(AttributeSet attributeSet) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ItemElementLayout);

        // Each text is replaced only when its attribute is present; otherwise the layout's own
        // text stays.
        String title1 = typedArray.getString(R.styleable.ItemElementLayout_elTitle1);
        if (title1 != null) {
            ((TextView) findCachedView(R.id.mTvTitle1)).setText(title1);
        }

        String content1 = typedArray.getString(R.styleable.ItemElementLayout_elContent1);
        if (content1 != null) {
            ((TextView) findCachedView(R.id.mTvContent1)).setText(content1);
        }

        String title2 = typedArray.getString(R.styleable.ItemElementLayout_elTitle2);
        if (title2 != null) {
            ((TextView) findCachedView(R.id.mTvTitle2)).setText(title2);
        }

        String content2 = typedArray.getString(R.styleable.ItemElementLayout_elContent2);
        if (content2 != null) {
            ((TextView) findCachedView(R.id.mTvContent2)).setText(content2);
        }

        // The divider defaults to visible, while the second pair below defaults to hidden.
        boolean showLine = typedArray.getBoolean(R.styleable.ItemElementLayout_elShowLine, true);
        findCachedView(R.id.mViewLine).setVisibility(showLine ? VISIBLE : GONE);


        boolean showItem2 = typedArray.getBoolean(R.styleable.ItemElementLayout_elShowItem2, false);
        // Recycling here is fine because showItem2 is already read; the TypedArray must not be
        // used after this.
        typedArray.recycle();

        // Title2 and content2 always share one visibility, and setting their text later does not
        // show them.
        if (showItem2) {
            findCachedView(R.id.mTvTitle2).setVisibility(VISIBLE);
            findCachedView(R.id.mTvContent2).setVisibility(VISIBLE);
        } else {
            findCachedView(R.id.mTvTitle2).setVisibility(GONE);
            findCachedView(R.id.mTvContent2).setVisibility(GONE);
        }
    }

    @Nullable
    public View findCachedView(int id) {
        View value;
        Map<Integer, View> map = viewCache;

        View view = map.get(id);

        if (view == null) {
            View foundView = findViewById(id);
            if (foundView == null) {
                value = null;
            } else {

                map.put(id, foundView);
                value = foundView;

            }
        } else {

            value = view;

        }
        return value;
    }


    public final void inflateLayout(@NotNull Context context) {
        View.inflate(context, R.layout.layout_item_element, this);

    }

    // True when called again within 500 ms of the last accepted touch.
    public final synchronized boolean isRapidClick() {
        boolean flag;
        long now = System.currentTimeMillis();
        // Example: after an accepted touch at 2000, a call at 2499 gives 499 and returns true with
        // the stamp unchanged; one at 2500 gives 500, is accepted and stores 2500.
        long elapsed = now - lastClickTime;
        if (elapsed < 500L) {
            flag = true;
        } else {
            lastClickTime = now;
            flag = false;
        }
        return flag;
    }


    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent event) {

        // Swallow a touch-down that arrives too soon after the previous one.
        boolean isDown = event != null && event.getAction() == MotionEvent.ACTION_DOWN;
        // A down judged rapid returns true before super runs, so no child receives it; other
        // actions always pass through.
        if (isDown && isRapidClick())
            return true;
        else
            return super.dispatchTouchEvent(event);

    }


    @Nullable
    public final String getTextContent1() {
        // Getters cast to TextView and copy the current text into a String; each id must belong to
        // a TextView in the inflated layout.
        return ((TextView) this.findCachedView(R.id.mTvContent1)).getText().toString();
    }

    @Nullable
    public final String getTextContent2() {
        return ((TextView) this.findCachedView(R.id.mTvContent2)).getText().toString();
    }

    @Nullable
    public final String getTextTitle1() {
        return ((TextView) this.findCachedView(R.id.mTvTitle1)).getText().toString();
    }

    @Nullable
    public final String getTextTitle2() {
        return ((TextView) this.findCachedView(R.id.mTvTitle2)).getText().toString();
    }

    public final void setTextContent1(@Nullable String text) {
        TextView textView = (TextView) this.findCachedView(R.id.mTvContent1);
        textView.setText(text);
    }

    public final void setTextContent2(@Nullable String text) {
        TextView textView = (TextView) this.findCachedView(R.id.mTvContent2);
        textView.setText(text);

    }

    public final void setTextTitle1(@Nullable String text) {
        // Titles ignore null or empty input, so they cannot be cleared through these setters,
        // while the content setters accept null.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = (TextView) this.findCachedView(R.id.mTvTitle1);
        textView.setText(text);
    }

    public final void setTextTitle2(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = (TextView) this.findCachedView(R.id.mTvTitle2);
        textView.setText(text);
    }
}
