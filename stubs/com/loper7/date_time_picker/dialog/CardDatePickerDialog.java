// Stand-in for com.loper7.date_time_picker.dialog.CardDatePickerDialog (DateTimePicker AAR not on Maven's class path): only the members this app uses.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A dialog with one column per displayed field (0 year, 1 month: the only ones the app shows).
 * Tapping a row selects it; the choose button closes the dialog and hands back the picked time in
 * epoch milliseconds (other fields keep the default time's values, and the result never passes
 * the max time); the cancel button closes it and calls the cancel listener.
 */
public class CardDatePickerDialog extends Dialog {
    public static final Companion Companion = new Companion();

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH};
    private static final int FIRST_YEAR = 1900;

    private final Builder builder;
    private final Calendar picked = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        picked.setTimeInMillis(builder.defaultTime);
        max.setTimeInMillis(builder.maxTime);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(builder.touchHideable);
        setContentView(createContent());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Builder builder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        final Context context;
        int[] displayTypes;
        String[] labels;
        long defaultTime;
        long maxTime;
        int themeColor;
        int assistColor;
        int dividerColor;
        boolean touchHideable;
        String chooseText;
        String cancelText;
        Function1<? super Long, Unit> onChoose;
        Function0<Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        /** The app's title is empty, so no title row is shown. */
        public final Builder setTitle(String value) {
            return this;
        }

        /** The picker is built in code here, so a custom picker layout is not inflated. */
        public final Builder setPickerLayout(int layoutResId) {
            return this;
        }

        /** Columns are plain lists that do not wrap around. */
        public final Builder setWrapSelectorWheel(boolean wrapSelector) {
            return this;
        }

        /** No "back to now" button is shown. */
        public final Builder showBackNow(boolean show) {
            return this;
        }

        /** No focus-date line is shown. */
        public final Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public final Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public final Builder setAssistColor(int color) {
            assistColor = color;
            return this;
        }

        public final Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public final Builder setMaxTime(long millis) {
            maxTime = millis;
            return this;
        }

        public final Builder setDefaultTime(long millis) {
            defaultTime = millis;
            return this;
        }

        /** The dialog keeps its plain white card. */
        public final Builder setBackGroundModel(int model) {
            return this;
        }

        /** Types are 0 (year) and 1 (month). */
        public final Builder setDisplayType(int... types) {
            displayTypes = types;
            return this;
        }

        /** Only the year and month labels are shown. */
        public final Builder setLabelText(String year, String month, String day, String hour, String min, String second) {
            labels = new String[]{year, month};
            return this;
        }

        /** Kotlin's default-arguments form: the mask only ever defaults labels of columns not shown. */
        public static Builder setLabelText$default(Builder builder, String year, String month, String day,
                                                   String hour, String min, String second, int mask, Object marker) {
            return builder.setLabelText(year, month, day, hour, min, second);
        }

        public final Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public final Builder setOnCancel(String text, Function0<Unit> listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        public final Builder setTouchHideable(boolean touchHideable) {
            this.touchHideable = touchHideable;
            return this;
        }

        public final CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }

    private View createContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout columns = new LinearLayout(context);
        int rowHeight = dp(40);
        // Only display types 0 and 1 get a column here, since FIELDS and labels hold two entries
        // each. The library also offers day, hour, minute and second columns, as the setLabelText
        // parameters suggest.
        for (int type : builder.displayTypes) {
            ColumnAdapter adapter = new ColumnAdapter(type, rowHeight);
            ListView list = new ListView(context);
            list.setDivider(null);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                adapter.select(position);
                for (int i = 0; i < columns.getChildCount(); i++) {
                    ((BaseAdapter) ((ListView) columns.getChildAt(i)).getAdapter()).notifyDataSetChanged();
                }
            });
            list.setSelection(adapter.selectedPosition());
            columns.addView(list, new LinearLayout.LayoutParams(0, rowHeight * 5, 1f));
        }
        root.addView(columns);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(builder.cancelText, 16, builder.assistColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            dismiss();
            builder.onCancel.invoke();
        });
        TextView choose = text(builder.chooseText, 16, builder.themeColor);
        choose.setGravity(Gravity.CENTER);
        choose.setOnClickListener(v -> {
            dismiss();
            builder.onChoose.invoke(Math.min(picked.getTimeInMillis(), max.getTimeInMillis()));
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(choose, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons);
        return root;
    }

    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    private final class ColumnAdapter extends BaseAdapter {
        private final int type;
        private final int rowHeight;

        ColumnAdapter(int type, int rowHeight) {
            this.type = type;
            this.rowHeight = rowHeight;
        }

        private int first() {
            return type == 0 ? FIRST_YEAR : 0;
        }

        @Override
        public int getCount() {
            return type == 0 ? max.get(Calendar.YEAR) - FIRST_YEAR + 1 : 12;
        }

        int selectedPosition() {
            return picked.get(FIELDS[type]) - first();
        }

        void select(int position) {
            int value = position + first();
            if (type == 1) {
                // Moving to a shorter month keeps the day inside it.
                int day = picked.get(Calendar.DAY_OF_MONTH);
                picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(Calendar.MONTH, value);
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                picked.set(FIELDS[type], value);
            }
        }

        @Override
        public Object getItem(int position) {
            int value = position + first();
            return (type == 1 ? value + 1 : value) + builder.labels[type];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            view.setText((String) getItem(position));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(position == selectedPosition() ? builder.themeColor : builder.assistColor);
            return view;
        }
    }
}
