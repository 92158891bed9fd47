/*
 * Feeds Banner items into a carousel. onCreateHolder inflates banner_image_view, and its holder
 * caches the imgBanner ImageView. onBindView loads the banner's img into that view and attaches a
 * click handler. Clicks pass through onBannerClick to the optional itemClickListener, which is
 * read at click time, so a listener set after binding still receives clicks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.AppLog;

import app.rx.UiExtensions;

import kotlin.jvm.functions.Function1;

public final class BannerImageAdapter extends BannerAdapter<Banner, BannerImageAdapter.BannerViewHolder> {

    @NotNull
    private Context context;

    /**
     * While this is null, tapping a banner does nothing.
     */
    @Nullable
    private Function1<? super Banner, Unit> itemClickListener;



    public BannerImageAdapter(@NotNull Context context, @NotNull List<Banner> mDatas) {
        super(mDatas);

        this.context = context;


    }

    /**
     * Reads the listener only when a click happens, so setting or clearing it takes effect without
     * rebinding.
     */
    private final static void onBannerClick(final BannerImageAdapter adapter, final Banner banner, View view) {
        Function1<? super Banner, Unit> listener = adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(banner);
        }

    }

    @Override
    public void onBindView(@Nullable BannerViewHolder holder, @Nullable Banner banner, int position, int payloadSize) {
        // Logs the image source on every bind; a null banner logs "null".
        AppLog.instance.logDebug("T", "banner img = " + (banner == null ? null : banner.getImg()));
        ImageView view;
        if (holder != null) {
            view = holder.getImageView();
            if (view != null) {
                // A null banner passes a null image source to loadImage.
                UiExtensions.loadImage(view, context, banner != null ? banner.getImg() : null);
            }
        }

        if (holder != null ) {
            view = holder.getImageView();
            if (view != null) {
                // Each bind replaces the previous listener on the reused view, so a click reports
                // the banner currently shown.
                view.setOnClickListener(v-> BannerImageAdapter.onBannerClick(this, banner, v));
            }
        }

    }


    @Override
    @NotNull
    public BannerImageAdapter.BannerViewHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // The view is not attached to the parent here because the RecyclerView adds holder views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_image_view, parent, false);
        return new BannerImageAdapter.BannerViewHolder(view);
    }

    public final void setItemClickListener(@Nullable Function1<? super Banner, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView imageView;

        public BannerViewHolder(@NotNull View view) {
            super(view);
            View imgBanner = view.findViewById(R.id.imgBanner);
            // The cast requires imgBanner in the layout to be an ImageView; otherwise the
            // constructor throws ClassCastException.
            this.imageView = (ImageView)imgBanner;
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }
    }



}
