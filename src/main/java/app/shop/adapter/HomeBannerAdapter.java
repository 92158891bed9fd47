/*
 * Drives a banner carousel of Banner items: each page is an image loaded with a cross-fade, its
 * height follows its width at a fixed ratio, and a tap reports the banner to an optional callback.
 * onCreateHolder inflates the page and hooks a layout listener that resizes the image, and
 * onBindView loads the image and wires the click. setOnItemClickListener may be called before or
 * after binding, since a click reads the callback field only when it happens.
 */
package app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.AppLog;

public final class HomeBannerAdapter extends BannerAdapter<Banner, HomeBannerAdapter.HomeBannerHolder> {

    @NotNull
    private Context context;

    /**
     * Optional tap callback; while it is null, taps on a banner do nothing.
     */
    @Nullable
    private Function1<? super Banner, Unit> clickListener;

    public HomeBannerAdapter(@NotNull Context context, @NotNull List<Banner> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(@Nullable HomeBannerHolder holder, @Nullable Banner data, int position, int size) {
        // Logs the image address on each bind; a null item logs "null".
        AppLog.instance.logDebug("T", "fabric banner img = " + (data == null ? null : data.getImg()));

        if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                // With a null item, null is passed as the image source.
                Glide.with(context).load(data != null ? data.getImg() : null).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        }

        if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                // The lambda captures this bind's item, so a recycled page reports the banner it
                // was last bound to.
                imageView.setOnClickListener((view) -> { onItemClick( HomeBannerAdapter.this, data, view); });
            }
        }


    }

    /**
     * Reads the listener at click time, so a listener set after binding still gets taps, and a
     * cleared one silences them.
     */
    private static final void onItemClick(HomeBannerAdapter adapter, Banner banner, View view) {
        Function1<? super Banner, Unit> listener = adapter.clickListener;
        if (listener != null) {
            listener.invoke(banner);
        }
    }



    @Override
    @NotNull
    public HomeBannerHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_banner, parent, false);

        ImageView imageView = view.findViewById(R.id.imgBanner);

        ViewTreeObserver vto = imageView.getViewTreeObserver();
        // The listener stays registered and runs on each global layout, recomputing the height
        // from the current width.
        vto.addOnGlobalLayoutListener(() -> adjustHeight(imageView));

        return new HomeBannerHolder(view);
    }

    // Keeps the banner at a 250:100 width-to-height ratio
    private static void adjustHeight(ImageView imageView) {
        // Example: a width of 1000 px gives 1000 * 100 / 250 = 400 px.
        float width = imageView.getWidth();
        float height = width * 100 / 250;
        // Asking for a new layout only when the height changes keeps this from looping.
        if (imageView.getLayoutParams().height != (int) height) {
            imageView.getLayoutParams().height = (int) height;
            imageView.requestLayout();
        }
    }

    public final void setOnItemClickListener(@Nullable Function1<? super Banner, Unit> listener) {
        clickListener = listener;
    }

    public final class HomeBannerHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ImageView imageView;

        public HomeBannerHolder(@NotNull View view) {
            super(view);
            View bannerView = view.findViewById(R.id.imgBanner);
            imageView = (ImageView) bannerView;
        }

        @NotNull
        public final ImageView getImageView() {
            return imageView;
        }
    }
}
