/*
 * Loads images with Glide, starts activities with optional Bundle extras, routes banner and
 * product taps to detail and series screens, and shows toasts. Helpers that take a Context cast it
 * to Activity and pass it to launchActivity, so they need an Activity context. handleBannerJump
 * reads the banner's jump type and the id and title parsed from its jump path, then hands off to
 * openProductDetail, openSeries or launchActivity. openProductDetail and openProductDetailById
 * pick the detail screen from the source type.
 */
package app.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.ui.main.NewShotActivity;
import com.lorrenia.tes.ui.main.SeriesActivity;
import com.lorrenia.tes.ui.product.ClothDetailActivity;
import com.lorrenia.tes.ui.product.FabricDetailActivity;

import app.widget.ToastHelper;

import app.constant.Constants;
import app.constant.IntentKeys;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UI extensions for images, activity navigation and toasts
 */
public final class UiExtensions {

    /**
     * 加载普通图片
     */
    public static void loadImage(@NotNull ImageView imageView, @NotNull Context context, @Nullable String url) {
        // The same placeholder drawable shows while the image loads and again if the load fails.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(com.lorrenia.tes.R.drawable.ic_place_holder)
                .error(com.lorrenia.tes.R.drawable.ic_place_holder)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(@NotNull ImageView imageView, @NotNull Context context, @Nullable String url) {
        // Applies a circle crop only; unlike loadImage, it sets no placeholder or error drawable.
        com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions().circleCrop(); // 使用圆形裁剪
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 根据需要加载圆形或普通图片（带缓存清除机制）
     */
    public static void loadImageMaybeCircle(
            @NotNull ImageView imageView,
            @NotNull Context context,
            @Nullable String imgPackPath,
            boolean isCirCle
    ) {
        RequestOptions options = isCirCle
                ? new RequestOptions().circleCrop()
                : new RequestOptions();
        // The signature adds the file's modification time to the cache key, so a file rewritten on
        // disk is loaded again instead of served from cache. A path that names no existing file,
        // including a null path, gives time 0, so its signature never changes.
        com.bumptech.glide.RequestBuilder<?> requestBuilder = com.bumptech.glide.Glide.with(context)
                .load(imgPackPath)
                .apply(options)
                .signature(new com.bumptech.glide.signature.ObjectKey(new File(imgPackPath != null ? imgPackPath : "").lastModified())); // 缓存key使用文件修改时间，图片更新时清除缓存
        requestBuilder.into(imageView);
    }

    /**
     * 启动Activity（带结果）
     */
    public static void launchActivityForResult(
            @NotNull Activity activity,
            int requestCode,
            @NotNull Class<?> cls,
            @Nullable Bundle args
    ) {
        Intent intent = new Intent(activity, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        // The result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动Activity
     */
    public static void launchActivity(
            @NotNull Activity activity,
            @NotNull Class<?> cls,
            @Nullable Bundle args
    ) {
        Intent intent = new Intent(activity, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivity(intent);
    }

    /**
     * 从Fragment启动Activity
     */
    public static void launchFromFragment(
            @NotNull Fragment fragment,
            @NotNull Class<?> cls,
            @Nullable Bundle args
    ) {
        // getContext returns null when the fragment is not attached, so this must run while the
        // fragment is attached.
        Context context = fragment.getContext();
        Intent intent = new Intent(context, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        fragment.startActivity(intent);
    }

    // 默认参数版本：mask 第 2 位为 1 时不传 Bundle
    public static void launchActivity$default(Activity activity, Class<?> cls, Bundle args, int mask, Object obj) {
        // Only the bit with value 2 matters here: mask 2 or 3 drops args, while mask 0 or 1 keeps
        // them.
        launchActivity(activity, cls, (mask & 2) != 0 ? null : args);
    }

    // 默认参数版本：mask 第 2 位为 1 时不传 Bundle
    public static void launchFromFragment$default(Fragment fragment, Class<?> cls, Bundle args, int mask, Object obj) {
        launchFromFragment(fragment, cls, (mask & 2) != 0 ? null : args);
    }

    /**
     * 处理Banner跳转
     */
    public static void handleBannerJump(@NotNull Context context, @Nullable Banner banner){
        // 跳转类型：1 面料详情、2 成品详情、3 指定页面（id 为 11 时打开 NewShotActivity）、7 系列
        int type = banner !=null ? banner.getJumpType() : 0;
        // A null banner maps to type 0, which matches no case, so the cases below can dereference
        // banner. Unknown types also do nothing.
        switch (type){
            case 1: {
                // A null jump path or null params gives id 0, and each level is parsed again on
                // every call.
                long id = banner.parseJumpPath() != null
                        ? banner.parseJumpPath().parseParams() != null
                        ? banner.parseJumpPath().parseParams().getId() : 0
                        : 0;
                // An id of 0 means the banner named no product, so nothing opens.
                if(id == 0)return;
                ProductBean bean = new ProductBean();
                // Banner type 1 becomes source type 2, which openProductDetail sends to
                // FabricDetailActivity. Type 2 becomes source type 1 and opens
                // ClothDetailActivity.
                bean.setSourceType(2);
                bean.setId(id);
                openProductDetail(context,bean);
                break;
            }
            case 2: {
                long id = banner.parseJumpPath() != null
                        ? banner.parseJumpPath().parseParams() != null
                        ? banner.parseJumpPath().parseParams().getId() : 0
                        : 0;
                if(id == 0)return;
                ProductBean bean = new ProductBean();
                bean.setSourceType(1);
                bean.setId(id);
                openProductDetail(context,bean);
                break;
            }
            case 3:
                long pageId =banner.parseJumpPath() != null
                        ? banner.parseJumpPath().parseParams() != null
                        ? banner.parseJumpPath().parseParams().getId() : 0
                        : 0;
                // Only page id 11 opens a screen; any other id is ignored.
                if(pageId != 0 && (int) pageId == 11){
                    launchActivity((Activity) context, NewShotActivity.class, null);
                }
                break;
            case 7:{
                long id =banner.parseJumpPath() != null
                        ? banner.parseJumpPath().parseParams() != null
                        ? banner.parseJumpPath().parseParams().getId() : 0
                        : 0;

                String title =banner.parseJumpPath() != null
                        ? banner.parseJumpPath().parseParams() != null
                        ? banner.parseJumpPath().parseParams().getTitle() : ""
                        : "";
                // getTitle may return null, and openSeries takes a non-null title.
                if(title == null){
                    title = "";
                }
                // The long id is narrowed to int for openSeries.
                if(id != 0){
                    openSeries(context,(int) id,title);
                }
                break;
            }
        }
    }

    /**
     * 打开产品详情
     */
    public static void openProductDetail(@NotNull Context context, @Nullable ProductBean product) {
        if (product != null) {
            Class<?> cls;
            Bundle bundle = new Bundle();
            // Source type 1 opens ClothDetailActivity; any other value, including 0, opens
            // FabricDetailActivity.
            if(product.getSourceType() == 1){
                cls = ClothDetailActivity.class;
            } else {
                cls = FabricDetailActivity.class;
            }
            // The id goes in as a string under the data key, and the source type as an int under
            // the center-type key.
            bundle.putString(IntentKeys.INSTANCE.getData(), String.valueOf(product.getId()));
            bundle.putInt(IntentKeys.INSTANCE.getCenterType(), product.getSourceType());
            launchActivity((Activity) context, cls, bundle);
        }
    }

    /**
     * 根据id和类型打开产品详情
     */
    public static void openProductDetailById(@NotNull Context context, @NotNull String id, int type) {
        Class<?> cls;
        Bundle bundle = new Bundle();
        // Follows the same rule as openProductDetail, but the id is already a string and goes into
        // the Bundle unchanged.
        if (type == 1) {
            cls = ClothDetailActivity.class;
        } else {
            cls = FabricDetailActivity.class;
        }
        bundle.putString(IntentKeys.INSTANCE.getData(), id);
        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), type);
        launchActivity((Activity) context, cls, bundle);
    }

    /**
     * 打开系列
     */
    public static void openSeries(@NotNull Context context, int id, @NotNull String title) {
        Bundle bundle = new Bundle();
        // putSerializable boxes both ints. SeriesActivity receives the second-type constant under
        // the center-type key, the series id under the index key, and the title.
        bundle.putSerializable(IntentKeys.INSTANCE.getCenterType(), Constants.INSTANCE.getSecondType());
        bundle.putSerializable(IntentKeys.INSTANCE.getIndex(), id);
        bundle.putString(IntentKeys.INSTANCE.getTitle(), title);
        launchActivity((Activity) context, SeriesActivity.class, bundle);
    }

    /**
     * 打开产品搜索
     */
    public static void openProductSearch(@NotNull Context context, @Nullable String type, @Nullable String price) {
        Bundle bundle = new Bundle();
        // Opens the same SeriesActivity as openSeries, but with a fixed search title, the type
        // under the flag key and the price under the literal "fabricUnitPrice" key. Null values
        // are stored as null.
        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), Constants.INSTANCE.getSecondType());
        bundle.putString(IntentKeys.INSTANCE.getTitle(), "产品搜索");
        bundle.putString(IntentKeys.INSTANCE.getFlag(), type);
        bundle.putString("fabricUnitPrice", price);
        launchActivity((Activity) context, SeriesActivity.class, bundle);
    }

    /**
     * Shows a simple toast message.
     */
    public static void showToast(@NotNull Activity activity, @Nullable String msg) {
        // A null message is shown as empty text.
        ToastHelper.companion.show(msg != null ? msg : "");
    }

    /**
     * Shows a toast message from Fragment context.
     */
    public static void showToastFromFragment(@NotNull Fragment fragment, @Nullable String msg) {
        // Works like showToast: a null message becomes empty text.
        ToastHelper.companion.show(msg != null ? msg : "");
    }

}
