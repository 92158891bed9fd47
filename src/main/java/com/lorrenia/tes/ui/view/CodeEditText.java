/*
 * A number input capped at six characters that calls the listener when the text reaches that
 * length. The constructor sets the number input type and the cap, and the watcher checks the
 * length after every edit.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A field for the 6-digit SMS code. Once the last digit is typed, the listener gets the code and
 * its length.
 */
public class CodeEditText extends EditText {
    public static final int CODE_LENGTH = 6;

    @Nullable
    private Function2<? super CharSequence, ? super Integer, Unit> onTextFinishListener;

    public CodeEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters set from the layout; longer pasted text is cut to 6
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly 6 characters, so deleting a digit and
                // typing it again fires a second time; the length passed is always 6.
                if (s.length() == CODE_LENGTH && onTextFinishListener != null) {
                    onTextFinishListener.invoke(s.toString(), CODE_LENGTH);
                }
            }
        });
    }

    public final void setOnTextFinishListener(@Nullable Function2<? super CharSequence, ? super Integer, Unit> listener) {
        this.onTextFinishListener = listener;
    }
}
