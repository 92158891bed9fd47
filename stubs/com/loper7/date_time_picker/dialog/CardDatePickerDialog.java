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
 * A dialog with one column per displayed field (0 year, 1 month, 2 day, 3 hour, 4 minute,
 * 5 second). Tapping a row selects it; the choose button closes the dialog and hands back the
 * picked time in epoch milliseconds (fields not shown keep the default time's values, and the
 * result never passes the max time); the cancel button closes it and calls the cancel listener.
 */
public class CardDatePickerDialog extends Dialog {
    public static final Companion Companion = new Companion();

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int FIRST_YEAR = 1900;

    private final Builder builder;
    private final Calendar picked = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        picked.setTimeInMillis(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis());
        if (builder.maxTime > 0) {
            max.setTimeInMillis(builder.maxTime);
        } else {
            max.set(Calendar.YEAR, picked.get(Calendar.YEAR) + 100);
        }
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
        String title = "";
        int[] displayTypes = {0, 1, 2, 3, 4};
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        long defaultTime;
        long maxTime;
        int themeColor = 0xFF0A84FF;
        int assistColor = 0xFF9E9E9E;
        int dividerColor = 0xFFDDDDDD;
        boolean touchHideable = true;
        String chooseText = "确定";
        String cancelText = "取消";
        Function1<? super Long, Unit> onChoose;
        Function0<Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitle(String value) {
            title = value;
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

        public final Builder setDisplayType(int... types) {
            displayTypes = types;
            return this;
        }

        public final Builder setLabelText(String year, String month, String day, String hour, String min, String second) {
            labels = new String[]{year, month, day, hour, min, second};
            return this;
        }

        /** Kotlin's default-arguments form: each bit of mask set means that label keeps its default. */
        public static Builder setLabelText$default(Builder builder, String year, String month, String day,
                                                   String hour, String min, String second, int mask, Object marker) {
            String[] given = {year, month, day, hour, min, second};
            String[] defaults = {"年", "月", "日", "时", "分", "秒"};
            for (int i = 0; i < given.length; i++) {
                if ((mask & (1 << i)) != 0) {
                    given[i] = defaults[i];
                }
            }
            return builder.setLabelText(given[0], given[1], given[2], given[3], given[4], given[5]);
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

        if (builder.title != null && !builder.title.isEmpty()) {
            TextView title = text(builder.title, 17, Color.BLACK);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }

        LinearLayout columns = new LinearLayout(context);
        int rowHeight = dp(40);
        for (int type : builder.displayTypes) {
            if (type < 0 || type >= FIELDS.length) {
                continue;
            }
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
            if (builder.onCancel != null) {
                builder.onCancel.invoke();
            }
        });
        TextView choose = text(builder.chooseText, 16, builder.themeColor);
        choose.setGravity(Gravity.CENTER);
        choose.setOnClickListener(v -> {
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.invoke(Math.min(picked.getTimeInMillis(), max.getTimeInMillis()));
            }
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
            return type == 0 ? FIRST_YEAR : type == 2 ? 1 : 0;
        }

        @Override
        public int getCount() {
            switch (type) {
                case 0: return max.get(Calendar.YEAR) - FIRST_YEAR + 1;
                case 1: return 12;
                case 2: return picked.getActualMaximum(Calendar.DAY_OF_MONTH);
                case 3: return 24;
                default: return 60;
            }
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
            return (type == 1 ? value + 1 : value) + (builder.labels[type] == null ? "" : builder.labels[type]);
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
