// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder (pickerview AAR not on Maven's class path): only the members this app uses.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look and the listeners of an options picker; build() makes the picker. */
public class OptionsPickerBuilder {
    private final OptionsPickerView.Settings settings = new OptionsPickerView.Settings();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        settings.context = context;
        settings.selectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        settings.title = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int sizeSp) {
        settings.titleSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        settings.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        settings.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        settings.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        settings.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        settings.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int sizeSp) {
        settings.buttonSize = sizeSp;
        return this;
    }

    /** Labels are not shown by this picker, so where they go changes nothing. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        settings.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        settings.textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        settings.contentSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        settings.lineSpacing = multiplier;
        return this;
    }

    /** Rows are drawn plainly, without fading towards the edges. */
    public OptionsPickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        settings.visibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        settings.changeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(settings);
    }
}
