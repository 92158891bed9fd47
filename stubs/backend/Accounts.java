// Stand-in for the shop's backend server (can't be had): sign-in, the user's own data (profile, addresses, messages, collections, assets), uploads and logs (UserApis and parts of CommonApis).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.ShopServer.fail;
import static backend.Store.has;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.o;
import static backend.Store.s;

final class Accounts {
    private Accounts() {
    }

    static void register(ShopServer sv) {
        Store st = sv.store;

        // ---- sign-in ----
        sv.on("POST appUser/sendVerCodeLoginMsgCode", r -> {
            st.sendCode(mobile(r));
            return null;
        });
        sv.on("POST appUser/sendAppWxLoginBindCode", r -> {
            st.sendCode(mobile(r));
            return null;
        });
        sv.on("POST appUser/verCodeLogin", r -> {
            String mobile = mobile(r);
            if (!st.useCode(mobile, r.need("verCode", "请输入验证码"))) throw fail("验证码错误或已过期");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) u = st.add("users", o("mobile", mobile, "nickName", "用户" + mobile.substring(7), "userName", "用户" + mobile.substring(7)));
            return session(st, u, st.issueToken(l(u, "id")), r.integer("terminalType", 0));
        });
        // WeChat: the code names the WeChat account; an account bound to a phone signs in at once,
        // otherwise the answer carries a token that wxBindMobile binds to a phone.
        sv.on("POST appUser/app/wxLogin", r -> {
            String openId = "wx" + Integer.toHexString(r.need("code", "微信授权失败").hashCode());
            JsonObject u = null;
            for (JsonObject x : st.all("users")) if (openId.equals(s(x, "wxOpenId"))) u = x;
            String token = st.issueToken(u == null ? 0 : l(u, "id"));
            if (u == null) st.wxOpenIds.put(token, openId);
            return o("token", token, "openId", openId, "appWxOpenId", openId, "mobileUser", u == null ? null : userView(st, u),
                    "terminalType", r.integer("terminalType", 2), "tenantId", "1", "appId", "", "sessionKey", "");
        });
        sv.on("POST appUser/app/wxBindMobile", r -> {
            String openId = st.wxOpenIds.get(r.token);
            if (openId == null) throw fail("请先进行微信授权");
            String mobile = mobile(r);
            if (!st.useCode(mobile, r.need("code", "请输入验证码"))) throw fail("验证码错误或已过期");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) u = st.add("users", o("mobile", mobile, "nickName", "微信用户", "userName", "微信用户"));
            u.addProperty("wxOpenId", openId);
            st.wxOpenIds.remove(r.token);
            st.dropToken(r.token);
            return session(st, u, st.issueToken(l(u, "id")), r.integer("terminalType", 2));
        });
        sv.user("POST appUser/logout", r -> {
            st.dropToken(r.token);
            return null;
        });

        // ---- profile ----
        sv.user("GET appUser/userInfo", r -> userView(st, r.user));
        sv.user("POST appUser/updateUserInfo", r -> {
            boolean changed = false;
            for (String k : new String[] {"nickName", "userName", "gender", "areaCode", "headImg"}) {
                if (r.str(k) == null) continue;
                if (r.str(k).trim().isEmpty()) throw fail("内容不能为空");
                r.user.add(k, r.obj().has(k) ? r.obj().get(k) : Store.json(r.str(k)));
                changed = true;
            }
            if (!changed) throw fail("没有要修改的资料");
            r.user.addProperty("editTime", Store.now());
            return null;
        });
        sv.user("GET user/mySalerInfo", r -> {
            JsonObject saler = st.byId("users", l(r.user, "salerId"));
            if (saler == null || i(saler, "isSaler") != 1) throw fail("暂无专属业务员");
            return o("mobile", s(saler, "mobile"));
        });
        sv.user("GET user/creditInfo", r -> {
            JsonObject c = r.has("companyId") ? st.byId("companies", r.lng("companyId")) : st.byId("companies", l(r.user, "companyId"));
            if (c != null && l(c, "id") != l(r.user, "companyId") && l(c, "salerId") != r.uid()) throw fail("无权查看该企业");
            return Store.money(c == null ? 0 : Company.credit(c));
        });
        sv.user("GET user/assetsLogs", r -> {
            int type = r.integer("type", 0);
            List<JsonObject> logs = st.where("assetsLogs", "mobileUserId", r.uid()).stream()
                    .filter(x -> type == 0 || i(x, "type") == type)
                    .filter(x -> !r.has("changeType") || i(x, "changeType") == r.integer("changeType", 0))
                    .filter(x -> !r.has("startTime") || l(x, "createTime") >= r.lng("startTime"))
                    .filter(x -> !r.has("endTime") || l(x, "createTime") <= r.lng("endTime"))
                    .sorted(newestFirst())
                    .map(x -> o("time", l(x, "createTime"), "title", s(x, "title"), "type", i(x, "changeType"), "value", s(x, "value").replaceFirst("^[+-]", "")))
                    .collect(Collectors.toList());
            return r.page(logs);
        });

        // ---- addresses ----
        sv.user("GET userAddress/list", r -> addresses(st, r.uid()));
        sv.user("GET userAddress/queryDefault", r -> {
            List<JsonObject> list = addresses(st, r.uid());
            if (list.isEmpty()) throw fail("暂无收货地址");
            return list.get(0);
        });
        sv.user("POST userAddress/add", r -> {
            JsonObject a = st.add("addresses", o("mobileUserId", r.uid()));
            try {
                fillAddress(st, r, a, addresses(st, r.uid()).size() == 1);
            } catch (ShopServer.Fail f) {
                st.all("addresses").remove(a);
                throw f;
            }
            return null;
        });
        sv.user("POST userAddress/update", r -> {
            JsonObject a = st.byId("addresses", r.lng("id"));
            if (a == null || l(a, "mobileUserId") != r.uid()) throw fail("地址不存在");
            JsonObject before = a.deepCopy();
            try {
                fillAddress(st, r, a, false);
            } catch (ShopServer.Fail f) {
                before.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
                throw f;
            }
            return null;
        });
        sv.user("POST userAddress/delete", r -> {
            JsonArray ids = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
            int n = 0;
            for (JsonElement id : ids) {
                JsonObject a = st.byId("addresses", id.getAsLong());
                if (a != null && l(a, "mobileUserId") == r.uid()) n += st.all("addresses").remove(a) ? 1 : 0;
            }
            if (n == 0) throw fail("地址不存在");
            return null;
        });

        // ---- messages ----
        sv.user("GET mobileUserMsg/list", r -> r.page(st.where("messages", "mobileUserId", r.uid()).stream()
                .sorted(newestFirst()).collect(Collectors.toList())));
        sv.user("POST mobileUserMsg/signReadAll", r -> {
            st.where("messages", "mobileUserId", r.uid()).forEach(m -> m.addProperty("isRead", 1));
            return null;
        });
        sv.user("GET mobileUserMsg/unreadStatus", r -> (int) st.where("messages", "mobileUserId", r.uid()).stream()
                .filter(m -> i(m, "isRead") == 0).count());

        // ---- collections (resourceType 1 cloth, 3 new-product disclosure, any other fabric) ----
        sv.user("POST mobileUserCollection/collect", r -> {
            int type = r.integer("resourceType", 2);
            long id = r.lng("resourceId");
            if (Catalog.resource(st, type, id) == null) throw fail("商品不存在");
            if (collected(st, r.uid(), type, id) == null) st.add("collects", o("mobileUserId", r.uid(), "resourceType", type, "resourceId", id));
            return null;
        });
        sv.user("POST mobileUserCollection/cancelCollection", r -> {
            JsonObject c = collected(st, r.uid(), r.integer("resourceType", 2), r.lng("resourceId"));
            if (c == null) throw fail("尚未收藏");
            st.all("collects").remove(c);
            return null;
        });
        sv.user("GET mobileUserCollection/myCollects", r -> r.page(st.where("collects", "mobileUserId", r.uid()).stream()
                .filter(c -> i(c, "resourceType") != 3)
                .sorted(newestFirst())
                .map(c -> {
                    int type = i(c, "resourceType") == 1 ? 1 : 2;
                    JsonObject p = Catalog.resource(st, type, l(c, "resourceId"));
                    return p == null ? null : Catalog.product(st, p);
                })
                .filter(p -> p != null)
                .collect(Collectors.toList())));

        // ---- sign card, feedback, uploads, traces ----
        sv.user("GET signCard/img", r -> st.base + "img/signcard-" + r.uid() + ".png");
        sv.user("POST signCardQrLog/saveLog", r -> {
            long saler = r.lng("salerId");
            JsonObject s = st.byId("users", saler);
            if (s == null || i(s, "isSaler") != 1) throw fail("业务员不存在");
            st.add("signLogs", o("mobileUserId", r.uid(), "salerId", saler, "type", r.integer("type", 0)));
            return null;
        });
        sv.user("POST feedback/submit", r -> {
            st.add("feedbacks", o("mobileUserId", r.uid(), "remarks", r.need("remarks", "请填写反馈内容"), "imgs", r.str("imgs")));
            return null;
        });
        sv.on("POST upload/upImg", r -> {
            ShopServer.Part p = r.parts.stream().filter(x -> x.fileName() != null).findFirst().orElseThrow(() -> fail("请选择要上传的文件"));
            String ext = p.fileName().contains(".") ? p.fileName().substring(p.fileName().lastIndexOf('.')) : "";
            String name = (st.files.size() + 1) + ext;
            st.files.put(name, p);
            return st.base + "files/" + name;
        });
        sv.on("POST api/v1/buried/saveBuriedInfo", r -> {
            st.add("traces", o("body", r.body));
            return null;
        });
    }

    private static String mobile(ShopServer.Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    static JsonObject session(Store st, JsonObject u, String token, int terminalType) {
        return o("token", token, "mobileUser", userView(st, u), "terminalType", terminalType, "tenantId", "1", "appId", "",
                "openId", s(u, "wxOpenId"), "sessionKey", "", "sysUser", null, "currentSysUserId", null, "resources", null,
                "userIdentity", i(u, "isSaler") == 1 ? "saler" : "user");
    }

    /** UserBean: the stored user with its company, grade and salesman filled in. */
    static JsonObject userView(Store st, JsonObject u) {
        JsonObject v = u.deepCopy();
        JsonObject c = st.byId("companies", l(u, "companyId"));
        JsonObject saler = st.byId("users", l(u, "salerId"));
        v.addProperty("mobileUserId", String.valueOf(l(u, "id")));
        v.addProperty("companyName", c == null ? null : s(c, "name"));
        v.addProperty("grade", c == null ? 0 : i(c, "grade"));
        v.addProperty("salerName", saler == null ? null : s(saler, "userName"));
        v.addProperty("salerNo", saler == null ? null : s(saler, "salerNo"));
        return v;
    }

    static List<JsonObject> addresses(Store st, long uid) {
        return st.where("addresses", "mobileUserId", uid).stream()
                .sorted(Comparator.comparing((JsonObject a) -> -i(a, "isDefault")).thenComparing(newestFirst()))
                .collect(Collectors.toList());
    }

    private static void fillAddress(Store st, ShopServer.Req r, JsonObject a, boolean first) {
        for (String k : new String[] {"consigneeName", "consigneeMobile", "locationAddress", "address", "regionCode"}) {
            if (r.str(k) != null) a.addProperty(k, r.str(k).trim());
        }
        if (!has(a, "consigneeName") || !has(a, "consigneeMobile") || !has(a, "locationAddress") || !has(a, "address")) {
            throw fail("请填写完整的收货信息");
        }
        if (!s(a, "consigneeMobile").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (s(a, "address").length() > 50) throw fail("详细地址不能超过50个字");
        int def = first ? 1 : r.integer("isDefault", i(a, "isDefault"));
        if (def == 1) st.where("addresses", "mobileUserId", l(a, "mobileUserId")).forEach(x -> x.addProperty("isDefault", 0));
        a.addProperty("isDefault", def);
        a.addProperty("editTime", Store.now());
    }

    static JsonObject collected(Store st, long uid, int type, long id) {
        for (JsonObject c : st.where("collects", "mobileUserId", uid)) {
            if (i(c, "resourceType") == type && l(c, "resourceId") == id) return c;
        }
        return null;
    }

    /** Records a change of one of the user's assets (type 2 优币 integral, 3 版券 versionAmount, 5 积分 mobileUserIntegral; changeType 1 in, 0 out). */
    static void log(Store st, long uid, int type, String title, double change) {
        st.add("assetsLogs", o("mobileUserId", uid, "type", type, "changeType", change >= 0 ? 1 : 0, "title", title,
                "value", (change >= 0 ? "+" : "") + Store.money(change)));
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject x) -> -l(x, "createTime")).thenComparingLong(x -> -l(x, "id"));
    }
}
