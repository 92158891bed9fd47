/*
 * A header that shows a title and a flowing set of chips, one per AddressBean, and reports the
 * city of a tapped chip to the listener. setCities rebuilds every chip from scratch. The listener
 * is read at tap time, so it can be set before or after the chips.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Header of the city list: a title and the hot cities as tappable chips. */
public class AddressHotView extends LinearLayout {
    private final TextView titleView;
    private final FlowLayout citiesLayout;
    @Nullable
    private Function1<? super AddressBean, Unit> cityClickListener;

    public AddressHotView(@NotNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_address_hot, this);
        titleView = findViewById(R.id.mTvHotTitle);
        citiesLayout = findViewById(R.id.mLayoutHotCities);
        // Converts 8dp to pixels; at density 3.0 this gives 24 px, and the cast drops any
        // fraction.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        citiesLayout.setHorizontalSpacing(gap);
        citiesLayout.setVerticalSpacing(gap);
    }

    public final void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public final void setCityClickListener(@Nullable Function1<? super AddressBean, Unit> listener) {
        this.cityClickListener = listener;
    }

    public final void setCities(@NotNull List<AddressBean> cities) {
        // Old chips are removed first, so each call replaces the chips instead of adding to them;
        // an empty list leaves none.
        citiesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (AddressBean city : cities) {
            TextView chip = (TextView) inflater.inflate(R.layout.item_address_city_chip, citiesLayout, false);
            chip.setText(city.getName());
            // The listener is read on each tap, so one set later still works; with no listener,
            // taps do nothing.
            chip.setOnClickListener(v -> {
                if (cityClickListener != null) {
                    cityClickListener.invoke(city);
                }
            });
            citiesLayout.addView(chip);
        }
    }
}
