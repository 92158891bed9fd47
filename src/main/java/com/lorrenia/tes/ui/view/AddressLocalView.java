/*
 * Shows one city name and reports that city when it is tapped. setAddress stores the city and
 * shows its name. The click handler, wired once in the constructor, reads the stored city and the
 * listener at tap time.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Header of the city list: the city the phone is in, tappable. */
public class AddressLocalView extends LinearLayout {
    private final TextView cityView;
    @Nullable
    private AddressBean address;
    @Nullable
    private Function1<? super AddressBean, Unit> cityClickListener;

    public AddressLocalView(@NotNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_address_local, this);
        cityView = findViewById(R.id.mTvLocalCity);
        cityView.setOnClickListener(v -> {
            // Nothing is reported until both a listener and a city are set; setting a null city
            // clears the text and stops reports.
            if (cityClickListener != null && address != null) {
                cityClickListener.invoke(address);
            }
        });
    }

    public final void setAddress(@Nullable AddressBean address) {
        this.address = address;
        cityView.setText(address == null ? null : address.getName());
    }

    public final void setCityClickListener(@Nullable Function1<? super AddressBean, Unit> listener) {
        this.cityClickListener = listener;
    }
}
