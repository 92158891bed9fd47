// Stand-in for the shop's backend server (can't be had): cart, settlement, orders, payment and after-sales, for fabric orders and cloth (garment) orders (ProductApis cart calls and OrderApis).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.ShopServer.fail;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.has;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.o;
import static backend.Store.round2;
import static backend.Store.s;

/**
 * Order states as the app reads them: status 1 open, 2 closed; payStatus 1 unpaid, 2 paid,
 * 3 refund asked, 4 refunded; expressStatus 1 to ship, 2 shipped, 3 received; orderType 1 fabric
 * order, 2 cloth order. Cart lines and sub-orders of a fabric order use the app's types: 1 colour card (色卡),
 * 2 sample cloth (版布, unitType 0), 3 bulk (大货, unitType 1 metres or 2 kilograms; a cloth order's one sub-order
 * too). Pay types: 2 WeChat and 3 Alipay (left unpaid: the apps answer elsewhere), 5 版券 balance, 6 company credit,
 * 9 payment voucher images (left for review).
 */
final class Orders {
    private Orders() {
    }

    static void register(ShopServer sv) {
        Store st = sv.store;

        // ---- cart: one line per SKU and unit type ----
        sv.user("GET appShopCar/carts", r -> carts(st, cart(st, r.uid())));
        sv.user("POST appShopCar/addCart", r -> {
            JsonObject sku = st.byId("skus", (long) r.num("skuId", 0));
            if (sku == null) throw fail("请选择商品规格");
            int unitType = r.integer("unitType", 1);
            double count = r.num("count", 1);
            if (count <= 0) throw fail("数量必须大于0");
            JsonObject line = line(st, r.uid(), l(sku, "id"), unitType);
            double total = count + (line == null ? 0 : d(line, "count"));
            if (unitType != 0 && total > d(sku, "stock")) throw fail("库存不足");
            if (line == null) {
                st.add("carts", o("mobileUserId", r.uid(), "skuId", l(sku, "id"), "goodsId", l(sku, "goodsId"), "unitType", unitType,
                        "count", total, "isSelected", true, "editTime", Store.now()));
            } else {
                line.addProperty("count", total);
                line.addProperty("isSelected", true);
                line.addProperty("editTime", Store.now());
            }
            return null;
        });
        sv.user("POST appShopCar/operateCart", r -> {
            JsonObject line = line(st, r.uid(), (long) r.num("skuId", 0), r.integer("unitType", 1));
            if (line == null) throw fail("购物车中没有该商品");
            if (r.has("count")) {
                double count = r.num("count", 1);
                if (count <= 0) throw fail("数量必须大于0");
                JsonObject sku = st.byId("skus", l(line, "skuId"));
                if (i(line, "unitType") != 0 && count > d(sku, "stock")) throw fail("库存不足");
                line.addProperty("count", count);
            }
            if (r.has("isSelected")) line.addProperty("isSelected", r.num("isSelected", 0) != 0);
            line.addProperty("editTime", Store.now());
            return null;
        });
        sv.user("POST appShopCar/allCheck", r -> {
            boolean sel = r.num("isSelected", 1) != 0;
            long goodsId = r.lng("goodsId");
            cart(st, r.uid()).stream().filter(x -> goodsId == 0 || l(x, "goodsId") == goodsId).forEach(x -> x.addProperty("isSelected", sel));
            return null;
        });
        sv.user("POST appShopCar/delCart", r -> {
            int n = 0;
            for (JsonElement e : r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject line = line(st, r.uid(), l(item, "skuId"), has(item, "unitType") ? i(item, "unitType") : 1);
                if (line != null) n += st.all("carts").remove(line) ? 1 : 0;
            }
            if (n == 0) throw fail("购物车中没有该商品");
            return null;
        });
        sv.user("POST appShopCar/settle", r -> settle(st, r, selected(st, r.uid())));
        sv.user("POST appShopCar/repaySettle", r -> settle(st, r, lines(unpaid(st, r, r.lng("orderMainId")))));

        // ---- paying for fabric orders ----
        sv.user("GET appPay/checkMonth", r -> {
            if (selected(st, r.uid()).isEmpty()) throw fail("购物车没有选中商品");
            return null;
        });
        sv.user("GET appPay/repayCheckMonth", r -> {
            unpaid(st, r, r.lng("orderId"));
            return null;
        });
        sv.user("POST appPay/createOrder", r -> {
            List<JsonObject> lines = selected(st, r.uid());
            if (lines.isEmpty()) throw fail("请选择要结算的商品");
            JsonObject order = newOrder(st, r.user, 1, r.integer("payType", 0), r.integer("pickingUpType", 1), r.str("addressId"), Store.now());
            price(st, r.user, order, lines, r.integer("useIntegral", 0));
            try {
                JsonObject paid = pay(st, r.user, order, r.integer("payType", 0), r.str("payImgs"));
                st.all("carts").removeAll(lines);
                useIntegral(st, r.user, order);
                return paid;
            } catch (ShopServer.Fail f) {
                st.all("orders").remove(order);
                throw f;
            }
        });
        sv.user("POST appPay/repay", r -> {
            JsonObject order = unpaid(st, r, r.lng("orderMainId"));
            JsonObject before = order.deepCopy();
            refundIntegral(st, order);
            if (r.has("pickingUpType")) order.addProperty("pickingUpType", r.integer("pickingUpType", 1));
            if (r.has("addressId")) setAddress(st, r.user, order, r.str("addressId"));
            price(st, r.user, order, lines(order), r.integer("useIntegral", i(order, "useIntegral")));
            try {
                JsonObject paid = pay(st, r.user, order, r.integer("payType", 0), r.str("payImgs"));
                useIntegral(st, r.user, order);
                return paid;
            } catch (ShopServer.Fail f) {
                before.entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
                useIntegral(st, r.user, order);
                throw f;
            }
        });

        // ---- orders ----
        sv.user("GET order/list", r -> {
            List<JsonObject> list;
            if (r.has("companyId")) {
                JsonObject c = st.need("companies", r.lng("companyId"), "企业不存在");
                boolean admin = l(r.user, "companyId") == l(c, "id") && i(r.user, "isCompanyAdmin") == 1;
                if (!admin && l(c, "salerId") != r.uid()) throw fail("无权查看该企业订单");
                list = st.where("orders", "companyId", l(c, "id"));
            } else {
                list = st.where("orders", "mobileUserId", r.uid());
            }
            int show = r.integer("showStatus", 0);
            return r.page(list.stream().map(x -> view(st, x))
                    .filter(x -> show == 0 || i(x, "showStatus") == show || show == 6 && i(x, "payStatus") != 1)
                    .sorted(Accounts.newestFirst()).collect(Collectors.toList()));
        });
        sv.user("GET order/info/*", r -> view(st, visible(st, r, r.argId(0))));
        sv.user("POST order/confirmReceipt/*", r -> confirm(st, mine(st, r, r.argId(0))));
        sv.user("GET clothPay/confirmReceipt/*", r -> confirm(st, mine(st, r, r.argId(0))));
        sv.user("POST order/close/*", r -> close(st, mine(st, r, r.argId(0))));
        sv.user("GET clothPay/cancelPayment/*", r -> close(st, mine(st, r, r.argId(0))));
        sv.user("POST order/afterSales", r -> afterSales(st, r));
        sv.user("POST clothPay/afterSales", r -> afterSales(st, r));
        sv.user("GET order/queryAllCustomers", r -> {
            if (i(r.user, "isSaler") != 1) throw fail("仅业务员可查看客户");
            String key = r.has("name") ? r.str("name") : "";
            return r.page(st.where("users", "salerId", r.uid()).stream()
                    .filter(u -> (s(u, "userName") + s(u, "nickName") + s(u, "mobile")).contains(key))
                    .map(u -> {
                        JsonObject c = st.byId("companies", l(u, "companyId"));
                        return o("mobileUserId", l(u, "id"), "userName", s(u, "userName"),
                                "mobile", s(u, "mobile"), "duty", s(u, "duty"), "companyName", c == null ? null : s(c, "name"), "grade", c == null ? 0 : i(c, "grade"),
                                "type", c == null ? 0 : i(c, "type"));
                    }).collect(Collectors.toList()));
        });
        sv.user("POST order/transferOrder", r -> {
            if (i(r.user, "isSaler") != 1) throw fail("仅业务员可转单");
            JsonObject order = st.byId("orders", r.lng("orderId"));
            if (order == null || l(order, "mobileUserId") != r.uid() && l(order, "salerId") != r.uid()) throw fail("订单不存在");
            if (i(order, "status") != 1 || i(order, "payStatus") != 1) throw fail("该订单不能转单");
            JsonObject to = st.byId("users", r.lng("mobileUserId"));
            if (to == null || l(to, "salerId") != r.uid()) throw fail("客户不存在");
            order.addProperty("mobileUserId", l(to, "id"));
            order.addProperty("companyId", l(to, "companyId"));
            order.addProperty("salerId", r.uid());
            order.addProperty("isTransferOrder", 1);
            order.addProperty("lastUpdateTime", Store.now());
            message(st, l(to, "id"), "您有一笔新的待付款订单", "业务员为您下单，订单号" + s(order, "orderNo") + "，请及时付款。");
            return null;
        });

        // ---- cloth orders: one cloth SKU, a number of pieces ----
        sv.on("POST clothPay/verifyAmount", r -> {
            JsonObject sku = st.need("clothSkus", r.lng("clothSkuId"), "该规格暂无库存");
            int num = r.integer("num", 1);
            if (num < 1) throw fail("数量必须大于0");
            if (num > l(sku, "clothNum")) throw fail("库存不足");
            return round2(Catalog.clothUnitPrice(st.byId("cloths", l(sku, "clothId")), num) * num);
        });
        sv.user("GET clothPay/verifyTwoAmount/*", r -> {
            JsonObject order = mine(st, r, r.argId(0));
            return o("changePriceAmount", d(order, "changePriceAmount"), "orderAmount", d(order, "orderAmount"), "payAmount", d(order, "payAmount"));
        });
        sv.user("POST clothPay/clothPay", r -> {
            JsonObject sku = st.need("clothSkus", r.lng("clothSkuId"), "该规格暂无库存");
            int num = r.integer("num", 1);
            if (num < 1) throw fail("数量必须大于0");
            if (num > l(sku, "clothNum")) throw fail("库存不足");
            JsonObject order = newOrder(st, r.user, 2, r.integer("payType", 0), r.integer("pickingUpType", 1), r.str("addressId"), Store.now());
            clothOrder(st, order, sku, num);
            try {
                JsonObject paid = pay(st, r.user, order, r.integer("payType", 0), r.str("payImgs"));
                sku.addProperty("clothNum", l(sku, "clothNum") - num);
                return paid;
            } catch (ShopServer.Fail f) {
                st.all("orders").remove(order);
                throw f;
            }
        });
        sv.user("POST clothPay/payTwo", r -> {
            JsonObject order = unpaid(st, r, r.lng("orderId"));
            JsonObject before = order.deepCopy();
            try {
                return pay(st, r.user, order, r.integer("payType", 0), r.str("payImgs"));
            } catch (ShopServer.Fail f) {
                before.entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
                throw f;
            }
        });
    }

    /** Builds the seed's orders ("seedOrders": items [skuId, unitType, count] or cloth [clothSkuId, num], and a state). */
    static void seed(Store st) {
        for (JsonObject row : st.all("seedOrders")) {
            JsonObject user = st.byId("users", l(row, "user"));
            List<JsonObject> addresses = Accounts.addresses(st, l(user, "id"));
            JsonObject order = newOrder(st, user, row.has("cloth") ? 2 : 1, i(row, "payType"), i(row, "pickingUpType"),
                    addresses.isEmpty() ? null : s(addresses.get(0), "id"), l(row, "createTime"));
            if (row.has("cloth")) {
                JsonArray c = row.getAsJsonArray("cloth");
                clothOrder(st, order, st.byId("clothSkus", c.get(0).getAsLong()), c.get(1).getAsInt());
            } else {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement e : row.getAsJsonArray("items")) {
                    JsonArray a = e.getAsJsonArray();
                    lines.add(o("skuId", a.get(0).getAsLong(), "goodsId", l(st.byId("skus", a.get(0).getAsLong()), "goodsId"),
                            "unitType", a.get(1).getAsInt(), "count", a.get(2).getAsDouble(), "isSelected", true));
                }
                price(st, user, order, lines, 0);
            }
            String state = s(row, "state");
            if (!state.equals("unpaid") && !state.equals("closed")) {
                set(order, "payStatus", state.equals("refund") ? 3 : 2);
                order.addProperty("payTime", l(order, "createTime") + 600_000L);
            }
            if (state.equals("closed")) order.addProperty("status", 2);
            if (state.equals("shipped")) set(order, "expressStatus", 2);
            if (state.equals("received")) {
                set(order, "expressStatus", 3);
                order.addProperty("status", 2);
            }
            order.addProperty("lastUpdateTime", l(order, "createTime") + 3_600_000L);
        }
        st.all("seedOrders").clear();
    }

    // ---- cart lines ----

    private static List<JsonObject> cart(Store st, long uid) {
        return st.where("carts", "mobileUserId", uid);
    }

    private static List<JsonObject> selected(Store st, long uid) {
        return cart(st, uid).stream().filter(x -> b(x, "isSelected")).collect(Collectors.toList());
    }

    private static JsonObject line(Store st, long uid, long skuId, int unitType) {
        return cart(st, uid).stream().filter(x -> l(x, "skuId") == skuId && i(x, "unitType") == unitType).findFirst().orElse(null);
    }

    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("lines")) order.getAsJsonArray("lines").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Sample cloth (unit type 0) and small quantities pay the sample price, more than 10 the bulk price. */
    private static double unitPrice(JsonObject sku, int unitType, double count) {
        return unitType == 0 || count <= 10 ? d(sku, "versionPrice") : d(sku, "bigCargoPrice");
    }

    /** Carts: the lines grouped by fabric, each line a CartItem. */
    static List<JsonObject> carts(Store st, List<JsonObject> lines) {
        Map<Long, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject x : lines) {
            JsonObject sku = st.byId("skus", l(x, "skuId"));
            JsonObject g = st.byId("fabrics", l(sku, "goodsId"));
            int unitType = i(x, "unitType");
            JsonObject group = groups.computeIfAbsent(l(g, "id"), k -> o("goodsId", l(g, "id"), "goodsName", s(g, "name"),
                    "goodsMiniImg", s(g, "miniImg"), "spuJdCode", s(g, "jdCode"), "isConvert", i(sku, "isConvert"),
                    "serviceNote", s(g, "serviceNote"), "mallCartVos", new JsonArray()));
            group.getAsJsonArray("mallCartVos").add(o("sourceId", l(sku, "id"), "goodsId", l(g, "id"), "count", d(x, "count"),
                    "unitType", unitType, "unitPrice", unitPrice(sku, unitType, d(x, "count")), "isSelected", b(x, "isSelected"),
                    "enable", unitType == 0 || d(sku, "stock") >= d(x, "count"), "goodsSkuImg", s(sku, "img"),
                    "goodsSkuName", s(sku, "name"), "goodsSkuNo", s(sku, "no"), "spuJdCode", s(g, "jdCode"), "category", 1,
                    "type", unitType == 0 ? 2 : 3, "addTime", l(x, "createTime"), "editTime", l(x, "editTime")));
        }
        return new ArrayList<>(groups.values());
    }

    // ---- prices ----

    /** ShopCarRouteResp: goods, VIP bulk discount, sample cloth free for VIPs above level 2 (appVersionAmount),
     *  points (100 = ¥1, at most 10% of what is left), postage (¥15 under ¥500, prepaid freight only). */
    private static JsonObject route(Store st, JsonObject user, List<JsonObject> lines, int useIntegral, int pickingUpType, int payType) {
        double[] amount = new double[4];
        for (JsonObject x : lines) {
            int unitType = i(x, "unitType");
            amount[unitType == 0 ? 2 : 3] += unitPrice(st.byId("skus", l(x, "skuId")), unitType, d(x, "count")) * d(x, "count");
        }
        double goods = round2(amount[2] + amount[3]);
        JsonObject vip = st.all("vipConfigs").stream().filter(v -> i(v, "type") == i(user, "level")).findFirst().orElse(null);
        double discount = vip == null ? 0 : round2(amount[3] * d(vip, "appBulkDiscount"));
        double version = i(user, "level") > 2 ? round2(amount[2]) : 0, rest = round2(goods - version);
        double points = useIntegral == 1 ? Math.min(round2(d(user, "integral") / 100), round2(rest * 0.1)) : 0;
        double postage = pickingUpType == 1 && goods > 0 && goods < 500 ? 15 : 0;
        JsonArray subs = new JsonArray();
        double postLeft = postage;
        for (int type = 2; type <= 3; type++) {
            if (amount[type] == 0) continue;
            double free = type == 2 ? version : 0, pts = rest == 0 ? 0 : round2(points * (amount[type] - free) / rest), disc = type == 3 ? discount : 0;
            subs.add(o("type", type, "useIntegral", useIntegral, "integralDeductionAmount", pts, "appBulkDiscountAmount", disc,
                    "appVersionAmount", free, "postageAmount", postLeft, "shouldPayAmount", round2(amount[type] - free - disc - pts + postLeft),
                    "goodsAmount", round2(amount[type])));
            postLeft = 0;
        }
        double should = round2(goods - version - discount - points + postage);
        return o("useIntegral", useIntegral, "integralDeductionAmount", points, "appBulkDiscountAmount", discount, "appVersionAmount", version,
                "payType", payType, "pickUpType", pickingUpType, "shouldPayAmount", should, "orderAmount", should, "goodsAmount", goods,
                "postageAmount", postage, "changePriceAmount", 0, "orderSubRouteList", subs);
    }

    /** OrderSettle: what the lines cost, the user's assets, and the lines themselves. */
    private static JsonObject settle(Store st, ShopServer.Req r, List<JsonObject> lines) {
        if (lines.isEmpty()) throw fail("请选择要结算的商品");
        JsonObject c = st.byId("companies", l(r.user, "companyId"));
        return o("shopCarRouteResp", route(st, r.user, lines, r.integer("useIntegral", 0), r.integer("pickingUpType", 1), r.integer("payType", 0)),
                "assetsInfo", o("ubi", d(r.user, "integral"), "vbi", d(r.user, "versionAmount"), "credit", c == null ? 0 : Company.credit(c)),
                "cartSpuVos", carts(st, lines));
    }

    // ---- orders ----

    private static JsonObject newOrder(Store st, JsonObject user, int orderType, int payType, int pickingUpType, String addressId, long time) {
        JsonObject order = st.add("orders", o("tenantId", 1, "terminalType", 2, "mobileUserId", l(user, "id"), "companyId", l(user, "companyId"),
                "status", 1, "payStatus", 1, "expressStatus", 1, "payType", payType, "pickingUpType", pickingUpType,
                "salerId", l(user, "salerId"), "shopId", 0, "isTransferOrder", 0, "orderType", orderType, "createTime", time,
                "lastUpdateTime", time, "payTime", 0, "refundAmount", 0, "couponsAmount", 0, "cutAmount", 0, "creditAmount", 0,
                "changePriceAmount", 0, "integralAmount", 0, "integralCount", 0, "useIntegral", 0, "appVersionAmount", 0,
                "appBulkDiscountAmount", 0, "remarks", "", "orderSubDtos", new JsonArray(), "clothSubOrderDtoList", new JsonArray()));
        order.addProperty("orderNo", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + String.format("%06d", l(order, "id")));
        if (pickingUpType != 2) {
            try {
                setAddress(st, user, order, addressId);
            } catch (ShopServer.Fail f) {
                st.all("orders").remove(order);
                throw f;
            }
        }
        return order;
    }

    private static void setAddress(Store st, JsonObject user, JsonObject order, String addressId) {
        JsonObject a = addressId == null || addressId.isEmpty() ? null : st.byId("addresses", (long) Double.parseDouble(addressId));
        if (a == null || l(a, "mobileUserId") != l(user, "id")) throw fail("请选择收货地址");
        order.addProperty("addressId", l(a, "id"));
        order.add("mobileUserAddress", a.deepCopy());
        order.addProperty("addressJson", a.toString());
    }

    /** Prices a fabric order from its lines: amounts, sub-orders by type, the lines as Carts. */
    private static void price(Store st, JsonObject user, JsonObject order, List<JsonObject> lines, int useIntegral) {
        JsonObject route = route(st, user, lines, useIntegral, i(order, "pickingUpType"), i(order, "payType"));
        order.add("lines", Store.json(lines.stream().map(JsonObject::deepCopy).collect(Collectors.toList())));
        for (String k : new String[] {"appBulkDiscountAmount", "appVersionAmount", "postageAmount", "orderAmount", "useIntegral"}) {
            order.add(k, route.get(k));
        }
        order.add("payAmount", route.get("shouldPayAmount"));
        order.add("integralAmount", route.get("integralDeductionAmount"));
        order.addProperty("integralCount", Math.round(d(route, "integralDeductionAmount") * 100));
        JsonArray subs = new JsonArray();
        for (JsonElement e : route.getAsJsonArray("orderSubRouteList")) {
            JsonObject sr = e.getAsJsonObject();
            int type = i(sr, "type");
            List<JsonObject> mine = lines.stream().filter(x -> (i(x, "unitType") == 0 ? 2 : 3) == type).collect(Collectors.toList());
            subs.add(o("type", type, "payStatus", i(order, "payStatus"), "expressStatus", i(order, "expressStatus"),
                    "jdOrderNo", "JD" + s(order, "orderNo") + type, "price", d(sr, "goodsAmount"), "cartSpuVos", carts(st, mine)));
        }
        order.add("orderSubDtos", subs);
        order.add("orderMainSkuInfos", Store.json(carts(st, lines)));
        order.addProperty("productSize", lines.stream().mapToLong(x -> l(x, "goodsId")).distinct().count());
    }

    private static void clothOrder(Store st, JsonObject order, JsonObject sku, int num) {
        JsonObject cloth = st.byId("cloths", l(sku, "clothId"));
        JsonObject size = Catalog.size(st, i(sku, "clothSize"));
        double unit = Catalog.clothUnitPrice(cloth, num), postage = i(order, "pickingUpType") == 1 && unit * num < 500 ? 15 : 0;
        double total = round2(unit * num + postage);
        for (String k : new String[] {"orderAmount", "payAmount"}) order.addProperty(k, total);
        order.addProperty("postageAmount", postage);
        order.addProperty("productSize", 1);
        order.add("clothSubOrderDtoList", Store.json(List.of(o("id", l(order, "id") * 10 + 1, "orderId", l(order, "id"),
                "orderNo", s(order, "orderNo"), "clothId", l(cloth, "id"), "clothCode", s(cloth, "jdCode"), "clothName", s(cloth, "name"),
                "clothPrice", unit, "price", unit, "clothSize", i(sku, "clothSize"), "clothSizeName", size == null ? null : s(size, "name"),
                "clothSkuId", l(sku, "id"), "colour", s(sku, "colour"), "fabric", s(sku, "fabric"), "count", num, "discountAmount", 0,
                "postageAmount", postage, "shouldPayAmount", total, "payStatus", 1, "expressStatus", 1, "status", 1,
                "mobileUserId", l(order, "mobileUserId"), "orderImg", s(sku, "img"), "orderManNo", "", "refundImgs", null,
                "refundRemark", null, "remark", "", "serviceNote", s(cloth, "serviceNote"), "tenantId", 1,
                "createTime", l(order, "createTime"), "lastUpdateTime", l(order, "createTime")))));
        order.add("orderSubDtos", Store.json(List.of(o("type", 3, "payStatus", 1, "expressStatus", 1, "jdOrderNo", "JD" + s(order, "orderNo") + 3,
                "price", total, "cartSpuVos", List.of(o("goodsId", l(cloth, "id"), "goodsName", s(cloth, "name"), "goodsMiniImg", s(sku, "img"),
                        "spuJdCode", s(cloth, "jdCode"), "serviceNote", s(cloth, "serviceNote"), "mallCartVos", List.of()))))));
    }

    /** Pays an order the chosen way and answers OrderCreate {orderId, alipayReqString, appUniOrderInfo}. */
    private static JsonObject pay(Store st, JsonObject user, JsonObject order, int payType, String payImgs) {
        double amount = d(order, "payAmount");
        order.addProperty("payType", payType);
        JsonObject third = o("alipayReqString", null, "appUniOrderInfo", null);
        switch (payType) {
            case 5:
                if (lines(order).stream().anyMatch(x -> i(x, "unitType") != 0) || i(order, "orderType") == 2) throw fail("该订单不支持版券抵扣");
                if (d(user, "versionAmount") < amount) throw fail("版券余额不足");
                user.addProperty("versionAmount", round2(d(user, "versionAmount") - amount));
                Accounts.log(st, l(user, "id"), 3, "订单" + s(order, "orderNo") + "版券抵扣", -amount);
                paid(st, order);
                break;
            case 6:
                JsonObject c = st.byId("companies", l(user, "companyId"));
                if (c == null || i(c, "isCredit") != 1) throw fail("未开通授信支付");
                if (Company.credit(c) < amount) throw fail("授信额度不足");
                c.addProperty("creditOutAmount", round2(d(c, "creditOutAmount") + amount));
                order.addProperty("creditAmount", amount);
                paid(st, order);
                break;
            case 9:
                if (payImgs == null || payImgs.isEmpty()) throw fail("请上传付款凭证");
                order.addProperty("payImgs", payImgs);
                break;
            default:
                third = thirdParty(st, s(order, "orderNo"), amount, payType);
        }
        order.addProperty("lastUpdateTime", Store.now());
        return o("orderId", l(order, "id"), "alipayReqString", third.get("alipayReqString"), "appUniOrderInfo", third.get("appUniOrderInfo"));
    }

    /** What the WeChat (2) or Alipay (3) app needs to take a payment: {alipayReqString, appUniOrderInfo}. */
    static JsonObject thirdParty(Store st, String orderNo, double amount, int payType) {
        // Neither answer is signed the way the payment services require: the Alipay string has no
        // sign field, and the WeChat paySign is only the hex of Java's String hash of order
        // number, nonce and timestamp. WeChat Pay and Alipay take app payment data only when it is
        // signed with the merchant's key, so neither app can complete a payment from these
        // answers, and the order keeps payStatus 1.
        if (payType == 3) {
            return o("alipayReqString", "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + o("out_trade_no", orderNo, "total_amount", Store.money(amount), "subject", "订单" + orderNo), "appUniOrderInfo", null);
        }
        if (payType != 2) throw fail("请选择支付方式");
        String nonce = Long.toHexString(st.rnd.nextLong()), ts = String.valueOf(Store.now() / 1000);
        return o("alipayReqString", null, "appUniOrderInfo", o("appid", "wxshopapp", "partnerid", "1900000001", "prepayid", "wx" + orderNo,
                "package_", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "paySign", Integer.toHexString((orderNo + nonce + ts).hashCode())));
    }

    private static void paid(Store st, JsonObject order) {
        set(order, "payStatus", 2);
        order.addProperty("payTime", Store.now());
        message(st, l(order, "mobileUserId"), "订单支付成功", "您的订单" + s(order, "orderNo") + "已支付，我们将尽快为您发货。");
    }

    private static void useIntegral(Store st, JsonObject user, JsonObject order) {
        long pts = l(order, "integralCount");
        if (pts == 0) return;
        user.addProperty("integral", d(user, "integral") - pts);
        Accounts.log(st, l(user, "id"), 2, "订单" + s(order, "orderNo") + "优币抵扣", -pts);
    }

    private static void refundIntegral(Store st, JsonObject order) {
        long pts = l(order, "integralCount");
        JsonObject user = st.byId("users", l(order, "mobileUserId"));
        if (pts == 0 || user == null) return;
        user.addProperty("integral", d(user, "integral") + pts);
        Accounts.log(st, l(user, "id"), 2, "订单" + s(order, "orderNo") + "优币退回", pts);
    }

    /** Sets a status on the order and on each of its sub-orders. */
    private static void set(JsonObject order, String field, int value) {
        order.addProperty(field, value);
        for (String list : new String[] {"orderSubDtos", "clothSubOrderDtoList"}) {
            if (order.has(list)) order.getAsJsonArray(list).forEach(e -> e.getAsJsonObject().addProperty(field, value));
        }
    }

    private static Object confirm(Store st, JsonObject order) {
        if (i(order, "status") != 1 || i(order, "payStatus") == 1) throw fail("订单未支付");
        if (i(order, "expressStatus") != 2) throw fail(i(order, "expressStatus") == 3 ? "订单已确认收货" : "订单尚未发货");
        set(order, "expressStatus", 3);
        order.addProperty("status", 2);
        order.addProperty("lastUpdateTime", Store.now());
        return null;
    }

    private static Object close(Store st, JsonObject order) {
        if (i(order, "status") != 1) throw fail("订单已关闭");
        if (i(order, "payStatus") != 1) throw fail("订单已支付，不能取消");
        set(order, "status", 2);
        order.addProperty("lastUpdateTime", Store.now());
        refundIntegral(st, order);
        for (JsonElement e : order.getAsJsonArray("clothSubOrderDtoList")) {
            JsonObject sku = st.byId("clothSkus", l(e.getAsJsonObject(), "clothSkuId"));
            if (sku != null) sku.addProperty("clothNum", l(sku, "clothNum") + l(e.getAsJsonObject(), "count"));
        }
        return null;
    }

    /** After-sales for the paid sub-order the request names by jdOrderNo; the order follows once all its sub-orders are refunding. */
    private static Object afterSales(Store st, ShopServer.Req r) {
        JsonObject order = mine(st, r, r.lng("orderId"));
        if (i(order, "status") != 1 && i(order, "expressStatus") != 3 || i(order, "payStatus") != 2) throw fail("该订单当前不能申请售后");
        if (!r.has("refundRemark")) throw fail("请填写退款原因");
        List<JsonObject> subs = new ArrayList<>();
        order.getAsJsonArray("orderSubDtos").forEach(e -> subs.add(e.getAsJsonObject()));
        JsonObject sub = subs.stream().filter(x -> s(x, "jdOrderNo").equals(r.str("jdOrderNo"))).findFirst().orElseThrow(() -> fail("子订单不存在"));
        if (i(sub, "payStatus") != 2) throw fail("该子订单已申请售后");
        sub.addProperty("payStatus", 3);
        if (subs.stream().allMatch(x -> i(x, "payStatus") >= 3)) set(order, "payStatus", 3);
        order.addProperty("lastUpdateTime", Store.now());
        return null;
    }

    private static JsonObject mine(Store st, ShopServer.Req r, long id) {
        JsonObject order = st.byId("orders", id);
        if (order == null || l(order, "mobileUserId") != r.uid()) throw fail("订单不存在");
        return order;
    }

    private static JsonObject unpaid(Store st, ShopServer.Req r, long id) {
        JsonObject order = mine(st, r, id);
        if (i(order, "status") != 1) throw fail("订单已关闭");
        if (i(order, "payStatus") != 1) throw fail("订单已支付");
        return order;
    }

    /** The owner, the owner's salesman and the admin of the owner's company may look at an order. */
    private static JsonObject visible(Store st, ShopServer.Req r, long id) {
        JsonObject order = st.byId("orders", id);
        boolean admin = order != null && i(r.user, "isCompanyAdmin") == 1 && l(order, "companyId") != 0
                && l(order, "companyId") == l(r.user, "companyId");
        if (order == null || l(order, "mobileUserId") != r.uid() && l(order, "salerId") != r.uid() && !admin) throw fail("订单不存在");
        return order;
    }

    /** Order as the app reads it, with the tab it belongs to (showStatus 1 to pay, 2 to ship, 3 to receive, 4 done, 5 cancelled);
     *  tab 6 (after-sales) lists every paid order. A received order has status 2 like a closed one, told apart by payStatus. */
    private static JsonObject view(Store st, JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("lines");
        int status = i(order, "status"), pay = i(order, "payStatus"), express = i(order, "expressStatus");
        v.addProperty("showStatus", pay == 1 ? (status != 1 ? 5 : 1) : pay != 2 ? 0 : express == 1 ? 2 : express == 2 ? 3 : 4);
        JsonObject u = st.byId("users", l(order, "mobileUserId")), c = st.byId("companies", l(order, "companyId"));
        JsonObject saler = st.byId("users", l(order, "salerId"));
        v.addProperty("userName", u == null ? null : s(u, "userName"));
        v.addProperty("companyName", c == null ? null : s(c, "name"));
        v.addProperty("salerName", saler == null ? null : s(saler, "userName"));
        return v;
    }

    static void message(Store st, long uid, String title, String content) {
        st.add("messages", o("mobileUserId", uid, "title", title, "content", content, "isRead", 0));
    }
}
