/*
 * Drives a banner carousel whose pages are plain strings handed to the image loader as sources.
 * onCreateHolder inflates one page layout and wraps it in a holder that keeps its image view, and
 * onBindView then loads each page's string into that view. No click handling or resizing is
 * attached.
 */
package app.shop.adapter;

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

public final class StringBannerAdapter extends BannerAdapter<String, StringBannerAdapter.StringBannerHolder> {

    @NotNull
    private Context context;

    public StringBannerAdapter(@NotNull Context context, @NotNull List<String> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(@Nullable StringBannerHolder holder, @Nullable String data, int position, int size) {

        // Both checks guard the nullable parameter and getter; a null string is still passed to
        // the loader.
        if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                UiExtensions.loadImage(imageView,context,data);
            }
        }
    }


    @Override
    @NotNull
    public StringBannerHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the page take the parent's layout
        // params while the carousel adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_banner, parent, false);

        return new StringBannerHolder(view);
    }

    public final class StringBannerHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ImageView imageView;

        public StringBannerHolder(@NotNull View view) {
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
