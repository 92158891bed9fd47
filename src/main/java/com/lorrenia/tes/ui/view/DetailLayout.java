/*
 * Builds a title-and-value row by inflating its layout into itself, styling the children from XML
 * attributes, and exposing their text. Inflation comes before attribute reading because every
 * styling step reaches children through findCachedView, which memoizes lookups in viewCache. Touch
 * dispatch drops a touch-down that lands within 500 ms of the last accepted one, using the
 * timestamp kept by isRapidClick.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailLayout extends LinearLayout {
    private long lastClickTime;

    
    @NotNull
    public Map<Integer, View>viewCache=new LinkedHashMap<>();

    public DetailLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }
    public DetailLayout(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must run before initAttributes, whose casts and setters need the inflated children to
        // exist.
        inflateLayout(context);
        if (attributeSet != null) {
            initAttributes(attributeSet);
        }
    }
    private final void initAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ItemDetailLayout);
        String title=typedArray.getString(R.styleable.ItemDetailLayout_dlTitle);
        if(title!=null){
            ((TextView)findCachedView(R.id.mTextTitle)).setText(title);
        }
        // Title color is applied even when the attribute is absent, using the fixed default, while
        // the title text is replaced only when given.
        int displayColor = typedArray.getColor(R.styleable.ItemDetailLayout_dlTitleColor, Color.parseColor("#999999"));
        ((TextView)findCachedView(R.id.mTextTitle)).setTextColor(displayColor);

        // getDimension yields pixels, hence COMPLEX_UNIT_PX below; 0 stands for unset, so an
        // explicit size of 0 keeps the layout's own size.
        float dimension = typedArray.getDimension(R.styleable.ItemDetailLayout_dlContentSize, 0.0f);
        boolean noTextSize = dimension == 0.0f;
        if (!noTextSize) {
            ((TextView)findCachedView(R.id.mTextData)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        }
        // Bold is only ever switched on here; false leaves the typeface the layout declares.
        boolean asBoldFont = typedArray.getBoolean(R.styleable.ItemDetailLayout_dlContentBold, false);
        if (asBoldFont) {
            ((TextView)findCachedView(R.id.mTextData)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        int displayValueColor = typedArray.getColor(R.styleable.ItemDetailLayout_dlContentColor, Color.parseColor("#212121"));
        ((TextView)findCachedView(R.id.mTextData)).setTextColor(displayValueColor);

        // The divider defaults to GONE. No attribute may be read from typedArray after recycle.
        boolean showLine = typedArray.getBoolean(R.styleable.ItemDetailLayout_dlShowLine, false);
        findCachedView(R.id.mViewLine).setVisibility(showLine?View.VISIBLE:View.GONE);
        typedArray.recycle();
    }
    /**
     * Only found views are cached, so an id missing from this view's tree is searched again on
     * each call and yields null. Repeat lookups of a found id skip findViewById.
     */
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
        View.inflate(context, R.layout.layout_item_detail, this);
    }
    // True when called again within 500 ms of the last accepted touch.
    public final synchronized boolean isRapidClick() {
        boolean flag;
        long now = System.currentTimeMillis();
        // Example: with lastClickTime 1000, a call at 1300 gives 300 and returns true without
        // moving the stamp; a call at 1600 gives 600, stores 1600 and returns false. Rejected
        // calls never extend the window, and the initial 0 lets the first call through.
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
        // Returning true consumes the down so no child sees it; every other action, and an
        // accepted down, goes to super.
        if (isDown && isRapidClick())
            return true;
        else
            return super.dispatchTouchEvent(event);

    }
    @Nullable
    public final String getTextContent() {
        return ((TextView)this.findCachedView(R.id.mTextData)).getText().toString();
    }
    @Nullable
    public final String getTextTitle() {
        return ((TextView)this.findCachedView(R.id.mTextTitle)).getText().toString();
    }
    public final void setTextContent(@Nullable String text) {
        TextView textView = (TextView)this.findCachedView(R.id.mTextData);
        textView.setText(text);
    }
    public final void setTextTitle(@Nullable String text) {
        // Null or empty input is ignored, so a title cannot be cleared here, unlike
        // setTextContent, which passes null on.
        if(TextUtils.isEmpty(text)){
            return;
        }
        TextView textView = (TextView)this.findCachedView(R.id.mTextTitle);
        textView.setText(text);
    }

}
