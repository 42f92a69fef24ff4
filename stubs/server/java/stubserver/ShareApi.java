// Stand-in for the shop server (test scope): share orders, their comments, likes and collections, and follows.
// These methods answer raw text, mostly one object in an array: [{...}].
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.all;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.now;
import static stubserver.Store.obj;
import static stubserver.Store.page;

class ShareApi {
    private static final int SHARE = 3;
    private final Store st;

    ShareApi(Store st) {
        this.st = st;
    }

    Object handle(String m, Store.Req r) {
        switch (m) {
            case "GetShareShoppingInfo": return shareList(r, r.i("UserID"), 0, r.i("Selected") == 1, r.s("TagURL"), false);
            case "GetShareShoppingInfoByUserIDs": return shareList(r, r.i("LogUserID"), r.i("UserID"), false, "", r.i("LogUserID") == r.i("UserID"));
            case "GetShareShoppingInfoByBeUserIDs": return followedShares(r);
            case "GetShareShoppingInfoBySSID": return one(r, false);
            case "GetShareShoppingInfoBySSIDToRead": return one(r, true);
            case "GetReviewAndFloodInfoJson": return comments(r);
            case "GetPraise": return likes(r);
            case "InsertPraiseV2": return praise(r, true);
            case "InsertPraise": return praise(r, false);
            case "DelPraise": return unpraise(r);
            case "CollectInfoInsertOrDel": return star(r);
            case "InsertReviewShareShopping": return comment(r);
            case "DelShareShoppingInfo": return delete(r);
            case "InsertShareShoppingInfo": return publish(r, null);
            case "UpdateShareShoppingInfo": return publish(r, share(r.i("SSID")));
            case "UploadShareShoppingImageBase64":
            case "UploadIDCartImageBase64": return upload(r);
            case "GetInfoQueryByInfoIDPartVal": return goodInfo(r.i("InfoID"));
            case "GetCollectInfoByUserID": return starred(r);
            case "GetPraiseByInfoUserID": return liked(r);
            case "GetUserQueryByUserID": return wrap(social(st.named(r, 'S', "UserID"), 0));
            case "GetOtherCount": return wrap(social(st.named(r, 'S', "beuserid"), r.i("userid")));
            case "InsertFans": return follow(r, true);
            case "CancelFans": return follow(r, false);
            case "GetFansByUserID": return follows(r, "UserID", r.i("userid"));
            case "GetFansByBeUserID": return follows(r, "BeUserID", r.i("beuserid"));
            default: return null;
        }
    }

    private static String wrap(JSONObject o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return Store.json(a);
    }

    private static String result(boolean ok, Object... more) {
        JSONObject o = obj("result", ok ? "true" : "false");
        for (int i = 0; i < more.length; i += 2) o.put((String) more[i], more[i + 1]);
        return wrap(o);
    }

    private JSONObject share(int ssid) {
        JSONObject s = find(st.shares, "SSID", ssid);
        if (s == null) throw new Store.Fail(404, "晒单不存在");
        return s;
    }

    private List<JSONObject> praisesOf(Object ssid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : all(st.praises, "InfoID", ssid)) if (p.getIntValue("InfoType") == SHARE && p.getIntValue("PraiseVal") == 1) l.add(p);
        return l;
    }

    private JSONObject starOf(int userID, Object ssid) {
        for (JSONObject c : all(st.collects, "iUserID", userID)) {
            if (c.getIntValue("InfoType") == SHARE && c.getString("InfoID").equals("" + ssid)) return c;
        }
        return null;
    }

    /** A share order as the list and detail screens read it, seen by the viewer (liked, starred). */
    private JSONObject out(JSONObject s, int viewer) {
        JSONObject u = st.userById(s.getIntValue("UserID"));
        JSONObject o = new JSONObject(true);
        o.putAll(s);
        o.put("NickName", u.get("strNickname"));
        o.put("Nickname", u.get("strNickname"));
        o.put("HeadImage", u.get("strHeadImage"));
        o.put("UserHeadImage", u.get("strHeadImage"));
        JSONObject d = st.deal(s.getIntValue("InfoID"));
        if (d != null) {
            o.put("InfoId", d.get("iInfoID"));
            o.put("InfoTitle", d.get("strInfoTitle"));
            o.put("InfoType", d.get("infoType"));
            o.put("CommodityPrice", d.get("strCommodityPrice"));
            o.put("CMainImage", d.get("strMainImage"));
        }
        List<JSONObject> likes = praisesOf(s.get("SSID"));
        JSONArray heads = new JSONArray();
        boolean liked = false;
        for (JSONObject p : likes) {
            JSONObject lu = st.userById(p.getIntValue("UserID"));
            if (heads.size() < 8) heads.add(obj("UserID", lu.get("iUserID"), "HeadImage", lu.get("strHeadImage"), "NickName", lu.get("strNickname")));
            liked |= p.getIntValue("UserID") == viewer;
        }
        List<JSONObject> comments = all(st.reviews, "SSID", s.get("SSID"));
        JSONArray last = new JSONArray();
        for (int i = comments.size() - 1; i >= 0 && last.size() < 3; i--) {
            last.add(obj("ReviewID", comments.get(i).get("ReviewID"), "RNickname", comments.get(i).get("NickName"),
                    "RReviewContent", comments.get(i).get("ReviewContent")));
        }
        o.put("PraiseGoodCount", likes.size());
        o.put("praiscount", likes.size());
        o.put("praiseinfolist", heads);
        o.put("CommentCount", comments.size());
        o.put("reviewinfolist", last);
        o.put("PUserID", liked ? "" + viewer : "");
        o.put("PraiseVal", liked ? "1" : "");
        o.put("CUserID", viewer > 0 && starOf(viewer, s.get("SSID")) != null ? "" + viewer : "");
        return o;
    }

    private String listOut(List<JSONObject> l, Store.Req r, int viewer, JSONObject head) {
        JSONArray items = new JSONArray();
        for (JSONObject s : page(l, r.page(), r.size())) items.add(out(s, viewer));
        JSONObject o = obj("infocount", l.size(), "infolist", items);
        if (head != null) o.putAll(head);
        return wrap(o);
    }

    /** Newest first; the owner sees all own posts, everybody else only published ones (Status 1). */
    private String shareList(Store.Req r, int viewer, int owner, boolean selected, String tag, boolean own) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : all(st.shares, null, null)) {
            if (owner > 0 && s.getIntValue("UserID") != owner) continue;
            if (!own && s.getIntValue("Status") != 1) continue;
            if (selected && s.getIntValue("Selected") != 1) continue;
            if (!tag.isEmpty() && !tag.equals(s.getString("TagURL"))) continue;
            l.add(0, s);
        }
        JSONObject u = st.userById(owner);
        return listOut(l, r, viewer, u == null ? null : social(u, viewer));
    }

    private String followedShares(Store.Req r) {
        int viewer = r.i("LogUserID");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : all(st.shares, null, null)) {
            for (JSONObject f : all(st.fans, "UserID", viewer)) {
                if (f.getIntValue("BeUserID") == s.getIntValue("UserID") && s.getIntValue("Status") == 1) l.add(0, s);
            }
        }
        return listOut(l, r, viewer, null);
    }

    private String one(Store.Req r, boolean read) {
        r.shape = 'S';
        JSONObject s = share(r.i("SSID"));
        if (read) s.put("ReadCount", s.getIntValue("ReadCount") + 1);
        return wrap(out(s, r.i("UserID")));
    }

    private String comments(Store.Req r) {
        r.shape = 'S';
        share(r.i("SSID"));
        List<JSONObject> l = all(st.reviews, "SSID", r.i("SSID"));
        return wrap(obj("infocount", l.size(), "infolist", list(page(l, r.page(), r.size()))));
    }

    private String likes(Store.Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject p : page(praisesOf(r.i("InfoID")), r.page(), r.size())) {
            JSONObject u = st.userById(p.getIntValue("UserID"));
            a.add(obj("UserID", u.get("iUserID"), "NickName", u.get("strNickname"), "Nickname", u.get("strNickname"),
                    "HeadImage", u.get("strHeadImage"), "PraiseTime", p.get("PraiseTime")));
        }
        return Store.json(a);
    }

    private Object praise(Store.Req r, boolean v2) {
        JSONObject u = st.named(r, v2 ? 'O' : 'S', "UserID");
        JSONObject s = share(r.i("InfoID"));
        for (JSONObject p : praisesOf(s.get("SSID"))) {
            if (p.getIntValue("UserID") == u.getIntValue("iUserID")) {
                return v2 ? obj("code", 201, "message", "您已经赞过了", "result", obj()) : result(false);
            }
        }
        st.praises.add(obj("InfoID", s.get("SSID"), "InfoType", SHARE, "UserID", u.get("iUserID"), "PraiseVal", 1, "PraiseTime", now()));
        if (s.getIntValue("UserID") != u.getIntValue("iUserID")) {
            st.message(s.getIntValue("UserID"), 3, u.getString("strNickname") + " 赞了您的晒单《" + s.getString("SSTitle") + "》");
        }
        st.addScore(u, 1, 0);
        return v2 ? st.score(1, 0) : result(true);
    }

    private String unpraise(Store.Req r) {
        JSONObject u = st.named(r, 'S', "UserID");
        for (JSONObject p : praisesOf(r.i("InfoID"))) {
            if (p.getIntValue("UserID") == u.getIntValue("iUserID")) {
                st.praises.remove(p);
                return result(true);
            }
        }
        return result(false);
    }

    private String star(Store.Req r) {
        JSONObject u = st.named(r, 'S', "UserID");
        JSONObject s = share(r.i("InfoID"));
        JSONObject c = starOf(u.getIntValue("iUserID"), s.get("SSID"));
        if (c != null) {
            st.collects.remove(c);
            return result(true, "action", "del");
        }
        st.collects.add(obj("iUserID", u.get("iUserID"), "InfoID", s.get("SSID"), "InfoType", SHARE, "CollectTime", now()));
        return result(true, "action", "add");
    }

    private String comment(Store.Req r) {
        JSONObject u = st.named(r, 'S', "UserID");
        JSONObject s = share(r.i("SSID"));
        String text = r.s("ReviewContent");
        if (text.isEmpty()) return result(false, "message", "评论内容不能为空");
        JSONObject cite = find(st.reviews, "ReviewID", r.i("CiteReviewID"));
        if (cite != null && cite.getIntValue("SSID") != s.getIntValue("SSID")) cite = null;
        int id = st.next("review", st.reviews, "ReviewID");
        st.reviews.add(obj("ReviewID", id, "SSID", s.get("SSID"), "UserID", u.get("iUserID"), "NickName", u.get("strNickname"),
                "Nickname", u.get("strNickname"), "HeadImage", u.get("strHeadImage"), "UserHeadImage", u.get("strHeadImage"),
                "ReviewContent", text, "ReviewTime", now(), "CiteReviewID", cite == null ? 0 : cite.get("ReviewID"),
                "CiteNickname", cite == null ? "" : cite.get("NickName")));
        if (s.getIntValue("UserID") != u.getIntValue("iUserID")) {
            st.message(s.getIntValue("UserID"), 3, u.getString("strNickname") + " 评论了您的晒单：" + text);
        }
        if (cite != null && cite.getIntValue("UserID") != u.getIntValue("iUserID")) {
            st.message(cite.getIntValue("UserID"), 2, u.getString("strNickname") + " 回复了您：" + text);
        }
        return result(true, "ReviewID", id);
    }

    private String delete(Store.Req r) {
        JSONObject u = st.named(r, 'S', "UserID");
        JSONObject s = share(r.i("SSID"));
        if (s.getIntValue("UserID") != u.getIntValue("iUserID")) return result(false, "message", "只能删除自己的晒单");
        st.shares.remove(s);
        return result(true);
    }

    /** A new share order (published at once), or an edit of the author's own. */
    private String publish(Store.Req r, JSONObject old) {
        JSONObject u = st.named(r, 'S', "UserID");
        if (old != null && old.getIntValue("UserID") != u.getIntValue("iUserID")) return result(false, "message", "只能编辑自己的晒单");
        JSONArray tags;
        try {
            tags = JSON.parseArray(r.s("ImageTags"));
        } catch (RuntimeException e) {
            tags = null;
        }
        String main = r.s("MainImage");
        if (tags == null || tags.isEmpty()) {
            if (main.isEmpty()) return result(false, "message", "请上传晒单图片");
            tags = JSON.parseArray("[{\"imgname\":" + Store.json(main) + ",\"imgtag\":[]}]");
        }
        JSONObject s = old != null ? old : obj("SSID", st.next("share", st.shares, "SSID"), "UserID", u.get("iUserID"),
                "Selected", 0, "Status", 1, "TagURL", "", "ReadCount", 0);
        s.put("SSTitle", r.s("SSTitle"));
        s.put("InfoContent", r.s("InfoContent"));
        s.put("MainImage", main.isEmpty() ? tags.getJSONObject(0).getString("imgname") : main);
        s.put("ImageTags", tags);
        s.put("InfoID", r.i("InfoID"));
        s.put("OrderID", r.i("OrderID"));
        s.put("UpdateTime", now());
        if (old == null) st.shares.add(s);
        st.addScore(u, 5, 0);
        return result(true, "SSID", s.get("SSID"));
    }

    private String upload(Store.Req r) {
        String url = st.upload(r.s("_Image"), r.s("_format"));
        return url == null ? "false" : url;
    }

    private String goodInfo(int infoID) {
        JSONObject d = st.deal(infoID);
        if (d == null) return "[]";
        JSONObject o = st.dealOut(d);
        o.put("InfoId", d.get("iInfoID"));
        o.put("MallName", st.mall(d.getString("strMallUrl")).get("strMallName"));
        return wrap(o);
    }

    /** The share orders a user collected, newest first, as the collection screens read them: InfoID is the share order, PostUserID its author. */
    private String starred(Store.Req r) {
        int user = st.named(r, 'S', "UserID").getIntValue("iUserID");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : all(st.collects, "iUserID", user)) {
            JSONObject s = c.getIntValue("InfoType") == SHARE ? find(st.shares, "SSID", c.get("InfoID")) : null;
            if (s != null) l.add(0, obj("InfoID", s.get("SSID"), "PostUserID", s.get("UserID"), "UserID", user,
                    "InfoTitle", s.get("SSTitle"), "InfoImage", s.get("MainImage"), "InfoType", SHARE, "CollectTime", c.get("CollectTime")));
        }
        return wrap(obj("infocount", l.size(), "infolist", list(page(l, r.page(), r.size()))));
    }

    private String liked(Store.Req r) {
        int user = st.user(r, 'S').getIntValue("iUserID");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : all(st.praises, "UserID", user)) {
            JSONObject s = p.getIntValue("InfoType") == SHARE ? find(st.shares, "SSID", p.get("InfoID")) : null;
            if (s != null) l.add(0, s);
        }
        return listOut(l, r, user, null);
    }

    /** A user's share-order profile: shares, likes received, followers (BeFansCount), following (FansCount), and whether the viewer follows. */
    private JSONObject social(JSONObject u, int viewer) {
        int id = u.getIntValue("iUserID"), shares = 0, likes = 0;
        for (JSONObject s : all(st.shares, "UserID", id)) {
            shares++;
            likes += praisesOf(s.get("SSID")).size();
        }
        boolean follows = false;
        for (JSONObject f : all(st.fans, "UserID", viewer)) follows |= f.getIntValue("BeUserID") == id;
        return obj("UserID", id, "Nickname", u.get("strNickname"), "NickName", u.get("strNickname"), "HeadImage", u.get("strHeadImage"),
                "SSCount", shares, "GCount", likes, "AreCount", all(st.praises, "UserID", id).size(),
                "FansCount", all(st.fans, "UserID", id).size(), "BeFansCount", all(st.fans, "BeUserID", id).size(),
                "IsFUserID", follows ? "" + viewer : null, "SSID", 0);
    }

    private String follow(Store.Req r, boolean on) {
        JSONObject u = st.user(r, 'S');
        JSONObject other = st.userById(r.i("beuserid"));
        if (other == null || other == u) return result(false, "message", "不能关注该用户");
        for (JSONObject f : all(st.fans, "UserID", u.get("iUserID"))) {
            if (f.getIntValue("BeUserID") == other.getIntValue("iUserID")) {
                if (!on) st.fans.remove(f);
                return result(true);
            }
        }
        if (!on) return result(false, "message", "尚未关注");
        st.fans.add(obj("UserID", u.get("iUserID"), "BeUserID", other.get("iUserID"), "FansTime", now()));
        st.message(other.getIntValue("iUserID"), 3, u.getString("strNickname") + " 关注了您");
        return result(true);
    }

    /** Follow rows where field is the user: "UserID" lists whom the user follows, "BeUserID" the user's followers. */
    private String follows(Store.Req r, String field, int userID) {
        r.shape = 'S';
        JSONArray a = new JSONArray();
        for (JSONObject f : all(st.fans, field, userID)) {
            JSONObject fan = st.userById(f.getIntValue("UserID")), be = st.userById(f.getIntValue("BeUserID"));
            a.add(obj("UserID", fan.get("iUserID"), "Nickname", fan.get("strNickname"), "HeadImage", fan.get("strHeadImage"),
                    "BeUserID", be.get("iUserID"), "BeNickname", be.get("strNickname"), "BeHeadImage", be.get("strHeadImage"),
                    "FansTime", f.get("FansTime")));
        }
        return wrap(obj("UserID", userID, "BeUserID", userID, "infocount", a.size(), "infolist", list(page(a, r.page(), r.size()))));
    }
}
