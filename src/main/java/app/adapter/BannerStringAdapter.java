/*
 * Feeds plain image-source strings into a carousel. onCreateHolder inflates banner_image_view and
 * its holder caches the imgBanner ImageView. onBindView hands each string straight to loadImage.
 * No click handling is attached.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.UiExtensions;

public final class BannerStringAdapter extends BannerAdapter<String, BannerStringAdapter.StringBannerViewHolder> {

    @NotNull
    private Context context;



    public BannerStringAdapter(@NotNull Context context, @NotNull List<String> mDatas) {
        super(mDatas);

        this.context = context;
    }

    @Override
    public void onBindView(@Nullable StringBannerViewHolder holder, @Nullable String banner, int position, int payloadSize) {

        ImageView view;
        if (holder != null) {
            view = holder.getImageView();
            if (view != null) {
                // A null string is passed on unchanged, and loadImage decides what to show.
                UiExtensions.loadImage(view, context, banner);
            }
        }

    }


    @Override
    @NotNull
    public BannerStringAdapter.StringBannerViewHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // The view is not attached to the parent because the RecyclerView adds holder views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_image_view, parent, false);
        return new StringBannerViewHolder(view);
    }


    public final class StringBannerViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView imageView;

        public StringBannerViewHolder(@NotNull View view) {
            super(view);
            View imgBanner = view.findViewById(R.id.imgBanner);
            // The cast requires imgBanner to be an ImageView, or construction throws
            // ClassCastException.
            this.imageView = (ImageView)imgBanner;
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }
    }



}
