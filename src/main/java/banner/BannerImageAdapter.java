/*
 * Supplies the pages of a banner carousel from a list of image source strings. onCreateHolder
 * inflates item_gallery for each page, and ImageHolder looks up its ImageView once. onBindView
 * then passes each string, together with the context held by the adapter, to
 * UiExtensions.loadImage. The base adapter is constructed with null data, so the constructor sets
 * no items.
 */
package banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;

import app.rx.UiExtensions;

import com.youth.banner.adapter.BannerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.ImageHolder> {
    @NotNull
    private Context context;

    public BannerImageAdapter(@NotNull Context context) {
        // Passes null as the initial data list to BannerAdapter, so no items are set at
        // construction.
        super(null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindView(@Nullable ImageHolder holder, @Nullable String data, int position, int size) {
        // A null holder or ImageView skips the bind silently. data may be null and is handed to
        // loadImage as is.
        if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                UiExtensions.loadImage(imageView, this.context, data);
            }
        }

    }

    @Override
    @NotNull
    public ImageHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params and the view is not added
        // to it here.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_gallery, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ImageHolder(view);
    }

    public final class ImageHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView imageView;

        public ImageHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The lookup runs once per holder, and every later bind reuses the cached ImageView. A
            // layout without mIvImg fails the not-null check and throws.
            View imgView = view.findViewById(R.id.mIvImg);
            Intrinsics.checkNotNullExpressionValue(imgView, "view.findViewById(R.id.mIvImg)");
            this.imageView = (ImageView) imgView;
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }
    }
}
