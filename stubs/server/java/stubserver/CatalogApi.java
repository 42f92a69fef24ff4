// Stand-in for the shop server (test scope): deals, home page, categories, brands, malls, search, reviews and votes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.all;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.none;
import static stubserver.Store.now;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;

class CatalogApi {
    private final Store st;

    CatalogApi(Store st) {
        this.st = st;
    }

    Object handle(String m, Store.Req r) {
        switch (m) {
            case "HomePageShow": return homePage(r);
            case "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson": return st.dealsOut(page(filter(r, true), r.page(), r.size()));
            case "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop":
            case "GetInfoListWithBrandJson": return st.dealsOut(page(filter(r, false), r.page(), r.size()));
            case "GetInfoListWithBrandJson_V2": return searchV2(r);
            case "GetNewInfoDetial": return detail(r.i("iInfoID", "infoID"));
            case "TransLateContent": return translate(r.i("infoID"));
            case "VoteJsonV2": return vote(r, true);
            case "VoteJson": return vote(r, false);
            case "AddScoreOrGold": return addScore(r);
            case "SetCollectInfoJson": return collect(r);
            case "GetCollectInfoIDJson": return collected(r, true);
            case "GetCollectInfoJson": return collected(r, false);
            case "GetInfoReviewWithClientLanTypeJson": return reviews(r);
            case "GetUserReviewListJson": return userReviews(r, true);
            case "GetUserReceiveReviewListJson": return userReviews(r, false);
            case "ReviewInfoInsertWithAppIDAndAppNameJson": return review(r, false);
            case "ReviewInfoInsertWithAppIDAndAppNameJsonV2": return review(r, true);
            case "MayLikeCatInfoListQueryJson_V2":
            case "MayLikeCatInfoListQueryJson": return mayLike(r.i("infoID"), r.s("catUrl"), r.i("mayLikeCatCount"));
            case "SpecialListQuery": return specials(r, false);
            case "SpecialListQueryWithInfo": return specials(r, true);
            case "SpecialInfoBySpecialID": return orFalse(special(find(st.specials, "iSpecialID", r.i("p_iSpecialID")), true));
            case "BrandExclusiveListQueryWithInfo": return exclusives(r);
            case "BrandExclusiveListQuery": return ok(exclusives(r));
            case "BrandExclusiveInfoByBrandExclusiveID": return exclusive(r.i("iBrandExclusiveID"));
            case "GetNewOrdersCommodityList": return newestOrdered(r);
            case "GetActivityInfo": return ok(st.seed.getJSONObject("activity"));
            case "GetAppUpdateInfoWithPackageNameJson": return update(r);
            case "daigoushuomingjson.txt": return st.seed.getJSONObject("zhigou");
            case "GetHotTagGroupJson": return hotTags("");
            case "GetAssociationTagJson": return hotTags(r.s("keyWord").toLowerCase());
            case "GetHotCatBrand": return ok(hotCatBrands());
            case "GetBrandList": return brandList();
            case "GetThreeLevelCatagoryListJson": return ok(children(r.s("parentUrl"), true));
            case "GetChildCatagoryListJson": return children(r.s("parentUrl"), false);
            case "GetParentCatagoryListJson": return children("", false);
            case "GetMallCatagoryListJson": return mallList(r.i("mallNation"));
            default: return null;
        }
    }

    static Object orFalse(Object reply) {
        return reply == null ? "false" : reply;
    }

    // ---- lists and search ----

    private boolean inCat(String cat, String[] urls) {
        for (String c = cat; c != null && !c.isEmpty(); ) {
            if (Arrays.asList(urls).contains(c)) return true;
            JSONObject o = find(st.cats, "catUrl", c);
            c = o == null ? null : o.getString("parentUrl");
        }
        return false;
    }

    private static String[] split(String s) {
        return s.isEmpty() ? new String[0] : s.split(",");
    }

    private String text(JSONObject d) {
        JSONObject c = find(st.cats, "catUrl", d.getString("strCatUrl"));
        return (d.getString("strInfoTitle") + " " + d.getString("strInfoContent") + " " + d.getString("tags") + " "
                + st.brand(d.getString("strBrandUrl")).getString("strBrandName") + " "
                + st.mall(d.getString("strMallUrl")).getString("strMallName") + " "
                + (c == null ? "" : c.getString("catName"))).toLowerCase();
    }

    /** Deals matching the request's filters, sorted as asked (top deals first when topFirst and no order given). */
    List<JSONObject> filter(Store.Req r, boolean topFirst) {
        String[] cats = split(r.s("catUrl")), brandUrls = split(r.s("brandUrl")), mallUrls = split(r.s("mallUrl")),
                except = split(r.s("exceptMallUrl")), words = split(r.s("keyWord").toLowerCase());
        String tag = r.s("tagUrl"), bright = r.s("brightUrl");
        double small = r.d("smallPrice"), big = r.d("bigPrice");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject d : all(st.deals, null, null)) {
            double price = d.getDoubleValue("decMinPriceRMB");
            String mall = d.getString("strMallUrl");
            if (cats.length > 0 && !inCat(d.getString("strCatUrl"), cats)) continue;
            if (brandUrls.length > 0 && !Arrays.asList(brandUrls).contains(d.getString("strBrandUrl"))) continue;
            if (mallUrls.length > 0 && !Arrays.asList(mallUrls).contains(mall)) continue;
            if (Arrays.asList(except).contains(mall)) continue;
            if (!tag.isEmpty() && !d.getJSONArray("tags").contains(tag)) continue;
            if (!bright.isEmpty() && !bright.equals(d.getString("strBrightUrl"))) continue;
            if (r.i("homeShow") == 1 && d.getIntValue("homeShow") != 1) continue;
            if (r.i("isPurchasing") == 1 && d.getIntValue("iIsPurchasing") != 1) continue;
            if (r.i("infoNation") > 0 && d.getIntValue("btInfoNation") != r.i("infoNation")) continue;
            if ((small > 0 && price < small) || (big > 0 && price > big)) continue;
            boolean match = true;
            for (String w : words) match &= text(d).contains(w.trim());
            if (match) l.add(d);
        }
        final int order = r.i("orderBy");
        final boolean top = topFirst && order == 0;
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (top && a.getIntValue("iIsTop") != b.getIntValue("iIsTop")) return b.getIntValue("iIsTop") - a.getIntValue("iIsTop");
                if (order == 2) return Double.compare(a.getDoubleValue("decMinPriceRMB"), b.getDoubleValue("decMinPriceRMB"));
                if (order == 3) return Double.compare(b.getDoubleValue("decMinPriceRMB"), a.getDoubleValue("decMinPriceRMB"));
                if (order == 4) return hot(b) - hot(a);
                return b.getString("dtUpdateTime").compareTo(a.getString("dtUpdateTime"));
            }
        });
        return l;
    }

    private static int hot(JSONObject d) {
        return d.getIntValue("iInfoReview") + d.getIntValue("iIsGood");
    }

    /** Search results with the category, brand and mall filters that the matching deals offer. */
    private JSONObject searchV2(Store.Req r) {
        List<JSONObject> l = filter(r, true);
        List<JSONObject> p = page(l, r.page(), r.size());
        if (p.isEmpty()) return none("没有更多了");
        Map<String, JSONObject> cats = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), malls = new LinkedHashMap<>();
        for (JSONObject d : l) {
            JSONObject c = find(st.cats, "catUrl", d.getString("strCatUrl"));
            if (c != null) cats.put(c.getString("catUrl"), tag(c.getString("catName"), c.getString("catUrl"), "CatUrl"));
            JSONObject b = st.brand(d.getString("strBrandUrl"));
            brands.put(b.getString("strBrandUrl"), tag(b.getString("strBrandName"), b.getString("strBrandUrl"), "BrandUrl"));
            JSONObject m = st.mall(d.getString("strMallUrl"));
            malls.put(m.getString("strMallUrl"), tag(m.getString("strMallName"), m.getString("strMallUrl"), "MallUrl"));
        }
        JSONArray filters = new JSONArray();
        filters.add(obj("strGroupUrl", "CatUrl", "strGroupName", "分类", "listHotTag", list(cats.values())));
        filters.add(obj("strGroupUrl", "BrandUrl", "strGroupName", "品牌", "listHotTag", list(brands.values())));
        filters.add(obj("strGroupUrl", "MallUrl", "strGroupName", "商城", "listHotTag", list(malls.values())));
        return ok(obj("infoList", st.dealsOut(p), "filterList", filters, "infoCount", l.size()));
    }

    private static JSONObject tag(String name, String url, String group) {
        return obj("strTagName", name, "strFullTagName", name, "strTagUrl", url, "strGroupUrl", group, "orderby", 0);
    }

    private JSONArray mayLike(int infoID, String catUrl, int count) {
        JSONObject d = st.deal(infoID);
        String cat = !catUrl.isEmpty() ? catUrl : d == null ? "" : d.getString("strCatUrl");
        JSONObject c = find(st.cats, "catUrl", cat);
        String[] urls = {cat, c == null ? cat : c.getString("parentUrl")};
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(st.deals, null, null)) {
            if (o != d && (cat.isEmpty() || inCat(o.getString("strCatUrl"), urls))) l.add(o);
        }
        return st.dealsOut(page(l, 1, count > 0 ? count : 8));
    }

    // ---- home page, specials, brand exclusives ----

    private JSONObject homePage(Store.Req r) {
        Store.Req q = new Store.Req(Collections.singletonMap("mallurl", r.s("mallUrl")), r.host);
        JSONArray a = new JSONArray();
        a.add(section("IcoData", "", st.menus));
        a.add(section("HotData", "热门推荐", banners()));
        a.add(section("OrdersCommodityData", "大家都在买", newestOrdered(q)));
        a.add(section("SpecialData", "限时特卖", specials(q, true)));
        a.add(section("BrandExclusiveData", "品牌馆", exclusives(q)));
        return ok(a);
    }

    /** The banners (PromotionModel): the top-level specials and the brand exclusives, linked as the app's gotoView reads them. */
    private JSONArray banners() {
        JSONArray a = new JSONArray();
        for (JSONObject s : all(st.specials, "iParentSpecialID", 0)) {
            a.add(obj("ProName", s.getString("strSpecialName"), "ProImage", s.getString("strSpecialImage"),
                    "ProWebsite", "http://m.shop.example/special/" + s.getIntValue("iSpecialID") + "/"));
        }
        for (JSONObject e : all(st.exclusives, null, null)) {
            a.add(obj("ProName", e.getString("strBrandExclusiveTitle"), "ProImage", e.getString("strBrandImage"),
                    "ProWebsite", "http://m.shop.example/brandexclusive/" + e.getIntValue("iBrandExclusiveID") + "/"));
        }
        return a;
    }

    private static JSONObject section(String type, String title, JSONArray result) {
        return obj("modelType", type, "title", title, "result", Store.json(result));
    }

    private JSONArray picks(JSONObject o) {
        List<JSONObject> l = new ArrayList<>();
        for (Object id : o.getJSONArray("infoIDs")) if (st.deal((Integer) id) != null) l.add(st.deal((Integer) id));
        return st.dealsOut(l);
    }

    private JSONObject special(JSONObject s, boolean withInfo) {
        if (s == null) return null;
        JSONObject o = new JSONObject(true);
        o.putAll(s);
        JSONObject parent = find(st.specials, "iSpecialID", s.getIntValue("iParentSpecialID"));
        o.put("strParentSpecialName", parent == null ? "" : parent.getString("strSpecialName"));
        if (withInfo) o.put("listRecommendInfo", picks(s));
        return o;
    }

    private JSONArray specials(Store.Req r, boolean withInfo) {
        JSONArray a = new JSONArray();
        for (JSONObject s : all(st.specials, "iParentSpecialID", r.i("p_iParentSpecialID"))) {
            if (r.i("p_btSpecialType") != 0 && s.getIntValue("btSpecialType") != r.i("p_btSpecialType")) continue;
            a.add(s);
        }
        JSONArray out = new JSONArray();
        for (Object s : page(a, r.page(), r.size())) out.add(special((JSONObject) s, withInfo));
        return out;
    }

    private JSONObject exclusiveOut(JSONObject e) {
        JSONObject o = new JSONObject(true);
        o.putAll(e);
        o.put("listRecommendInfo", picks(e));
        return o;
    }

    private JSONArray exclusives(Store.Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject e : page(all(st.exclusives, null, null), r.page(), r.size())) a.add(exclusiveOut(e));
        return a;
    }

    private JSONObject exclusive(int id) {
        JSONObject e = find(st.exclusives, "iBrandExclusiveID", id);
        return e == null ? none("品牌馆不存在") : ok(exclusiveOut(e));
    }

    /** Deals most recently ordered, newest first; purchasable deals fill in while there are few orders. */
    private JSONArray newestOrdered(Store.Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            for (Object c : st.orders.getJSONObject(i).getJSONArray("listOrdersCommodity")) {
                JSONObject d = st.deal(((JSONObject) c).getIntValue("iInfoID"));
                if (d != null && !l.contains(d)) l.add(d);
            }
        }
        for (JSONObject d : filter(r, false)) if (d.getIntValue("iIsPurchasing") == 1 && !l.contains(d)) l.add(d);
        return st.dealsOut(page(l, r.page(), r.size()));
    }

    // ---- detail ----

    private Object detail(int id) {
        JSONObject d = st.deal(id);
        if (d == null) return "false";
        JSONObject info = st.dealOut(d);
        info.put("user", obj("strNickname", d.getString("strEditor")));
        info.put("editor", obj("strNickname", d.getString("strEditor"), "strEditorName", d.getString("strEditor")));
        JSONArray rv = new JSONArray();
        List<JSONObject> l = all(st.reviews, "InfoID", id);
        Collections.reverse(l);
        for (JSONObject v : page(l, 1, 3)) {
            rv.add(obj("user", obj("iUserID", v.get("UserID"), "strUserName", v.get("UserName"), "strNickName", v.get("NickName"),
                    "strHeadImage", v.get("UserHeadImage")), "dtReviewTime", v.get("ReviewTime"), "strReviewContent", v.get("ReviewContent")));
        }
        JSONArray ss = new JSONArray();
        for (JSONObject s : all(st.shares, "InfoID", id)) {
            JSONObject u = st.userById(s.getIntValue("UserID"));
            ss.add(obj("iSSID", s.get("SSID"), "strMainImage", s.get("MainImage"), "strNickName", u.get("strNickname"),
                    "strHeadImage", u.get("strHeadImage"), "iCommentCount", all(st.reviews, "SSID", s.get("SSID")).size(),
                    "iPraiseGoodCount", all(st.praises, "InfoID", s.get("SSID")).size()));
        }
        JSONObject b = st.brand(d.getString("strBrandUrl"));
        return obj("GetInfoData", obj("result", info), "GetInfoReview", obj("result", rv, "rowscount", l.size()),
                "GetOrdersCommodityReviewCountByInfoID", obj("result", all(st.orderReviews, "iInfoID", id).size()),
                "GetShareShoppingInfoListByInfoID", obj("result", ss), "GetInfoBrandData", obj("result", b));
    }

    private Object translate(int id) {
        JSONObject d = st.deal(id);
        return d == null ? "false" : obj("result", obj("Content", d.getString("strTranslation")));
    }

    // ---- votes, collections, reviews ----

    private Object vote(Store.Req r, boolean v2) {
        JSONObject u = st.named(r, v2 ? 'O' : 'S', "userID");
        JSONObject d = st.deal(r.i("infoID"));
        if (d == null) throw new Store.Fail(404, "文章不存在");
        String key = "vote:" + u.get("iUserID") + ":" + d.get("iInfoID");
        if (!st.done.add(key)) return v2 ? obj("code", 201, "message", "您已经评价过了", "result", obj()) : "0";
        String field = r.i("voteRate") >= 0 ? "iIsGood" : "iIsBad";
        d.put(field, d.getIntValue(field) + 1);
        st.addScore(u, 1, 0);
        return v2 ? st.score(1, 0) : "1";
    }

    /** Scores for an action (e.g. 10, sharing), once a day for each action and deal. */
    private JSONObject addScore(Store.Req r) {
        JSONObject u = st.user(r, 'O');
        String key = "score:" + u.get("iUserID") + ":" + r.i("iActionType") + ":" + r.i("iInfoID") + ":" + now().substring(0, 10);
        if (!st.done.add(key)) return obj("code", 201, "message", "今天已经得过积分了", "result", obj());
        st.addScore(u, 2, 0);
        return st.score(2, 0);
    }

    private Object collect(Store.Req r) {
        JSONObject u = st.named(r, 'S', "userID");
        int id = r.i("infoID");
        if (st.deal(id) == null) throw new Store.Fail(404, "文章不存在");
        for (JSONObject c : all(st.collects, "iUserID", u.get("iUserID"))) {
            if (c.getIntValue("InfoType") == 0 && c.getIntValue("InfoID") == id) {
                st.collects.remove(c);
                return "1";
            }
        }
        st.collects.add(obj("iUserID", u.get("iUserID"), "InfoID", id, "InfoType", 0, "CollectTime", now()));
        return "0";
    }

    private JSONArray collected(Store.Req r, boolean idsOnly) {
        r.shape = 'L';
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : all(st.collects, "iUserID", r.i("userID"))) if (c.getIntValue("InfoType") == 0) l.add(0, c);
        JSONArray a = new JSONArray();
        for (JSONObject c : page(l, r.page(), r.size())) {
            JSONObject o = idsOnly ? obj("InfoID", c.get("InfoID")) : st.dealOut(st.deal(c.getIntValue("InfoID")));
            o.put("CollectTime", c.get("CollectTime"));
            a.add(o);
        }
        return a;
    }

    private JSONArray reviews(Store.Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : all(st.reviews, "InfoID", r.i("infoID"))) l.add(0, v);
        return list(page(l, r.page(), r.size()));
    }

    /**
     * The older "my reviews" lists (userID): the deal reviews the user wrote (sent), or those others wrote on deals the
     * user reviewed (received); newest first.
     */
    private JSONArray userReviews(Store.Req r, boolean sent) {
        int me = st.named(r, 'L', "userID").getIntValue("iUserID");
        List<Integer> mine = new ArrayList<>();
        for (JSONObject v : all(st.reviews, "UserID", me)) mine.add(v.getIntValue("InfoID"));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : all(st.reviews, null, null)) {
            JSONObject d = st.deal(v.getIntValue("InfoID"));
            if (d == null || (v.getIntValue("UserID") == me) != sent || !mine.contains(d.getIntValue("iInfoID"))) continue;
            l.add(0, obj("InfoID", d.get("iInfoID"), "InfoTitle", d.get("strInfoTitle"), "InfoImage", d.get("strMainImage"),
                    "NickName", v.get("NickName"), "ReviewContent", v.get("ReviewContent"), "ReviewTime", v.get("ReviewTime")));
        }
        return list(page(l, r.page(), r.size()));
    }

    /** A new review (or reply, with citeReviewID), or with reviewID and no text a good/bad vote on that review. */
    private Object review(Store.Req r, boolean v2) {
        JSONObject u = st.named(r, v2 ? 'O' : 'S', "userID");
        JSONObject d = st.deal(r.i("infoID"));
        if (d == null) throw new Store.Fail(404, "文章不存在");
        String text = r.s("reviewContent");
        JSONObject old = find(st.reviews, "ReviewID", r.i("reviewID"));
        if (text.isEmpty()) {
            if (old == null || old.getIntValue("InfoID") != d.getIntValue("iInfoID")) throw new Store.Fail(400, "评论内容不能为空");
            String f = r.i("isBad") > 0 ? "IsBad" : "IsGood";
            old.put(f, old.getIntValue(f) + 1);
            return v2 ? st.score(0, 0) : "" + old.get("ReviewID");
        }
        int id = st.next("review", st.reviews, "ReviewID");
        JSONObject cite = find(st.reviews, "ReviewID", r.i("citeReviewID"));
        if (cite != null && cite.getIntValue("InfoID") != d.getIntValue("iInfoID")) cite = null;
        st.reviews.add(obj("ReviewID", id, "InfoID", d.get("iInfoID"), "UserID", u.get("iUserID"), "UserName", u.get("strUserName"),
                "NickName", u.get("strNickname"), "UserHeadImage", u.get("strHeadImage"), "ReviewContent", text,
                "ReviewTime", now(), "IsGood", 0, "IsBad", 0, "CiteReviewID", cite == null ? 0 : cite.get("ReviewID"),
                "CiteNickName", cite == null ? "" : cite.get("NickName"), "CiteReviewContent", cite == null ? "" : cite.get("ReviewContent")));
        d.put("iInfoReview", d.getIntValue("iInfoReview") + 1);
        if (cite != null && cite.getIntValue("UserID") != u.getIntValue("iUserID")) {
            st.message(cite.getIntValue("UserID"), 2, u.getString("strNickname") + " 回复了您的评论：" + text);
        }
        st.addScore(u, 2, 0);
        return v2 ? st.score(2, 0) : "" + id;
    }

    // ---- app info ----

    private JSONArray update(Store.Req r) {
        JSONObject o = new JSONObject(true);
        o.putAll(st.seed.getJSONObject("update"));
        o.put("ApiIP", r.host);
        o.put("GoApiIP", r.host);
        o.put("SoApi", r.host);
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    // ---- search tags, categories, brands, malls ----

    private JSONArray hotTags(String word) {
        JSONArray cats = new JSONArray(), brands = new JSONArray(), malls = new JSONArray(), words = new JSONArray();
        for (JSONObject c : all(st.cats, null, null)) {
            boolean topLevel = c.getString("parentUrl").isEmpty();
            if (word.isEmpty() ? topLevel : c.getString("catName").toLowerCase().contains(word)) {
                cats.add(tag(c.getString("catName"), c.getString("catUrl"), "CatUrl"));
            }
        }
        for (JSONObject b : all(st.brands, null, null)) {
            if ((b.getString("strBrandName") + " " + b.getString("strBrandEngName")).toLowerCase().contains(word)) {
                brands.add(tag(b.getString("strBrandName"), b.getString("strBrandUrl"), "BrandUrl"));
            }
        }
        for (JSONObject m : all(st.malls, null, null)) {
            if ((m.getString("strMallName") + " " + m.getString("strEngMallName")).toLowerCase().contains(word)) {
                malls.add(tag(m.getString("strMallName"), m.getString("strMallUrl"), "MallUrl"));
            }
        }
        for (Object k : st.seed.getJSONArray("keywords")) {
            if (((String) k).toLowerCase().contains(word)) words.add(tag((String) k, (String) k, "KeyWord"));
        }
        if (!word.isEmpty() && words.isEmpty()) words.add(tag(word, word, "KeyWord"));
        JSONArray a = new JSONArray();
        String[][] groups = {{"CatUrl", "热门分类"}, {"BrandUrl", "热门品牌"}, {"MallUrl", "热门商城"}, {"KeyWord", "热门搜索"}};
        JSONArray[] tagLists = {cats, brands, malls, words};
        for (int i = 0; i < 4; i++) {
            if (tagLists[i].isEmpty()) continue;
            if (word.isEmpty() && i < 3) tagLists[i].add(tag("全部", "", groups[i][0]));
            a.add(obj("strGroupUrl", groups[i][0], "strGroupName", groups[i][1], "listHotTag", tagLists[i]));
        }
        return a;
    }

    private JSONArray hotCatBrands() {
        JSONArray a = new JSONArray();
        for (JSONObject c : all(st.cats, "parentUrl", "")) {
            Map<String, JSONObject> bs = new LinkedHashMap<>();
            for (JSONObject d : all(st.deals, null, null)) {
                if (inCat(d.getString("strCatUrl"), new String[]{c.getString("catUrl")})) {
                    bs.put(d.getString("strBrandUrl"), st.brand(d.getString("strBrandUrl")));
                }
            }
            if (!bs.isEmpty()) {
                a.add(obj("strCatUrl", c.get("catUrl"), "strCatName", c.get("catName"), "listHotBrand", list(bs.values())));
            }
        }
        return a;
    }

    private JSONArray brandList() {
        List<JSONObject> l = all(st.brands, null, null);
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return (a.getString("BrandLetter") + a.getString("strBrandEngName"))
                        .compareTo(b.getString("BrandLetter") + b.getString("strBrandEngName"));
            }
        });
        return list(l);
    }

    private JSONArray children(String parent, boolean withChildren) {
        JSONArray a = new JSONArray();
        JSONObject p = find(st.cats, "catUrl", parent);
        for (JSONObject c : all(st.cats, "parentUrl", parent)) {
            JSONObject o = new JSONObject(true);
            o.putAll(c);
            o.put("parentName", p == null ? "" : p.get("catName"));
            if (withChildren) o.put("childList", children(c.getString("catUrl"), false));
            a.add(o);
        }
        return a;
    }

    private JSONArray mallList(int nation) {
        JSONArray a = new JSONArray();
        for (JSONObject m : all(st.malls, null, null)) if (nation == 0 || m.getIntValue("btNation") == nation) a.add(m);
        return a;
    }
}
