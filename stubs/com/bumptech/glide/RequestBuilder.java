// Stand-in for com.bumptech.glide.RequestBuilder (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the model's bytes (http(s) over OkHttp, otherwise a local file path) off the main
 * thread, decodes them with BitmapFactory and hands the image over on the main thread. Until then
 * the target shows the placeholder; a failed load shows the error drawable if one is set.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per target (main thread only), so a late answer for an old one is dropped. */
    private static final Map<Object, Object> LATEST = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private String model;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<TranscodeType> load(String model) {
        this.model = model;
        return this;
    }

    /** The options applied here carry only a crop, which does not change the image. */
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return this;
    }

    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions options) {
        return this;
    }

    public void into(ImageView view) {
        Object token = new Object();
        LATEST.put(view, token);
        // A missing model shows the error drawable (if set) at once; otherwise the placeholder waits.
        int startId = model == null && getErrorId() != 0 ? getErrorId() : getPlaceholderId();
        if (startId != 0) {
            view.setImageResource(startId);
        } else {
            view.setImageDrawable(null);
        }
        if (model == null) {
            return;
        }
        fetch(bitmap -> {
            if (LATEST.get(view) != token) {
                return;
            }
            if (bitmap == null) {
                if (getErrorId() != 0) {
                    view.setImageResource(getErrorId());
                }
            } else if (asBitmap) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<TranscodeType>> Y into(Y target) {
        Object token = new Object();
        LATEST.put(target, token);
        if (model != null) {
            fetch(bitmap -> {
                if (bitmap != null && LATEST.get(target) == token) {
                    // Only Drawable loads reach a target here.
                    Object resource = new BitmapDrawable(context.getResources(), bitmap);
                    target.onResourceReady((TranscodeType) resource, null);
                }
            });
        }
        return target;
    }

    private interface Delivery {
        void deliver(Bitmap bitmapOrNull);
    }

    private void fetch(Delivery delivery) {
        String source = model;
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = decode(source);
            main.post(() -> delivery.deliver(bitmap));
        });
    }

    private static Bitmap decode(String source) {
        try {
            byte[] bytes;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                Request request = new Request.Builder().url(source).build();
                try (Response response = HTTP.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return null;
                    }
                    bytes = body.bytes();
                }
            } else {
                File file = new File(source.startsWith("file://") ? source.substring(7) : source);
                if (!file.isFile()) {
                    return null;
                }
                bytes = Files.readAllBytes(file.toPath());
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
