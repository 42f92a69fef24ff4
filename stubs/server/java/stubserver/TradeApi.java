// Stand-in for the shop server (test scope): commodity tags, traders, cart, prices, coupons, orders and order reviews.
// Payment gateways are billing: they always answer unpaid; only a test (ShopServer.setOrderStatus) moves an order on.
// The shop's own side of a payment (the request handed to a gateway) is answered here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.all;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.money;
import static stubserver.Store.none;
import static stubserver.Store.now;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;

class TradeApi {
    static final String[] STATUS = {"", "待付款", "已付款", "采购中", "已采购", "已发货", "已完成", "已关闭"};
    static final int FREMDNESS = 6, CASH = 7, BYB = 8;
    private final Store st;

    TradeApi(Store st) {
        this.st = st;
    }

    Object handle(String m, Store.Req r) {
        switch (m) {
            case "InfoWithCommodityTagListQuery": return tagSelect(r.i("p_iInfoID"));
            case "GetTraderListByCommodity": return tradersFor(r.i("p_iCommodityTagID"), Math.max(1, r.i("p_iCount")));
            case "PurchasingTradersDetailQuery": return CatalogApi.orFalse(find(st.traders, "TraderID", r.i("p_iTraderID")));
            case "GetTraderKefuListJson": return kefu(r.i("TraderID"));
            case "GetTraderListNotDelete": return list(all(st.traders, null, null));
            case "AddCartV2": return addCart(r);
            case "GetCartCount": return cartCount(r);
            case "CartCommodityListQuery": return cartList(r);
            case "UpdateCart": return updateCart(r);
            case "CancelCart": return cancelCart(r);
            case "CommodityListPriceV2": return ok(bill(r, 'O'));
            case "CommodityListPrice": return bill(r, 'S').get("orderlist");
            case "GetOrderPriceWithCoupon": return orderPrice(r);
            case "UserAddressListDefault": return addressList(r);
            case "UserAddressSetDefault": return setDefaultAddress(r);
            case "GetCouponListByCommodity": return couponLists(r);
            case "ReceiveCouponCode": return receiveCoupon(r);
            case "BindUserAndCouponCode": return bindCoupon(r);
            case "GetGiftDetailJson": return giftDetail(r.i("giftID"));
            case "UserExChangeListQueryJson": return exchangeList(r);
            case "AddOrderWithCouponV2": return addOrder(r);
            case "UserOrderList": return orderList(r);
            case "OrdersWithCommodityListByOrderID": return myOrder(r, 'S', "p_iOrderID");
            case "CancelOrder": return changeOrder(r, new int[]{1, 2}, 7);
            case "ReceiptOrder": return changeOrder(r, new int[]{5}, 6);
            case "DeleteOrder": return changeOrder(r, new int[]{6, 7}, 0);
            case "OrdersLogisticsListQuery": return logistics(r);
            case "OrdersFremdnessLogisticsListQuery": return myOrder(r, 'L', "p_iOrderID").getJSONArray("logistics");
            case "GetOrderCommodityListByUserID": return orderedCommodities(r);
            case "OrdersCommodityReviewInsertV2": return reviewOrder(r);
            case "OrdersCommodityReviewForTrader": return orderReviews(r, "iTraderID", r.i("p_iTraderID"));
            case "OrdersCommodityReviewForInfo": return orderReviews(r, "iInfoID", r.i("p_iInfoID"));
            case "OrderSuccessShareCouponApp": return shareActivity(r.i("UserID"), r.i("OrderID"));
            case "InviteUserReceiveCoupon": return shareActivity(r.i("UserID"), -1);
            case "OrderSourceByCarInsert":
            case "OrderSourceInsert":
            case "OrderSourceInsertNoCarID": return ok(null);
            case "mobileinfosend.aspx":
            case "AppConsume.aspx":
            case "GetPrepayInfo": return payRequest(m, r);
            default: return null;
        }
    }

    // ---- commodity tags and traders ----

    private double rate(int currency) {
        Double r = st.seed.getJSONObject("currencyRates").getDouble("" + currency);
        return r == null ? 1 : r;
    }

    private JSONObject tag(int id) {
        JSONObject t = find(st.tags, "iCommodityTagID", id);
        if (t == null) throw new Store.Fail(404, "商品属性不存在");
        return t;
    }

    private JSONObject tagOut(JSONObject t) {
        JSONObject d = st.deal(t.getIntValue("iInfoID"));
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.put("strInfoTitle", d.get("strInfoTitle"));
        o.put("strMainImage", d.get("strMainImage"));
        o.put("strMallName", st.mall(d.getString("strMallUrl")).get("strMallName"));
        return o;
    }

    private Object tagSelect(int infoID) {
        JSONObject d = st.deal(infoID);
        List<JSONObject> ts = all(st.tags, "iInfoID", infoID);
        if (d == null || ts.isEmpty() || d.getIntValue("iIsPurchasing") != 1) return "false";
        Map<String, Set<String>> attrs = new LinkedHashMap<>();
        JSONArray tagList = new JSONArray();
        double minP = Double.MAX_VALUE, maxP = 0, minF = Double.MAX_VALUE, maxF = 0;
        for (JSONObject t : ts) {
            tagList.add(tagOut(t));
            minP = Math.min(minP, t.getDoubleValue("decTagPrice"));
            maxP = Math.max(maxP, t.getDoubleValue("decTagPrice"));
            minF = Math.min(minF, t.getDoubleValue("decFremdnessFee"));
            maxF = Math.max(maxF, t.getDoubleValue("decFremdnessFee"));
            for (Map.Entry<String, Object> e : t.getJSONObject("attributeTagColJson").entrySet()) {
                if (!attrs.containsKey(e.getKey())) attrs.put(e.getKey(), new LinkedHashSet<String>());
                attrs.get(e.getKey()).add("" + e.getValue());
            }
        }
        JSONArray format = new JSONArray();
        for (Map.Entry<String, Set<String>> e : attrs.entrySet()) {
            JSONArray beans = new JSONArray();
            for (String v : e.getValue()) beans.add(obj("tagValueData", v, "isEnable", true, "isCheck", false));
            format.add(obj("tagDisplay", e.getKey(), "tagDisplayCN", e.getKey(), "tagValueData", list(e.getValue()),
                    "tagValueDataBeanList", beans));
        }
        return obj("iInfoID", infoID, "strInfoTitle", d.get("strInfoTitle"), "strMainImage", d.get("strMainImage"),
                "minTagPrice", minP, "maxTagPrice", maxP, "minFremdnessFee", minF, "maxFremdnessFee", maxF,
                "attributeTagFormatJson", format, "infoCommodityTagList", tagList);
    }

    private JSONArray tradersFor(int tagID, int count) {
        JSONObject t = tag(tagID);
        JSONArray a = new JSONArray();
        for (Object id : t.getJSONArray("traders")) {
            JSONObject tr = find(st.traders, "TraderID", id);
            List<JSONObject[]> one = new ArrayList<>();
            one.add(new JSONObject[]{t, obj("Count", count)});
            JSONObject o = new JSONObject(true);
            o.putAll(tr);
            o.put("DecTotalPrice", cost(one, tr).getDoubleValue("decTotalPrice"));
            a.add(o);
        }
        return a;
    }

    /** A trader's customer service as the app's ConsultBean reads it: its WeChat, QQ and phone contacts. */
    private Object kefu(int traderID) {
        JSONObject t = find(st.traders, "TraderID", traderID);
        if (t == null) return "false";
        JSONObject o = new JSONObject(true);
        String[][] kinds = {{"WeixinList", "strWeixin"}, {"QQList", "strQQ"}, {"PhoneList", "strPhone"}};
        for (String[] kind : kinds) {
            JSONArray a = new JSONArray();
            for (Object k : t.getJSONArray("kefu")) {
                String code = ((JSONObject) k).getString(kind[1]);
                if (code != null) a.add(obj("strNickName", ((JSONObject) k).get("strKefuName"), "strCode", code));
            }
            o.put(kind[0], a);
        }
        return o;
    }

    /**
     * Order cost of some lines ({tag, {Count}}) bought through one trader, in the shape of modelOrderCost; all in yuan. The
     * purchasing fee the app shows (代购及转运费) includes the transport, so the rows add up to the total.
     */
    private JSONObject cost(List<JSONObject[]> lines, JSONObject trader) {
        double goods = 0, fee = 0, weight = 0;
        int currency = 1;
        for (JSONObject[] l : lines) {
            int n = l[1].getIntValue("Count");
            goods += l[0].getDoubleValue("decTagPrice") * n;
            fee += l[0].getDoubleValue("decFremdnessFee") * n;
            weight += l[0].getDoubleValue("decWeight") * n;
            currency = l[0].getIntValue("iCurrency");
        }
        double rate = rate(currency);
        double goodsYuan = money(goods * rate), feeYuan = money(fee * rate);
        double transport = money(Math.ceil(weight) * trader.getDoubleValue("decTransportPerKg"));
        double purchasing = money(goods * rate * trader.getDoubleValue("decPurchasingRate"));
        return obj("iCurrency", currency, "decCommodityPrice", goodsYuan, "decFremdnessFee", feeYuan,
                "decTransportCost", transport, "decPurchasingFee", money(purchasing + transport), "decTax", 0, "decRealTax", 0,
                "decDiscounts", 0, "decTotalPrice", money(goodsYuan + feeYuan + transport + purchasing));
    }

    // ---- cart ----

    private Object addCart(Store.Req r) {
        JSONObject u = st.user(r, 'O');
        JSONObject t = tag(r.i("p_iCommodityTagID"));
        int trader = r.i("p_iTraderID"), count = r.i("p_iCount");
        if (!t.getJSONArray("traders").contains(trader)) return obj("code", 400, "message", "该商家不代购此商品", "result", obj());
        if (count < 1) return obj("code", 400, "message", "请选择购买数量", "result", obj());
        for (JSONObject c : all(st.carts, "iUserID", u.get("iUserID"))) {
            if (c.getIntValue("iCommodityTagID") == t.getIntValue("iCommodityTagID") && c.getIntValue("iTraderID") == trader) {
                c.put("Count", c.getIntValue("Count") + count);
                return ok(obj("CartCommodityID", c.get("iCartCommodityID")));
            }
        }
        int id = st.next("cart", st.carts, "iCartCommodityID");
        st.carts.add(obj("iCartCommodityID", id, "iUserID", u.get("iUserID"), "iCommodityTagID", t.get("iCommodityTagID"),
                "iTraderID", trader, "Count", count));
        return ok(obj("CartCommodityID", id));
    }

    private String cartCount(Store.Req r) {
        int n = 0;
        for (JSONObject c : all(st.carts, "iUserID", st.user(r, 'S').get("iUserID"))) n += c.getIntValue("Count");
        return "" + n;
    }

    private JSONObject cartOut(JSONObject c) {
        JSONObject t = tag(c.getIntValue("iCommodityTagID"));
        JSONObject d = st.deal(t.getIntValue("iInfoID"));
        JSONObject m = st.mall(d.getString("strMallUrl"));
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.put("strTraderName", find(st.traders, "TraderID", c.get("iTraderID")).get("TraderName"));
        o.put("iInfoID", d.get("iInfoID"));
        o.put("InfoID", d.get("iInfoID"));
        o.put("strInfoTitle", d.get("strInfoTitle"));
        o.put("InfoTitle", d.get("strInfoTitle"));
        o.put("strMainImage", d.get("strMainImage"));
        o.put("MainImage", d.get("strMainImage"));
        o.put("decCommodityPrice", t.get("decTagPrice"));
        o.put("CommodityPrice", t.get("decTagPrice"));
        o.put("CommodityTag", t.get("strCommodityTagName"));
        o.put("strCommodityTagName", t.get("strCommodityTagName"));
        o.put("iCurrency", t.get("iCurrency"));
        o.put("strMallName", m.get("strMallName"));
        o.put("strMallUrl", m.get("strMallUrl"));
        o.put("iCountry", m.get("iCountry"));
        o.put("iIsInvalid", d.getIntValue("iIsPurchasing") == 1 ? 0 : 1);
        return o;
    }

    private JSONArray cartList(Store.Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : all(st.carts, "iUserID", st.user(r, 'L').get("iUserID"))) a.add(cartOut(c));
        return a;
    }

    private JSONObject ownCart(JSONObject u, String id) {
        JSONObject c = find(st.carts, "iCartCommodityID", id.trim());
        if (c == null || c.getIntValue("iUserID") != u.getIntValue("iUserID")) throw new Store.Fail(404, "购物车商品不存在");
        return c;
    }

    private String updateCart(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        List<JSONObject[]> changes = new ArrayList<>();
        for (String e : r.s("CartIDCountList").split(",")) {
            String[] p = e.split("_");
            if (p.length < 2 || !p[1].trim().matches("\\d+") || Integer.parseInt(p[1].trim()) < 1) return "false";
            changes.add(new JSONObject[]{ownCart(u, p[0]), obj("Count", Integer.parseInt(p[1].trim()))});
        }
        for (JSONObject[] c : changes) c[0].put("Count", c[1].get("Count"));
        return "true";
    }

    private String cancelCart(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        List<JSONObject> gone = new ArrayList<>();
        for (String id : r.s("CartIDList").split(",")) gone.add(ownCart(u, id));
        st.carts.removeAll(gone);
        return "true";
    }

    // ---- bills and coupons ----

    /** The lines of p_Commoditylist ("trader_tag_count[_fremdness_cash_byb]", comma-separated) grouped by trader and mall. */
    private Map<String, List<JSONObject[]>> groups(String commodityList) {
        Map<String, List<JSONObject[]>> g = new LinkedHashMap<>();
        for (String e : commodityList.split(",")) {
            String[] p = e.trim().split("_", -1);
            if (p.length < 3 || !p[0].matches("\\d+") || !p[1].matches("\\d+") || !p[2].matches("\\d+") || Integer.parseInt(p[2]) < 1) {
                throw new Store.Fail(400, "商品信息有误");
            }
            JSONObject t = tag(Integer.parseInt(p[1]));
            if (!t.getJSONArray("traders").contains(Integer.parseInt(p[0]))) throw new Store.Fail(400, "该商家不代购此商品");
            String key = p[0] + "|" + st.deal(t.getIntValue("iInfoID")).getString("strMallUrl");
            if (!g.containsKey(key)) g.put(key, new ArrayList<JSONObject[]>());
            g.get(key).add(new JSONObject[]{t, obj("Count", Integer.parseInt(p[2]), "codes",
                    p.length >= 6 ? new String[]{p[3], p[4], p[5]} : new String[0])});
        }
        return g;
    }

    /** One BillConfirmCategory: a trader and mall, its commodities and its cost with the given coupons taken off. */
    private JSONObject category(String key, List<JSONObject[]> lines, JSONObject u, Set<String> codes) {
        JSONObject trader = find(st.traders, "TraderID", key.split("\\|")[0]);
        JSONObject mall = st.mall(key.split("\\|", -1)[1]);
        JSONArray items = new JSONArray();
        for (JSONObject[] l : lines) {
            JSONObject t = tagOut(l[0]);
            items.add(obj("iCommodityTagID", t.get("iCommodityTagID"), "iInfoID", t.get("iInfoID"), "iQuantity", l[1].get("Count"),
                    "decCommodityPrice", t.get("decTagPrice"), "strCommodityTagName", t.get("strCommodityTagName"),
                    "strInfoTitle", t.get("strInfoTitle"), "strMainImage", t.get("strMainImage"), "decWeight", t.get("decWeight"),
                    "iCurrency", t.get("iCurrency")));
            for (Object c : (Object[]) l[1].get("codes")) if (!"".equals(c)) codes.add((String) c);
        }
        JSONObject cost = cost(lines, trader);
        double discount = 0;
        for (String code : codes) {
            JSONObject gift = usable(u, code, mall.getString("strMallUrl"));
            double amount = gift.getDoubleValue("strDiscounts");
            double baseAmount = gift.getIntValue("giftType") == FREMDNESS
                    ? cost.getDoubleValue("decPurchasingFee") - cost.getDoubleValue("decTransportCost")
                    : gift.getIntValue("giftType") == BYB ? cost.getDoubleValue("decCommodityPrice")
                    : cost.getDoubleValue("decTotalPrice") - discount;
            discount += Math.min(amount, baseAmount);
        }
        cost.put("decDiscounts", money(discount));
        cost.put("decTotalPrice", money(cost.getDoubleValue("decTotalPrice") - discount));
        return obj("iTraderID", trader.get("TraderID"), "TraderName", trader.get("TraderName"), "strTraderName", trader.get("TraderName"),
                "MallName", mall.get("strMallName"), "strMallName", mall.get("strMallName"), "strMallUrl", mall.get("strMallUrl"),
                "iOrderID", 0, "listOrdersCommodity", items, "modelOrderCost", cost);
    }

    private JSONObject bill(Store.Req r, char shape) {
        JSONObject u = st.user(r, shape);
        JSONArray cats = new JSONArray();
        for (Map.Entry<String, List<JSONObject[]>> e : groups(r.s("p_Commoditylist")).entrySet()) {
            cats.add(category(e.getKey(), e.getValue(), u, new LinkedHashSet<String>()));
        }
        StringBuilder carList = new StringBuilder();
        for (String id : r.s("p_CarList").split(",")) {
            if (id.trim().isEmpty()) continue;
            JSONObject c = ownCart(u, id);
            carList.append(carList.length() > 0 ? "," : "").append(c.get("iCartCommodityID")).append('_').append(c.get("iCommodityTagID"));
        }
        return obj("ordercarlist", carList.toString(), "orderlist", cats);
    }

    private Object orderPrice(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        Set<String> codes = new LinkedHashSet<>();
        for (String k : new String[]{"fremdnessCode", "cashCode", "bybCode"}) if (!r.s(k).isEmpty()) codes.add(r.s(k));
        Map.Entry<String, List<JSONObject[]>> e = groups(r.s("p_Commoditylist")).entrySet().iterator().next();
        return category(e.getKey(), e.getValue(), u, codes);
    }

    /** The gift of a coupon the user holds, unused and valid for the mall, or a refusal. */
    private JSONObject usable(JSONObject u, String code, String mallUrl) {
        JSONObject c = find(st.coupons, "strCouponCode", code);
        if (c == null || c.getIntValue("iUserID") != u.getIntValue("iUserID")) throw new Store.Fail(404, "优惠券不存在");
        if (c.getIntValue("receiveStatus") != 0) throw new Store.Fail(400, "优惠券已使用");
        JSONObject g = find(st.gifts, "iGiftID", c.get("iGiftID"));
        String mall = g.getString("strMallUrl");
        if (g.getString("dtEndTime").compareTo(now()) < 0) throw new Store.Fail(400, "优惠券已过期");
        if (mall != null && !mall.isEmpty() && !mall.equals(mallUrl)) throw new Store.Fail(400, "优惠券不适用于该商城");
        return g;
    }

    private JSONObject couponOut(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.put("gift", find(st.gifts, "iGiftID", c.get("iGiftID")));
        return o;
    }

    private JSONObject couponLists(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        Set<String> malls = new LinkedHashSet<>();
        for (String k : groups(r.s("p_Commoditylist")).keySet()) malls.add(k.split("\\|", -1)[1]);
        JSONArray fremdness = new JSONArray(), cash = new JSONArray(), byb = new JSONArray();
        for (JSONObject c : all(st.coupons, "iUserID", u.get("iUserID"))) {
            for (String mall : malls) {
                try {
                    int type = usable(u, c.getString("strCouponCode"), mall).getIntValue("giftType");
                    (type == FREMDNESS ? fremdness : type == CASH ? cash : byb).add(couponOut(c));
                    break;
                } catch (Store.Fail notForThisMall) {
                    // try the next mall of the list
                }
            }
        }
        return obj("FremdnessCouponList", fremdness, "CashCouponList", cash, "BybCouponList", byb);
    }

    private JSONObject bindTo(JSONObject u, String code) {
        JSONObject c = find(st.coupons, "strCouponCode", code);
        if (c == null) throw new Store.Fail(404, "优惠码不存在");
        if (c.getIntValue("iUserID") != 0 && c.getIntValue("iUserID") != u.getIntValue("iUserID")) throw new Store.Fail(400, "优惠码已被领取");
        c.put("iUserID", u.get("iUserID"));
        c.put("dtExchangeTime", now());
        return c;
    }

    private JSONObject receiveCoupon(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        try {
            JSONObject c = bindTo(u, r.s("couponCode"));
            for (String k : groups(r.s("p_Commoditylist")).keySet()) usable(u, c.getString("strCouponCode"), k.split("\\|", -1)[1]);
            JSONObject o = couponOut(c);
            o.put("couponReturn", obj("CouponReturnResult", true, "CouponReturnDes", "领取成功"));
            return o;
        } catch (Store.Fail f) {
            return obj("couponReturn", obj("CouponReturnResult", false, "CouponReturnDes", f.getMessage()));
        }
    }

    private JSONObject bindCoupon(Store.Req r) {
        JSONObject u = st.user(r, 'S');
        try {
            bindTo(u, r.s("couponCode"));
            return obj("CouponReturnResult", true, "CouponReturnDes", "绑定成功");
        } catch (Store.Fail f) {
            return obj("CouponReturnResult", false, "CouponReturnDes", f.getMessage());
        }
    }

    private Object giftDetail(int giftID) {
        JSONObject g = find(st.gifts, "iGiftID", giftID);
        if (g == null) return "false";
        JSONObject o = new JSONObject(true);
        o.putAll(g);
        o.put("GiftContent", g.get("strGiftContent"));
        o.put("MallUrl", g.get("strMallUrl"));
        return list(java.util.Collections.singletonList(o));
    }

    /** The older "my coupons" list (userID): newest first, of one gift (giftID) or of all ("0"). */
    private JSONArray exchangeList(Store.Req r) {
        JSONObject u = st.named(r, 'L', "userID");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : all(st.coupons, "iUserID", u.get("iUserID"))) {
            if (r.i("giftID") == 0 || r.i("giftID") == c.getIntValue("iGiftID")) l.add(0, c);
        }
        JSONArray a = new JSONArray();
        for (JSONObject c : page(l, r.page(), r.size())) {
            JSONObject g = find(st.gifts, "iGiftID", c.get("iGiftID"));
            a.add(obj("GiftID", c.getString("iGiftID"), "GiftName", g.get("strGiftName"), "GiftImage", g.get("strGiftImage"),
                    "MallUrl", g.get("strMallUrl"), "CouponCode", c.get("strCouponCode"), "CouponPwd", "", "EndTime", g.get("dtEndTime")));
        }
        return a;
    }

    private JSONArray addressList(Store.Req r) {
        List<JSONObject> l = all(st.addresses, "iUserID", st.user(r, 'L').get("iUserID"));
        JSONArray a = new JSONArray();
        for (JSONObject ad : l) a.add(ad.getIntValue("iIsDefault") == 1 ? 0 : a.size(), ad);
        return a;
    }

    private String setDefaultAddress(Store.Req r) {
        Object id = st.user(r, 'S').get("iUserID");
        JSONObject ad = find(st.addresses, "iAddressNumber", r.i("p_AddressNumber"));
        if (ad == null || !String.valueOf(id).equals(ad.getString("iUserID"))) return "false";
        for (JSONObject a : all(st.addresses, "iUserID", id)) a.put("iIsDefault", a == ad ? 1 : 0);
        return "true";
    }

    // ---- orders ----

    private JSONObject addOrder(Store.Req r) {
        JSONObject u = st.user(r, 'O');
        JSONObject ad = find(st.addresses, "iAddressNumber", r.i("p_AddressNumber"));
        if (ad == null || ad.getIntValue("iUserID") != u.getIntValue("iUserID")) return obj("code", 400, "message", "请选择收货地址", "result", obj());
        Map<String, List<JSONObject[]>> groups = groups(r.s("p_Commoditylist"));
        List<JSONObject> made = new ArrayList<>();
        List<Set<String>> codes = new ArrayList<>();
        Set<String> taken = new LinkedHashSet<>();
        for (Map.Entry<String, List<JSONObject[]>> e : groups.entrySet()) {
            Set<String> used = new LinkedHashSet<>();
            made.add(category(e.getKey(), e.getValue(), u, used));
            codes.add(used);
            for (String code : used) if (!taken.add(code)) throw new Store.Fail(400, "一张优惠券只能用于一个订单");
        }
        JSONArray out = new JSONArray();
        StringBuilder carList = new StringBuilder();
        for (int i = 0; i < made.size(); i++) {
            JSONObject o = made.get(i);
            int id = st.next("order", st.orders, "iOrderID");
            JSONArray items = new JSONArray();
            for (Object x : o.getJSONArray("listOrdersCommodity")) {
                JSONObject c = (JSONObject) x;
                for (JSONObject cart : all(st.carts, "iUserID", u.get("iUserID"))) {
                    if (cart.getIntValue("iCommodityTagID") == c.getIntValue("iCommodityTagID") && cart.getIntValue("iTraderID") == o.getIntValue("iTraderID")) {
                        st.carts.remove(cart);
                        carList.append(carList.length() > 0 ? "," : "").append(id).append('_').append(cart.get("iCartCommodityID"));
                    }
                }
                items.add(obj("iOrdersCommodityID", id * 100 + items.size() + 1, "iOrderID", id, "iInfoID", c.get("iInfoID"),
                        "iCommodityTagID", c.get("iCommodityTagID"), "strInfoTitle", c.get("strInfoTitle"), "strMainImage", c.get("strMainImage"),
                        "strCommodityTagName", c.get("strCommodityTagName"), "decCommodityPrice", c.get("decCommodityPrice"),
                        "iQuantity", c.get("iQuantity"), "iIsReview", 0, "iCancelType", 0,
                        "OrdersLogistics", obj("strFremdness", "", "strFremdnessNumber", "", "logisticsInfoList", new JSONArray())));
            }
            for (String code : codes.get(i)) find(st.coupons, "strCouponCode", code).put("receiveStatus", 1);
            o.put("iOrderID", id);
            o.put("iUserID", u.get("iUserID"));
            o.put("dtOrderTime", now());
            o.put("listOrdersCommodity", items);
            o.put("usedCoupons", list(codes.get(i)));
            o.put("logistics", new JSONArray());
            o.put("iIsRefund", 0);
            o.put("iIsRefundTax", 0);
            o.put("strCloseMark", "");
            o.put("strCloseTypeDes", "");
            for (String k : new String[]{"strContacts", "strMobilePhone", "strProvinceName", "strCityName", "strDistrictName", "strAddress", "strIDCardNumber"}) {
                o.put(k, ad.get(k));
            }
            setStatus(o, 1);
            st.orders.add(o);
            st.message(u.getIntValue("iUserID"), 1, "您的订单 " + id + " 已提交，请尽快付款");
            out.add(o);
        }
        return ok(obj("ordercarlist", carList.toString(), "orderlist", out));
    }

    /** Moves an order to a status and logs it (the order oldest first, each item newest first; shipping names the carrier); 0 deletes it. */
    void setStatus(JSONObject o, int status) {
        if (status == 0) {
            st.orders.remove(o);
            return;
        }
        o.put("iOrderStatus", status);
        o.put("strOrderStatusDes", STATUS[status]);
        JSONObject step = obj("Time", now(), "Content", "订单" + STATUS[status]);
        o.getJSONArray("logistics").add(step);
        for (Object c : o.getJSONArray("listOrdersCommodity")) {
            JSONObject l = ((JSONObject) c).getJSONObject("OrdersLogistics");
            l.getJSONArray("logisticsInfoList").add(0, step);
            if (status == 5) {
                l.put("strFremdness", "UPS");
                l.put("strFremdnessNumber", "1Z" + o.get("iOrderID"));
            }
        }
    }

    private JSONObject myOrder(Store.Req r, char shape, String key) {
        JSONObject u = st.user(r, shape);
        JSONObject o = find(st.orders, "iOrderID", r.i(key));
        if (o == null || o.getIntValue("iUserID") != u.getIntValue("iUserID")) throw new Store.Fail(404, "订单不存在");
        return o;
    }

    private String changeOrder(Store.Req r, int[] from, int to) {
        JSONObject o = myOrder(r, 'S', "p_OrderID");
        int now = o.getIntValue("iOrderStatus");
        for (int f : from) {
            if (f != now) continue;
            if (to == 7) {
                o.put("strCloseTypeDes", "用户取消");
                o.put("strCloseMark", r.s("p_CloseMark"));
                if (now == 2) o.put("iIsRefund", 2);
                for (Object code : o.getJSONArray("usedCoupons")) find(st.coupons, "strCouponCode", code).put("receiveStatus", 0);
            }
            setStatus(o, to);
            return "true";
        }
        return "false";
    }

    private JSONArray orderList(Store.Req r) {
        JSONObject u = st.user(r, 'L');
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(st.orders, "iUserID", u.get("iUserID"))) {
            if (r.i("p_iOrderStatus") == 0 || o.getIntValue("iOrderStatus") == r.i("p_iOrderStatus")) l.add(0, o);
        }
        return list(page(l, r.page(), r.size()));
    }

    private Object logistics(Store.Req r) {
        JSONObject o = myOrder(r, 'S', "p_iOrderID");
        return o.getIntValue("iOrderStatus") >= 5 && o.getIntValue("iOrderStatus") <= 6 ? o : "{}";
    }

    private JSONArray orderedCommodities(Store.Req r) {
        JSONObject u = st.user(r, 'L');
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(st.orders, "iUserID", u.get("iUserID"))) {
            if (r.i("orderstatus") != 0 && o.getIntValue("iOrderStatus") != r.i("orderstatus")) continue;
            for (Object x : o.getJSONArray("listOrdersCommodity")) {
                JSONObject c = (JSONObject) x;
                JSONObject d = st.deal(c.getIntValue("iInfoID"));
                JSONObject cat = find(st.cats, "catUrl", d.getString("strCatUrl"));
                JSONObject parent = cat == null ? null : find(st.cats, "catUrl", cat.getString("parentUrl"));
                l.add(0, obj("InfoID", d.get("iInfoID"), "InfoTitle", d.get("strInfoTitle"), "MainImage", d.get("strMainImage"),
                        "CommodityPrice", c.get("decCommodityPrice"), "Currency", o.getJSONObject("modelOrderCost").get("iCurrency"),
                        "MallUrl", o.get("strMallUrl"), "MallName", o.get("strMallName"), "TraderID", o.get("iTraderID"),
                        "TraderName", o.get("strTraderName"), "ProUrl", d.get("strCatUrl"), "ProName", cat == null ? "" : cat.get("catName"),
                        "ParentUrl", parent == null ? "" : parent.get("catUrl"), "ParentName", parent == null ? "" : parent.get("catName"),
                        "OrderID", o.get("iOrderID")));
            }
        }
        JSONArray a = new JSONArray();
        a.add(obj("infocount", l.size(), "infolist", list(page(l, r.page(), r.size()))));
        return a;
    }

    private JSONObject reviewOrder(Store.Req r) {
        JSONObject u = st.user(r, 'O');
        JSONObject o = find(st.orders, "iOrderID", r.i("iOrderID"));
        if (o == null || o.getIntValue("iUserID") != u.getIntValue("iUserID")) return none("订单不存在");
        if (o.getIntValue("iOrderStatus") != 6) return obj("code", 400, "message", "订单完成后才能评价", "result", obj());
        if (r.s("strReviewContent").isEmpty()) return obj("code", 400, "message", "请填写评价内容", "result", obj());
        JSONObject trader = find(st.traders, "TraderID", o.get("iTraderID"));
        for (Object x : o.getJSONArray("listOrdersCommodity")) {
            JSONObject c = (JSONObject) x;
            if (c.getIntValue("iIsReview") == 1) return obj("code", 400, "message", "订单已评价", "result", obj());
            c.put("iIsReview", 1);
            st.orderReviews.add(obj("iReviewID", st.next("orderReview", st.orderReviews, "iReviewID"), "iOrderID", o.get("iOrderID"),
                    "iInfoID", c.get("iInfoID"), "iTraderID", o.get("iTraderID"), "iUserID", u.get("iUserID"),
                    "strNickName", u.get("strNickname"), "strHeadImage", u.get("strHeadImage"),
                    "strCommodityTagName", c.get("strCommodityTagName"), "strInfoTitle", c.get("strInfoTitle"),
                    "strReviewContent", r.s("strReviewContent"), "iReviewType", Math.max(1, Math.min(3, r.i("iReviewType"))),
                    "decDeliverySpeed", r.d("decDeliverySpeed"), "decLogisticsSpeed", r.d("decLogisticsSpeed"),
                    "decService", r.d("decService"), "decAccordWithDescription", r.d("decAccordWithDescription"), "dtReviewTime", now()));
        }
        int n = trader.getIntValue("ReviewCount");
        trader.put("DecService", money((trader.getDoubleValue("DecService") * n + r.d("decService")) / (n + 1)));
        trader.put("ReviewCount", n + 1);
        st.addScore(u, 10, 0);
        return st.score(10, 0);
    }

    private JSONObject orderReviews(Store.Req r, String field, int id) {
        List<JSONObject> l = new ArrayList<>();
        int[] counts = new int[4];
        for (JSONObject v : all(st.orderReviews, field, id)) {
            counts[v.getIntValue("iReviewType")]++;
            if (r.i("p_iReviewType") == 0 || v.getIntValue("iReviewType") == r.i("p_iReviewType")) l.add(0, v);
        }
        int size = r.size();
        return obj("ReviewInfoList", list(page(l, r.page(), size)), "iReviewCount", counts[1] + counts[2] + counts[3],
                "iGoodCount", counts[1], "iMiddleCount", counts[2], "iBadCount", counts[3], "iPageCount", (l.size() + size - 1) / size);
    }

    /**
     * The request a pay gateway is handed for unpaid orders of the user (orderlist, comma-separated): Alipay's order info,
     * UnionPay's trade number or WeChat's prepay fields; "false" for any other order. The gateways, stand-ins in the app,
     * answer unpaid, so no order moves on here.
     */
    private Object payRequest(String gateway, Store.Req r) {
        JSONObject u = st.user(r, 'S');
        double total = 0;
        for (String id : r.s("orderlist").split(",")) {
            JSONObject o = find(st.orders, "iOrderID", id.trim());
            if (o == null || o.getIntValue("iUserID") != u.getIntValue("iUserID") || o.getIntValue("iOrderStatus") != 1) return "false";
            total += o.getJSONObject("modelOrderCost").getDoubleValue("decTotalPrice");
        }
        String no = r.s("orderlist").replace(',', '-') + "-" + System.currentTimeMillis();
        if (gateway.equals("AppConsume.aspx")) return "TN" + no;
        if (gateway.equals("GetPrepayInfo")) {
            // WeChat Pay signs its app-pay fields with the merchant key over the sorted
            // parameters, and the app also needs an appid. This stub sends no appid, uses a fixed
            // partnerid, and makes sign only an MD5 of the trade number and total.
            return obj("partnerid", "10000001", "prepayid", "wx" + no, "noncestr", Store.md5(no).substring(0, 16),
                    "timestamp", "" + System.currentTimeMillis() / 1000, "package", "Sign=WXPay", "sign", Store.md5(no + total));
        }
        // Alipay order info also carries a sign and sign_type. This stub gives only a fixed
        // partner, the trade number, the subject and the total.
        return "partner=\"2088000000000001\"&out_trade_no=\"" + no + "\"&subject=\"订单 " + r.s("orderlist")
                + "\"&total_fee=\"" + money(total) + "\"";
    }

    /** The share-for-a-coupon activity; IsShare is 1 when the user may take part (an own order, or any signed-up user). */
    private JSONArray shareActivity(int userID, int orderID) {
        JSONObject o = new JSONObject(true);
        o.putAll(st.seed.getJSONObject("shareActivity"));
        JSONObject order = find(st.orders, "iOrderID", orderID);
        boolean may = st.userById(userID) != null && (orderID < 0 || order != null && order.getIntValue("iUserID") == userID);
        o.put("IsShare", may ? 1 : 0);
        o.put("ShareLink", o.getString("ShareLink") + "?u=" + userID);
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }
}
