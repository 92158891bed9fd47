/*
 * A shared, stateless one-argument Kotlin function: invoke casts its argument to Banner, passes it
 * to onBannerClick and returns Unit, as Kotlin callers of a Function1 expect.
 */
package com.lorrenia.tes.ui.mine;

import com.lorrenia.tes.model.bean.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class BannerClickListener extends Lambda implements Function1 {
    public static final BannerClickListener instance = new BannerClickListener();

    BannerClickListener() {
        // The 1 is the lambda arity, matching invoke's single argument.
        super(1);
    }

    @Override
    public Unit invoke(Object o) {
        onBannerClick((Banner) o);
        return Unit.INSTANCE;
    }

    public final void onBannerClick(@Nullable Banner banner) {
    }
}
