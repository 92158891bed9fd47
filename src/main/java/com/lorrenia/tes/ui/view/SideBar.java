package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.graphics.Canvas;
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
     * The 28 entries (two characters, then A to Z) split the view's height evenly. Touch mapping
     * and drawing both divide by this length, so changing the entries changes both together.
     */
    @NotNull
    private static String[] letters;
    private  int selectedIndex;
    @Nullable
    private  OnLetterChangedListener onTouchingLetterChangedListener;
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
        void onLetterChanged(@Nullable String str);
    }

    static {
        new Companion(null);
        letters = new String[]{"顶", "部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    }

    public SideBar(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap();
        this.selectedIndex = -1;
    }

    /**
     * Always returns true, so the bar takes every event of the gesture, including the first down.
     */
    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float y = motionEvent.getY();
        int i = this.selectedIndex;
        OnLetterChangedListener onLetterChangedListener = this.onTouchingLetterChangedListener;
        // 根据触摸位置计算当前字母的下标
        int length = (int) (y / ((float) getHeight()) * ((float) letters.length));
        // Only ACTION_UP and ACTION_CANCEL clear the selection. Every other action shows the pressed background.
        if (action == 1 || action == 3) {
            // 手指抬起：清除背景和选中状态，隐藏提示文字
            setBackground(new ColorDrawable(0));
            this.selectedIndex = -1;
            invalidate();
            TextView textView = this.textView;
            if (textView != null) {
                textView.setVisibility(4);
            }
        } else {
            setBackgroundResource(R.drawable.bg_sidebar_pressed);
            // Listener and label update only when the index changes and is within range. Moving
            // inside one slot does not repeat the callback, and positions past either end keep the
            // last selection.
            if (!(i == length || length < 0 || length >= letters.length)) {
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterChanged(letters[length]);
                }
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setText(letters[length]);
                    TextView textView3 = this.textView;
                    textView3.setVisibility(0);
                }
                // onDraw reads this to highlight the entry.
                this.selectedIndex = length;
                invalidate();
            }
        }
        return true;
    }

    /**
     * Each row gets height / length pixels, using integer division, and each baseline sits at the
     * bottom of its row. With height 570 and 28 entries, rows are 20px, "A" is drawn at y = 60,
     * and 10px at the bottom stays empty.
     */
    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int length = height / letters.length;
        // Unit 2 is SP, so 12sp follows the user's font scale.
        float applyDimension = TypedValue.applyDimension(2, 12.0f, getContext().getResources().getDisplayMetrics());
        int i = 0;
        for (Object obj : letters) {
            int i2 = i + 1;
            this.paint.setColor(getResources().getColor(R.color.theme_blue));
            this.paint.setTypeface(Typeface.DEFAULT);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(applyDimension);
            if (i == this.selectedIndex) {
                this.paint.setColor(getResources().getColor(R.color.sidebar_letter_selected));
                this.paint.setFakeBoldText(true);
            }
            canvas.drawText((String) obj, ((float) (width / 2)) - (this.paint.measureText((String) obj) / 2.0f), (float) ((i * length) + length), this.paint);
            // Resetting stops the bold and highlight color from carrying over to the next entry.
            // That is why every attribute is set again on each pass.
            this.paint.reset();
            i = i2;
        }
    }

    public final void setOnTouchingLetterChangedListener(@Nullable OnLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public final void setTextView(@Nullable TextView textView) {
        this.textView = textView;
    }
}
