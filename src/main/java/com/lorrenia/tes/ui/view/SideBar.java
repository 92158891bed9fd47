/*
 * Shows a vertical index bar of entries that the user drags a finger over to pick one.
 * dispatchTouchEvent maps the touch height to an index into the shared letter list, reports each
 * newly reached entry to the listener, mirrors it in an optional TextView, and stores it as the
 * selected index. onDraw reads that index to highlight the matching row. Lifting or cancelling the
 * touch clears the selection and hides the label.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.tes.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义控件，纵向显示字母索引栏
 */
public final  class SideBar extends View {

    /**
     * The 28 entries are two leading Chinese entries followed by A to Z. Their order sets both
     * which entry a touch height maps to and which row each entry is drawn in.
     */
    @NotNull
    private static String[] letters;
    /**
     * -1 means nothing is selected. Only dispatchTouchEvent writes this field, and onDraw compares
     * each row index against it.
     */
    private  int selectedIndex;
    @Nullable
    private  OnLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Optional popup label that mirrors the current entry. It is made visible on each new pick and
     * made invisible when the touch ends.
     */
    @Nullable
    private TextView textView;
    @NotNull
    private final  Paint paint = new Paint();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(@Nullable String letter);
    }

    static {
        new Companion(null);
        letters = new String[]{"顶", "部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    }

    public SideBar(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap();
        // The selection starts at -1 so that no row is highlighted before the first touch.
        this.selectedIndex = -1;
    }

    /**
     * Always returns true, so this view consumes the whole gesture. That includes touches that
     * drift above or below the bar, which are dropped by the range check.
     */
    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float y = motionEvent.getY();
        int previousIndex = this.selectedIndex;
        OnLetterChangedListener onLetterChangedListener = this.onTouchingLetterChangedListener;
        // 根据触摸位置计算当前字母的下标
        int touchedIndex = (int) (y / ((float) getHeight()) * ((float) letters.length));
        // Only ACTION_UP and ACTION_CANCEL clear the selection. Every other action shows the pressed background.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 手指抬起：清除背景和选中状态，隐藏提示文字
            setBackground(new ColorDrawable(Color.TRANSPARENT));
            this.selectedIndex = -1;
            invalidate();
            TextView textView = this.textView;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            // The pressed background is applied again on every DOWN and MOVE event, not only when
            // the entry changes.
            setBackgroundResource(R.drawable.bg_sidebar_pressed);
            // The callback fires only on a change of entry and only for an in-range index. For
            // example, with height 560 and y 100, the index is (int)(100/560*28) = 5, which is
            // "D". Moving within that row does not fire again.
            if (!(previousIndex == touchedIndex || touchedIndex < 0 || touchedIndex >= letters.length)) {
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterChanged(letters[touchedIndex]);
                }
                TextView label = this.textView;
                if (label != null) {
                    label.setText(letters[touchedIndex]);
                    label.setVisibility(View.VISIBLE);
                }
                this.selectedIndex = touchedIndex;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // This is integer division, so with height 570 each row is 20 pixels and the bottom 10
        // pixels stay empty.
        int rowHeight = height / letters.length;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, getContext().getResources().getDisplayMetrics());
        int index = 0;
        for (String letter : letters) {
            int nextIndex = index + 1;
            // Colour, typeface and size are set again on every pass because paint.reset() at the
            // end of the loop wipes them. Without that reset, the bold and the highlight colour
            // would carry over to later rows.
            this.paint.setColor(getResources().getColor(R.color.theme_blue));
            this.paint.setTypeface(Typeface.DEFAULT);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(textSize);
            if (index == this.selectedIndex) {
                this.paint.setColor(getResources().getColor(R.color.sidebar_letter_selected));
                this.paint.setFakeBoldText(true);
            }
            // The text is centred horizontally, and its baseline sits at the bottom of its row.
            // With rowHeight 20, index 2 draws at y = 60.
            canvas.drawText(letter, ((float) (width / 2)) - (this.paint.measureText(letter) / 2.0f), (float) ((index * rowHeight) + rowHeight), this.paint);
            this.paint.reset();
            index = nextIndex;
        }
    }

    public final void setOnTouchingLetterChangedListener(@Nullable OnLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public final void setTextView(@Nullable TextView textView) {
        this.textView = textView;
    }
}
