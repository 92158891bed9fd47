/*
 * Returns fixed string keys, one per getter on the shared INSTANCE, marked by the class comment as
 * keys for data carried in an Intent. Putting and reading a value only match when both sides get
 * the key from the same getter here.
 */
package app.constant;

import org.jetbrains.annotations.NotNull;

/**
 * Intent 携带数据的键名
 */
public final class IntentKeys {

    @NotNull
    public static final IntentKeys INSTANCE = new IntentKeys();

    private IntentKeys() {
    }

    @NotNull
    public final String getAssets() {
        return "intent_assets";
    }
    @NotNull
    public final String getCenterType() {
        return "intent_center_type";
    }
    @NotNull
    public final String getData() {
        return "intent_data";
    }
    @NotNull
    public final String getDataList() {
        return "intent_data_list";
    }
    @NotNull
    public final String getFlag() {
        // The keys use two prefixes, intent_ and it_; a key matches only on its full literal, so
        // changing one string here changes the key for every caller of that getter.
        return "it_flag";
    }
    @NotNull
    public final String getGoodsId() {
        return "intent_goodsid";
    }
    @NotNull
    public final String getId() {
        return "it_id";
    }
    @NotNull
    public final String getImgs() {
        return "it_imgs";
    }
    @NotNull
    public final String getIndex() {
        return "intent_index";
    }
    @NotNull
    public final String getNewShot() {
        return "it_new_shot";
    }
    @NotNull
    public final String getNone() {
        return "intent_none";
    }
    @NotNull
    public final String getTitle() {
        return "intent_title";
    }
    @NotNull
    public final String getUrl() {
        return "intent_url";
    }
    @NotNull
    public final String getVideoUrl() {
        return "it_video_url";
    }
}
