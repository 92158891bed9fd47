// Stand-in for the shop's backend server (can't be had): companies, their staff, VIP applications and audits, VIP packages and records, stores (CompanyApis and the salesman's calls in UserApis).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static backend.ShopServer.fail;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.o;
import static backend.Store.round2;
import static backend.Store.s;

/**
 * A company's staff are the users whose companyId is the company's id; a staff member's id is the
 * user's id. Applications: status 0 waiting, 1 passed, 2 rejected; salerAuditStatus likewise for
 * the salesman's check, which here decides the application. applyInCheck answers -1 for "none".
 */
final class Company {
    private static final String[] APPLY_FIELDS = {"companyType", "companyName", "contactName", "contactMobile", "companyCode", "yyzz",
            "duty", "tel", "areaCode", "address", "isCooperate", "fzlb", "fgdw", "nldw", "jdCode", "groupJdCode", "companyMemberType",
            "isWhite", "isParentCompany"};

    private Company() {
    }

    static void register(ShopServer sv) {
        Store st = sv.store;
        for (JsonObject a : st.all("applies")) {
            int status = i(a, "salerAuditStatus");
            JsonObject check = log(a, 2, "业务员核验", status, status == 0 ? "待核验" : status == 1 ? "已通过" : "已驳回", s(a, "salerName"));
            if (status != 0) check.addProperty("auditTime", l(a, "createTime") + Store.DAY);
            a.add("auditLogs", Store.json(List.of(log(a, 1, "提交申请", 1, "已提交", s(a, "contactName")), check)));
        }

        // ---- the user's own company and its staff ----
        sv.user("GET company/info", r -> view(st, mine(st, r)));
        sv.user("GET companyMember/queryMembers", r -> r.page(staff(st, mine(st, r))));
        sv.user("POST companyMember/addMember", r -> {
            JsonObject c = admin(st, r);
            String mobile = r.need("mobile", "员工手机号不能为空");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String duty = r.need("duty", "请填写职位");
            JsonObject u = st.userByMobile(mobile);
            if (u != null && l(u, "companyId") == l(c, "id")) throw fail("该员工已在企业中");
            if (u != null && l(u, "companyId") != 0) throw fail("该手机号已加入其他企业");
            if (u == null) {
                u = st.add("users", o("mobile", mobile, "nickName", "用户" + mobile.substring(7), "userName", "用户" + mobile.substring(7),
                        "salerId", l(c, "salerId")));
            }
            u.addProperty("companyId", String.valueOf(l(c, "id")));
            u.addProperty("duty", duty);
            u.addProperty("isAssetsUse", r.integer("isAssetsUse", 0));
            u.addProperty("isCompanyAdmin", 0);
            return null;
        });
        sv.user("POST companyMember/editMember", r -> {
            JsonObject m = member(st, admin(st, r), r);
            if (r.has("mobile") && !r.str("mobile").equals(s(m, "mobile"))) {
                if (!r.str("mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号");
                if (st.userByMobile(r.str("mobile")) != null) throw fail("该手机号已被使用");
                m.addProperty("mobile", r.str("mobile"));
            }
            if (r.str("duty") != null) m.addProperty("duty", r.need("duty", "请填写职位"));
            if (r.has("isAssetsUse")) m.addProperty("isAssetsUse", r.integer("isAssetsUse", 0));
            return null;
        });
        sv.user("POST companyMember/removeMember", r -> {
            JsonObject m = member(st, admin(st, r), r);
            if (l(m, "id") == r.uid()) throw fail("不能删除自己");
            m.addProperty("companyId", (String) null);
            m.addProperty("isCompanyAdmin", 0);
            m.addProperty("duty", "");
            m.addProperty("isAssetsUse", 0);
            return null;
        });
        sv.user("POST companyMember/editCompanyAdmin", r -> {
            JsonObject m = member(st, admin(st, r), r);
            if (l(m, "id") == r.uid()) throw fail("您已是管理员");
            r.user.addProperty("isCompanyAdmin", 0);
            m.addProperty("isCompanyAdmin", 1);
            return null;
        });

        // ---- the salesman's companies ----
        sv.user("GET saler/companyList", r -> {
            saler(r);
            String key = r.str("name");
            return r.page(st.where("companies", "salerId", r.uid()).stream()
                    .filter(c -> key == null || s(c, "name").contains(key) || String.valueOf(s(c, "jdCode")).contains(key))
                    .sorted(Accounts.newestFirst()).map(c -> view(st, c)).collect(Collectors.toList()));
        });
        sv.user("GET saler/companyMember", r -> r.page(staff(st, salersCompany(st, r, r.lng("companyId")))));
        sv.user("POST company/updateJdCode", r -> {
            JsonObject c = salersCompany(st, r, (long) r.num("companyId", 0));
            c.addProperty("jdCode", r.need("jdCode", "请输入金蝶编码"));
            return null;
        });

        // ---- VIP applications ----
        sv.user("GET companyApply/applyInCheck", r -> o("simpleStatus", applyStatus(st, r.uid(), 1), "highStatus", applyStatus(st, r.uid(), 2)));
        sv.user("GET companyApply/info/*", r -> {
            JsonObject a = st.need("applies", r.argId(0), "申请不存在");
            if (l(a, "applyUserId") != r.uid() && l(a, "salerId") != r.uid()) throw fail("申请不存在");
            return a;
        });
        sv.user("POST companyApply/submitApply", r -> {
            int grade = r.integer("grade", 1);
            if (grade != 1 && grade != 2) throw fail("会员类型错误");
            if (applyStatus(st, r.uid(), grade) == 0) throw fail("您已提交过申请，请等待审核");
            r.need("companyName", "请填写企业名称");
            r.need("contactName", "请填写联系人");
            if (!r.need("contactMobile", "请填写联系电话").matches("1\\d{10}")) throw fail("请输入正确的手机号");
            r.need("companyCode", "请填写统一社会信用代码");
            JsonObject saler = st.byId("users", l(r.user, "salerId"));
            JsonObject a = st.add("applies", o("applyUserId", r.uid(), "grade", grade, "status", 0, "salerAuditStatus", 0,
                    "salerId", saler == null ? 0 : l(saler, "id"), "salerName", saler == null ? null : s(saler, "userName"),
                    "editTime", Store.now(), "statusChangeTime", Store.now()));
            copyFields(r, a);
            a.add("auditLogs", Store.json(List.of(
                    log(a, 1, "提交申请", 1, "已提交", s(r.user, "userName")),
                    log(a, 2, "业务员核验", 0, "待核验", saler == null ? null : s(saler, "userName")))));
            if (saler != null) Orders.message(st, l(saler, "id"), "新的会员认证申请", s(a, "companyName") + "提交了会员认证申请，请及时核验。");
            return null;
        });
        sv.user("GET companyApply/queryApplyRecord", r -> {
            String key = r.str("name");
            String who = i(r.user, "isSaler") == 1 ? "salerId" : "applyUserId";
            return r.page(st.where("applies", who, r.uid()).stream().filter(a -> key == null || s(a, "companyName").contains(key))
                    .sorted(Accounts.newestFirst()).collect(Collectors.toList()));
        });
        sv.user("POST companyApply/salerAuditApply", r -> {
            saler(r);
            JsonObject a = st.byId("applies", (long) r.num("recordId", 0));
            if (a == null || l(a, "salerId") != r.uid()) throw fail("申请不存在");
            if (i(a, "status") != 0 || i(a, "salerAuditStatus") != 0) throw fail("该申请已审核");
            if (r.integer("status", 0) != 1) throw fail("请选择审核结果");
            copyFields(r, a);
            if (!Store.has(a, "jdCode")) throw fail("请填写金蝶编码");
            a.addProperty("status", 1);
            a.addProperty("salerAuditStatus", 1);
            a.addProperty("statusChangeTime", Store.now());
            JsonArray logs = a.getAsJsonArray("auditLogs");
            JsonObject last = logs.get(logs.size() - 1).getAsJsonObject();
            last.addProperty("status", 1);
            last.addProperty("statusDesc", "已通过");
            last.addProperty("auditTime", Store.now());
            last.addProperty("auditPersonId", r.uid());
            JsonObject applicant = st.byId("users", l(a, "applyUserId"));
            if (applicant != null) {
                grant(st, a, applicant);
                Orders.message(st, l(applicant, "id"), "会员认证已通过", s(a, "companyName") + "的会员认证已通过。");
            }
            return null;
        });

        // ---- VIP packages ----
        sv.on("GET companyMemberRechargeAppOrder/companyMemberRechargeConfig", r -> st.all("vipConfigs").stream()
                .sorted(Comparator.comparingInt(v -> i(v, "type"))).collect(Collectors.toList()));
        sv.user("GET companyMemberRechargeAppOrder/list", r -> r.page(st.all("vipRecords").stream()
                .filter(v -> l(r.user, "companyId") != 0 ? l(v, "companyId") == l(r.user, "companyId") : l(v, "mobileUserId") == r.uid())
                .filter(v -> i(v, "payStatus") == 2)
                .sorted(Accounts.newestFirst()).collect(Collectors.toList())));
        sv.user("POST companyMemberRechargeAppOrder/recharge", r -> {
            JsonObject c = st.byId("companies", l(r.user, "companyId"));
            if (c == null || i(c, "grade") == 0) throw fail("企业会员才能购买");
            JsonObject cfg = st.all("vipConfigs").stream().filter(v -> i(v, "type") == r.integer("type", 0)).findFirst()
                    .orElseThrow(() -> fail("会员类型不存在"));
            if (i(cfg, "canRecharge") == 0) throw fail("该会员暂不支持购买");
            int payType = r.integer("payType", 0);
            // An upgrade from a lower card pays the difference of the two yearly fees, as the app shows it.
            JsonObject held = st.all("vipConfigs").stream().filter(v -> i(v, "type") == i(r.user, "level") && i(v, "type") < i(cfg, "type"))
                    .findFirst().orElse(null);
            double amount = d(cfg, "yearAmount") - (held == null ? 0 : d(held, "yearAmount"));
            JsonObject rec = st.add("vipRecords", o("companyId", l(c, "id"), "mobileUserId", String.valueOf(r.uid()), "type", i(cfg, "type"),
                    "packageName", s(cfg, "name"), "packageOffsetDay", i(cfg, "offsetDay"), "orderAmount", amount,
                    "payAmount", 0, "payStatus", 1, "payType", payType, "payTime", 0, "status", 1,
                    "terminalType", r.integer("terminalType", 2), "configCopy", cfg.toString()));
            rec.addProperty("orderNo", "VIP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", l(rec, "id")));
            try {
                JsonObject third = Orders.thirdParty(st, s(rec, "orderNo"), amount, payType);
                return o("orderId", l(rec, "id"), "alipayReqString", third.get("alipayReqString"), "appUniOrderInfo", third.get("appUniOrderInfo"));
            } catch (ShopServer.Fail f) {
                st.all("vipRecords").remove(rec);
                throw f;
            }
        });

        sv.on("GET companyShop/list", r -> r.page(st.all("stores").stream()
                .sorted(Comparator.comparingInt((JsonObject x) -> i(x, "sort")).thenComparingLong(x -> l(x, "id")))
                .collect(Collectors.toList())));
    }

    /** Credit still free to use, for a company with credit. */
    static double credit(JsonObject c) {
        return i(c, "isCredit") == 1 ? round2(d(c, "creditTotalAmount") - d(c, "creditOutAmount")) : 0;
    }

    private static JsonObject view(Store st, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject saler = st.byId("users", l(c, "salerId"));
        v.addProperty("salerName", saler == null ? null : s(saler, "userName"));
        v.addProperty("creditAmount", Store.money(credit(c)));
        return v;
    }

    private static JsonObject mine(Store st, ShopServer.Req r) {
        JsonObject c = st.byId("companies", l(r.user, "companyId"));
        if (c == null) throw fail("您还未加入企业");
        return c;
    }

    private static JsonObject admin(Store st, ShopServer.Req r) {
        JsonObject c = mine(st, r);
        if (i(r.user, "isCompanyAdmin") != 1) throw fail("仅企业管理员可操作");
        return c;
    }

    private static void saler(ShopServer.Req r) {
        if (i(r.user, "isSaler") != 1) throw fail("仅业务员可操作");
    }

    private static JsonObject salersCompany(Store st, ShopServer.Req r, long id) {
        saler(r);
        JsonObject c = st.byId("companies", id);
        if (c == null || l(c, "salerId") != r.uid()) throw fail("企业不存在");
        return c;
    }

    private static JsonObject member(Store st, JsonObject c, ShopServer.Req r) {
        JsonObject m = st.byId("users", (long) r.num("companyMemberId", 0));
        if (m == null || l(m, "companyId") != l(c, "id")) throw fail("成员不存在");
        return m;
    }

    /** StaffBean list: the admin first. */
    private static List<JsonObject> staff(Store st, JsonObject c) {
        return st.where("users", "companyId", l(c, "id")).stream()
                .sorted(Comparator.comparingInt((JsonObject u) -> -i(u, "isCompanyAdmin")).thenComparingLong(u -> l(u, "id")))
                .map(u -> o("id", l(u, "id"), "mobile", s(u, "mobile"), "mobileUserName", s(u, "userName"), "headImg", s(u, "headImg"),
                        "duty", s(u, "duty"), "isAssetsUse", i(u, "isAssetsUse"), "isCompanyAdmin", i(u, "isCompanyAdmin")))
                .collect(Collectors.toList());
    }

    /** Status of the user's latest application for the grade, -1 when there is none. */
    private static int applyStatus(Store st, long uid, int grade) {
        return st.where("applies", "applyUserId", uid).stream().filter(a -> i(a, "grade") == grade).max(Comparator.comparingLong(a -> l(a, "id")))
                .map(a -> i(a, "status")).orElse(-1);
    }

    private static void copyFields(ShopServer.Req r, JsonObject a) {
        for (String k : APPLY_FIELDS) {
            if (r.str(k) == null) continue;
            boolean number = a.has(k) && a.get(k).isJsonPrimitive() && a.get(k).getAsJsonPrimitive().isNumber();
            a.add(k, number ? Store.json(r.num(k, 0)) : Store.json(r.str(k)));
        }
    }

    private static JsonObject log(JsonObject a, int seq, String title, int status, String desc, String person) {
        return o("id", l(a, "id") * 10 + seq, "applyRecordId", l(a, "id"), "currentAtSeq", seq, "stageTitle", title, "status", status,
                "statusDesc", desc, "auditTime", status == 0 ? 0 : seq == 1 ? l(a, "createTime") : Store.now(), "auditDeptPersonName", person, "auditPersonId", 0, "remark", "");
    }

    /** A passed application makes (or upgrades) the applicant's company, with the applicant as its admin. */
    private static void grant(Store st, JsonObject a, JsonObject applicant) {
        JsonObject c = st.byId("companies", l(applicant, "companyId"));
        if (c == null) {
            c = st.add("companies", o("name", s(a, "companyName"), "code", s(a, "companyCode"), "type", i(a, "companyType"),
                    "salerId", l(a, "salerId"), "lxr", s(a, "contactName"), "phone", s(a, "contactMobile"), "tel", s(a, "tel"),
                    "address", s(a, "address"), "yyzz", s(a, "yyzz")));
            applicant.addProperty("companyId", String.valueOf(l(c, "id")));
            applicant.addProperty("isCompanyAdmin", 1);
            applicant.addProperty("duty", s(a, "duty"));
        }
        c.addProperty("grade", Math.max(i(c, "grade"), i(a, "grade")));
        c.addProperty("jdCode", s(a, "jdCode"));
        c.addProperty("checkTime", Store.now());
        for (String k : new String[] {"fzlb", "fgdw", "nldw", "isCooperate", "isWhite", "isParentCompany"}) c.addProperty(k, i(a, k));
    }
}
