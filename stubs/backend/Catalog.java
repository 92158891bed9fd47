// Stand-in for the shop's backend server (can't be had): what the shop shows (home, banners, fabrics, cloths, SKUs, comments, designers, videos, regions, settings: ProductApis and CommonApis).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.ShopServer.fail;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.has;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.o;
import static backend.Store.s;

final class Catalog {
    private Catalog() {
    }

    static void register(ShopServer sv) {
        Store st = sv.store;

        // ---- home, banners, search ----
        sv.on("GET homePage/info", r -> {
            List<JsonObject> all = Stream.concat(st.all("cloths").stream(), st.all("fabrics").stream()).collect(Collectors.toList());
            return o("newInfoList", products(st, all.stream().filter(p -> b(p, "isNewProduct")).sorted(Accounts.newestFirst()).limit(6)),
                    "showInfoList", products(st, st.all("fabrics").stream().filter(p -> tagged(p, "103")).sorted(bySales()).limit(6)));
        });
        sv.on("GET banner/list", r -> r.page(st.where("banners", "position", r.integer("position", 0)).stream()
                .filter(x -> i(x, "status") == 1).sorted(bySort()).collect(Collectors.toList())));
        sv.on("GET homePage/searchPage/info", r -> products(st,
                st.all("1".equals(r.str("type")) ? "cloths" : "fabrics").stream().sorted(bySales()).limit(10)));
        sv.on("GET homePage/search", r ->
                products(st, sorted(r, Stream.concat(st.all("cloths").stream(), st.all("fabrics").stream()).filter(filter(st, r)))));
        sv.on("GET goods/list", r -> r.page(products(st, sorted(r, st.all("fabrics").stream().filter(filter(st, r))))));
        sv.on("GET cloth/list", r -> r.page(products(st, sorted(r, st.all("cloths").stream().filter(filter(st, r))))));
        sv.on("GET productDisclosure/queryAll", r -> st.all("newShots").stream().sorted(bySort()).map(n -> {
            JsonObject v = n.deepCopy();
            long likes = st.all("collects").stream().filter(c -> i(c, "resourceType") == 3 && l(c, "resourceId") == l(n, "id")).count();
            v.addProperty("likeCount", l(n, "likeCount") + likes);
            v.addProperty("isLike", r.user != null && Accounts.collected(st, r.uid(), 3, l(n, "id")) != null ? 1 : 0);
            return v;
        }).collect(Collectors.toList()));

        // ---- kinds, classes, details ----
        sv.on("GET goods/fabricTypeList", r -> st.all("fabricTypes").stream().sorted(bySort()).collect(Collectors.toList()));
        sv.on("GET goodsClass/getParentList", r -> st.where("goodsClasses", "level", 1).stream().sorted(bySort()).collect(Collectors.toList()));
        sv.on("GET goodsClass/levelTow/*", r -> st.where("goodsClasses", "parentId", r.argId(0)).stream().sorted(bySort()).collect(Collectors.toList()));
        sv.on("GET goods/info/*", r -> {
            JsonObject f = st.need("fabrics", r.argId(0), "商品不存在或已下架");
            JsonObject v = f.deepCopy();
            v.addProperty("isLike", r.user != null && Accounts.collected(st, r.uid(), 2, l(f, "id")) != null ? 1 : 0);
            v.add("virtualColorCards", Store.json(st.where("skus", "goodsId", l(f, "id")).stream().filter(k -> i(k, "isCard") == 0)
                    .map(k -> o("img", s(k, "img"), "miniImg", s(k, "img"), "name", s(k, "name"), "no", s(k, "no"), "sort", s(k, "id")))
                    .collect(Collectors.toList())));
            v.add("goodsBindClothVoList", Store.json(st.where("cloths", "fabricId", l(f, "id")).stream()
                    .map(c -> o("id", s(c, "id"), "clothId", s(c, "id"), "goodsId", s(f, "id"), "img", s(c, "miniImg")))
                    .collect(Collectors.toList())));
            return v;
        });
        sv.on("GET cloth/info/*", r -> {
            JsonObject c = st.need("cloths", r.argId(0), "商品不存在或已下架");
            JsonObject v = c.deepCopy();
            long margin = st.where("clothSkus", "clothId", l(c, "id")).stream().mapToLong(k -> l(k, "clothNum")).sum();
            v.addProperty("margin", margin);
            v.addProperty("isStock", margin > 0);
            v.addProperty("isLike", r.user != null && Accounts.collected(st, r.uid(), 1, l(c, "id")) != null ? 1 : 0);
            JsonObject f = st.byId("fabrics", l(c, "fabricId"));
            if (f != null) {
                JsonObject goods = new JsonObject();
                f.entrySet().stream().filter(e -> e.getKey().endsWith("String")).forEach(e -> goods.add(e.getKey(), e.getValue()));
                v.add("goodsInfoVo", goods);
                v.add("bindGoodsVoList", Store.json(List.of(o("id", s(f, "id"), "goodsId", s(f, "id"), "clothId", s(c, "id"), "img", s(f, "miniImg")))));
            }
            return v;
        });

        // ---- fabric SKUs ----
        sv.on("GET goods/queryAllSku", r -> {
            st.need("fabrics", r.lng("goodsId"), "商品不存在或已下架");
            return st.where("skus", "goodsId", r.lng("goodsId"));
        });
        sv.on("GET goods/querySkuStock", r -> {
            JsonObject k = st.byId("skus", r.lng("goodsSkuId"));
            if (k == null || l(k, "goodsId") != r.lng("goodsId")) throw fail("规格不存在");
            return d(k, "stock");
        });
        sv.on("GET sysConfig/queryByConfigKey", r -> {
            String key = r.str("configKey");
            if (key == null || !st.cfg.has(key)) throw fail("配置不存在");
            return st.cfg.get(key).getAsString();
        });

        // ---- cloth SKUs: fabric x colour x size ----
        sv.on("GET clothSku/colourSizeList", r -> {
            List<JsonObject> skus = st.where("clothSkus", "clothId", r.lng("clothId")).stream().filter(k -> l(k, "clothNum") > 0)
                    .collect(Collectors.toList());
            if (skus.stream().noneMatch(k -> fits(r, k, null))) return o("fabricList", null, "clothSkuDtoList", null, "clothSizeList", null);
            Map<String, JsonObject> fabrics = new LinkedHashMap<>(), colours = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
            for (JsonObject k : skus) {
                if (fits(r, k, "fabric")) fabrics.putIfAbsent(s(k, "fabric"), k);
                if (fits(r, k, "colour")) colours.putIfAbsent(s(k, "colour"), k);
                if (fits(r, k, "clothSize")) sizes.putIfAbsent(s(k, "clothSize"), size(st, i(k, "clothSize")));
            }
            return o("fabricList", new ArrayList<>(fabrics.values()), "clothSkuDtoList", new ArrayList<>(colours.values()),
                    "clothSizeList", new ArrayList<>(sizes.values()));
        });
        sv.on("GET clothSku/stockNum", r -> st.where("clothSkus", "clothId", r.lng("clothId")).stream()
                .filter(k -> fits(r, k, null)).collect(Collectors.toList()));
        sv.on("GET clothSku/unitPrice", r -> {
            JsonObject k = clothSku(st, r);
            int num = r.integer("clothNum", 1);
            if (num > l(k, "clothNum")) throw fail("库存不足");
            return clothUnitPrice(st.byId("cloths", l(k, "clothId")), num);
        });

        // ---- comments ----
        sv.on("GET goodsComment/list", r -> r.page(st.where("comments", "goodsId", r.lng("goodsId")).stream()
                .filter(c -> i(c, "showStatus") == 1).sorted(Accounts.newestFirst()).map(c -> {
                    JsonObject v = c.deepCopy();
                    JsonObject u = st.byId("users", l(c, "mobileUserId"));
                    v.addProperty("mobileUserName", u == null ? "用户" : s(u, "nickName"));
                    v.addProperty("mobileUserUrl", u == null ? null : s(u, "headImg"));
                    v.addProperty("showTime", time(l(c, "createTime")));
                    return v;
                }).collect(Collectors.toList())));
        sv.user("POST goodsComment/save", r -> {
            int type = r.integer("goodsType", 2);
            JsonObject g = resource(st, type == 1 ? 1 : 2, r.lng("goodsId"));
            if (g == null) throw fail("商品不存在或已下架");
            String text = r.need("commentText", "请输入评论内容");
            if (text.length() > 200) throw fail("评论不能超过200个字");
            st.add("comments", o("goodsId", l(g, "id"), "goodsType", type, "goodsName", s(g, "name"), "goodsCode", s(g, "jdCode"),
                    "commentText", text, "mobileUserId", r.uid(), "showStatus", 1));
            return null;
        });

        // ---- designers ----
        sv.on("GET goodsDesigner/info", r -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject cls : st.all("goodsClasses")) {
                List<JsonObject> cl = st.where("cloths", "classId", l(cls, "id"));
                if (!cl.isEmpty()) {
                    types.add(o("clothTypeImgUrl", s(cls, "img"), "clothTypeName", s(cls, "name"),
                            "sameStypeGoodDtoList", cl.stream().map(c -> sameStyle(st, c)).collect(Collectors.toList())));
                }
            }
            List<JsonObject> designers = st.all("designers").stream().sorted(bySort()).collect(Collectors.toList());
            return o("clothTypeResp", types,
                    "designerList", designers.stream().map(x -> o("designerId", s(x, "id"), "designerName", s(x, "name"),
                            "img", s(x, "img"), "remarks", s(x, "remarks"))).collect(Collectors.toList()),
                    "designerSameStyleList", designers.stream().map(x -> o("designerId", s(x, "id"), "designerName", s(x, "name"),
                            "remarks", s(x, "remarks"), "country", s(x, "country"),
                            "designerSameGoodDtoListDtoList", st.where("cloths", "designerId", l(x, "id")).stream().limit(4)
                                    .map(c -> o("imgUrl", s(c, "miniImg"), "isMain", 0, "sourceId", s(c, "id"), "sourceType", 1))
                                    .collect(Collectors.toList()))).collect(Collectors.toList()));
        });
        sv.on("GET designer/info/*", r -> st.need("designers", r.argId(0), "设计师不存在"));
        sv.on("GET designer/portfolio", r -> r.page(st.where("cloths", "designerId", r.lng("designerId")).stream()
                .sorted(bySort()).map(c -> sameStyle(st, c)).collect(Collectors.toList())));

        // ---- videos ----
        sv.on("GET video/list", r -> r.page(st.all("videos").stream()
                .filter(v -> i(v, "isDisplay") == 1)
                .sorted(bySort()).map(v -> video(st, r, v)).collect(Collectors.toList())));
        sv.on("GET video/info/*", r -> video(st, r, st.need("videos", r.argId(0), "视频不存在")));
        sv.user("GET video/giveThe/*", r -> {
            JsonObject v = st.need("videos", r.argId(0), "视频不存在");
            JsonObject like = st.where("videoLikes", "mobileUserId", r.uid()).stream().filter(x -> l(x, "videoId") == l(v, "id"))
                    .findFirst().orElse(null);
            if (like == null) st.add("videoLikes", o("mobileUserId", r.uid(), "videoId", l(v, "id")));
            else st.all("videoLikes").remove(like);
            return null;
        });

        // ---- regions ----
        sv.on("GET common/hotCity", r -> st.all("regions").stream().filter(x -> b(x, "hot")).map(x -> region(st, x))
                .collect(Collectors.toList()));
        sv.on("GET common/regions", r -> {
            String code = r.str("code") == null ? "" : r.str("code").trim(), name = r.str("name") == null ? "" : r.str("name").trim();
            int type = r.integer("type", 1);
            int len = !code.isEmpty() ? code.length() + 2 : type == 2 ? 4 : type == 3 ? 6 : 2;
            return st.all("regions").stream().map(x -> s(x, "code"))
                    .filter(c -> c.length() == len && c.startsWith(code))
                    .map(c -> region(st, region(st, c)))
                    .filter(a -> name.isEmpty() || s(a, "name").contains(name))
                    .collect(Collectors.toList());
        });

        // ---- settings ----
        sv.on("GET sys/code/selectByMark", r -> st.all("marks").stream().filter(m -> s(m, "mark").equals(r.str("mark")))
                .sorted(bySort()).collect(Collectors.toList()));
        sv.on("GET startPage/info", r -> st.cfg.get("startPage").getAsString());
        sv.on("GET common/style3dIframeToken", r -> "s3d" + Long.toHexString(st.rnd.nextLong()));
        sv.on("GET appVersionUpdate/checkVersion", r -> st.where("versions", "type", r.integer("type", 0)).stream()
                .max(Comparator.comparingInt(v -> i(v, "versionCode"))).orElseThrow(() -> fail("暂无版本信息")));
        // The offered version's download: a small placeholder file, not a real APK.
        st.files.put("app-release.apk", new ShopServer.Part("file", "app-release.apk", "application/vnd.android.package-archive",
                "placeholder update package".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    // ---- shapes ----

    /** ProductBean, the list item for fabrics (sourceType 2) and cloths (sourceType 1). */
    static JsonObject product(Store st, JsonObject p) {
        return o("id", l(p, "id"), "sourceId", l(p, "id"), "sourceType", i(p, "sourceType"), "name", s(p, "name"),
                "productName", s(p, "name"), "miniImg", s(p, "miniImg"), "price", d(p, "price"),
                "originalPrice", has(p, "originalPrice") ? d(p, "originalPrice") : null, "jdCode", s(p, "jdCode"),
                "brandLabel", i(p, "brandLabel"), "isStock", b(p, "isStock"), "isNewProduct", b(p, "isNewProduct"));
    }

    private static List<JsonObject> products(Store st, Stream<JsonObject> s) {
        return s.map(p -> product(st, p)).collect(Collectors.toList());
    }

    /** The record a collection or comment points at: 1 cloth, 3 new-product disclosure, any other fabric. */
    static JsonObject resource(Store st, int type, long id) {
        return st.byId(type == 1 ? "cloths" : type == 3 ? "newShots" : "fabrics", id);
    }

    /** The cloth SKU the request names by clothId, fabric, colour and clothSize. */
    static JsonObject clothSku(Store st, ShopServer.Req r) {
        return st.where("clothSkus", "clothId", r.lng("clothId")).stream().filter(k -> fits(r, k, null)).findFirst()
                .orElseThrow(() -> fail("该规格暂无库存"));
    }

    /** 30 pieces and more get the bulk price. */
    static double clothUnitPrice(JsonObject cloth, int num) {
        return num >= 30 && has(cloth, "bulkPrice") ? d(cloth, "bulkPrice") : d(cloth, "price");
    }

    static JsonObject size(Store st, int value) {
        return st.all("clothSizes").stream().filter(z -> i(z, "value") == value).findFirst().orElse(null);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Whether a cloth SKU matches the request's fabric, colour and clothSize, leaving out one of them (or none). */
    private static boolean fits(ShopServer.Req r, JsonObject k, String except) {
        for (String f : new String[] {"fabric", "colour", "clothSize"}) {
            if (!f.equals(except) && r.has(f) && !r.str(f).equals(s(k, f))) return false;
        }
        return true;
    }

    private static Predicate<JsonObject> filter(Store st, ShopServer.Req r) {
        String name = r.has("name") ? r.str("name").trim().toLowerCase() : "";
        return p -> (name.isEmpty() || s(p, "name").toLowerCase().contains(name) || s(p, "jdCode").toLowerCase().contains(name))
                && (!r.has("fabricTypeId") || l(p, "typeId") == r.lng("fabricTypeId"))
                && (!r.has("tagsFlag") || tagged(p, r.str("tagsFlag")))
                && (!r.has("categoryContents") || category(st, p, r.str("categoryContents")))
                && in(d(p, "price"), r, "startAppPrice", "endAppPrice")
                && in(d(p, "kz"), r, "startKz", "endKz")
                && in(d(p, "mf"), r, "startMf", "endMf");
    }

    /** A product sits under its own class; a fabric also under the classes of the cloths made of it. */
    private static boolean category(Store st, JsonObject p, String wanted) {
        List<JsonObject> withCloths = new ArrayList<>(List.of(p));
        if (i(p, "sourceType") == 2) withCloths.addAll(st.where("cloths", "fabricId", l(p, "id")));
        for (String w : wanted.split(",")) {
            for (JsonObject c : withCloths) {
                JsonObject cls = st.byId("goodsClasses", l(c, "classId"));
                if (w.trim().equals(s(c, "classId")) || cls != null && s(cls, "name").contains(w.trim())) return true;
            }
        }
        return false;
    }

    /** Whether a product carries the series tag (its tags are a comma-separated list). */
    private static boolean tagged(JsonObject p, String tag) {
        return List.of(s(p, "tags").split(",")).contains(tag);
    }

    private static boolean in(double v, ShopServer.Req r, String from, String to) {
        return (!r.has(from) || v >= r.num(from, 0)) && (!r.has(to) || v <= r.num(to, 0));
    }

    /** sortStrType: 0 as arranged, 1 best sellers, 2 price high to low, 3 price low to high, 4 newest. */
    private static Stream<JsonObject> sorted(ShopServer.Req r, Stream<JsonObject> s) {
        switch (r.integer("sortStrType", 0)) {
            case 1: return s.sorted(bySales());
            case 2: return s.sorted(Comparator.comparingDouble((JsonObject p) -> -d(p, "price")));
            case 3: return s.sorted(Comparator.comparingDouble((JsonObject p) -> d(p, "price")));
            case 4: return s.sorted(Accounts.newestFirst());
            default: return s.sorted(bySort());
        }
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingLong((JsonObject p) -> -l(p, "sales")).thenComparingLong(p -> l(p, "id"));
    }

    private static Comparator<JsonObject> bySort() {
        return Comparator.comparingInt((JsonObject p) -> i(p, "sort")).thenComparingLong(p -> l(p, "id"));
    }

    private static JsonObject sameStyle(Store st, JsonObject c) {
        long collects = st.all("collects").stream().filter(x -> i(x, "resourceType") == 1 && l(x, "resourceId") == l(c, "id")).count();
        boolean stock = st.where("clothSkus", "clothId", l(c, "id")).stream().anyMatch(k -> l(k, "clothNum") > 0);
        return o("imgUrl", s(c, "miniImg"), "name", s(c, "name"), "price", d(c, "price"), "sourceId", s(c, "id"), "sourceType", 1,
                "collectCount", collects, "viewCount", l(c, "views"), "jdCode", s(c, "jdCode"), "isStock", stock);
    }

    private static JsonObject video(Store st, ShopServer.Req r, JsonObject v) {
        JsonObject out = v.deepCopy();
        List<JsonObject> likes = st.where("videoLikes", "videoId", l(v, "id"));
        out.addProperty("giveNum", l(v, "giveNum") + likes.size());
        out.addProperty("isLike", r.user != null && likes.stream().anyMatch(x -> l(x, "mobileUserId") == r.uid()));
        return out;
    }

    private static JsonObject region(Store st, String code) {
        return st.all("regions").stream().filter(x -> code.equals(s(x, "code"))).findFirst().orElse(null);
    }

    /** AddressBean: level 1 province (2-digit code), 2 city (4), 3 district (6). */
    private static JsonObject region(Store st, JsonObject x) {
        String code = s(x, "code");
        JsonObject parent = code.length() > 2 ? region(st, code.substring(0, code.length() - 2)) : null;
        return o("code", code, "name", s(x, "name"), "level", code.length() / 2, "parentCode", parent == null ? null : s(parent, "code"),
                "parentName", parent == null ? null : s(parent, "name"), "cityPinyin", "");
    }
}
