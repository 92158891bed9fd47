package app.common2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

/**
 * Every method returns without touching Glide when k5.a_2.a(context) is false.
 */
public final class GlideImageLoader implements y4.f_2 {
    private GlideImageLoader() {
    }

    /**
     * The private constructor and SingletonHolder keep a single GlideImageLoader, reached only
     * through Companion.getInstance().
     */
    public static final Companion Companion = new Companion();

    @Override
    public void a(@NotNull Context context) {
        if (!k5.a_2.a(context)) {
            return;
        }
        Glide.t(context).v();
    }

    @Override
    public void b(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!k5.a_2.a(context)) {
            return;
        }
        Glide.t(context).s(url).s0(imageView);
    }

    @Override
    public void c(@NotNull Context context) {
        if (!k5.a_2.a(context)) {
            return;
        }
        Glide.t(context).w();
    }

    @Override
    public void d(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!k5.a_2.a(context)) {
            return;
        }
        // Unlike e, which takes width and height from the caller, this passes the fixed 180, 180
        // to R.
        Glide.t(context).j().v0(url)
                .R(180, 180)
                .Z(0.5f)
                .f0(new d3.i_2(), new d3.z_2(8))
                .s0(imageView);
    }

    @Override
    public void e(@NotNull Context context, @NotNull ImageView imageView, @NotNull String url, int width, int height) {
        if (!k5.a_2.a(context)) {
            return;
        }
        Glide.t(context).s(url).R(width, height).s0(imageView);
    }

    @Override
    public void f(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        if (!k5.a_2.a(context)) {
            return;
        }
        Glide.t(context).s(url).R(200, 200)
                .c().s0(imageView);
    }

    /**
     * The JVM initializes this class on the first getInstance call, so sharedInstance is created
     * lazily and only once without locking.
     */
    private static final class SingletonHolder {
        public final static SingletonHolder instance = new SingletonHolder();

        private SingletonHolder() {

        }
        private static final GlideImageLoader sharedInstance = new GlideImageLoader();

        @NotNull
        public final GlideImageLoader getInstance() {
            return sharedInstance;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final GlideImageLoader getInstance() {
            return GlideImageLoader.SingletonHolder.instance.getInstance();
        }
    }
}
