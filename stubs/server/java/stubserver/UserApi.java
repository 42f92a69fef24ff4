// Stand-in for the shop server (test scope): sign-in, captchas, registration, profile, check-in, messages and feedback.
// Social sign-in (APPOAuthVerifyLogin) is a sign-in service: its stand-in never signs anyone in.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.all;
import static stubserver.Store.find;
import static stubserver.Store.now;
import static stubserver.Store.obj;
import static stubserver.Store.ok;
import static stubserver.Store.page;
import static stubserver.Store.userFail;

class UserApi {
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    UserApi(Store st) {
        this.st = st;
    }

    Object handle(String m, Store.Req r) {
        switch (m) {
            case "UserLogin": return login(r);
            case "MobileLogin": return mobileLogin(r);
            case "MobileSendCaptcha": return sendCaptcha(r);
            case "MobileRegister": return register(r);
            case "UpdatePwdNicknameByMobile": return updateByMobile(r);
            case "MobileComplete": return bindMobile(r);
            case "GetUserInfo": return st.userInfo(st.user(r, 'U'));
            case "APPOAuthVerifyLogin": return "false";
            case "ResetPassWordWithClientLanTypeJson": return resetPassword(r.s("UserNameOrEmail"));
            case "CheckInJsonV2": return checkIn(r);
            case "CheckInJson": return oldCheckIn(r);
            case "UserMessageCountQueryJson": return oldUnread(r);
            case "UserUpdateWithAppIDAndAppNameJson": return updateProfile(r);
            case "PostInfoInsertWithAppIDAndAppNameJson": return postInfo(r);
            case "UserMessageCountQueryForNoReadJson": return unread(r);
            case "GetMessageListHtmlJson": return messages(r);
            case "UserMessageReadStatusUpdateJson": return markRead(r);
            case "UserMessageReadStatusUpdateByMessageID": return markOneRead(r.i("iMessageID"));
            case "InsertFeedback": return feedback(r);
            case "UploadHeadImageBase64": return headImage(r);
            case "InsertErrorMessage": return obj("bool", true);
            default: return null;
        }
    }

    private JSONObject byMobile(String mobile) {
        return find(st.users, "strMobile", mobile);
    }

    private JSONObject login(Store.Req r) {
        r.shape = 'U';
        String name = r.s("username");
        JSONObject u = find(st.users, "strUserName", name);
        if (u == null) u = byMobile(name);
        if (u == null) u = find(st.users, "strEmail", name);
        if (u == null) return userFail(105, "用户名或手机号不存在");
        if (!st.passwordOk(u, r.s("password"))) return userFail(104, "密码错误");
        return st.userInfo(u);
    }

    /** Checks the captcha last sent to the mobile; a null answer means it matches (and is used up). */
    private JSONObject captchaFails(String mobile, String code) {
        String sent = st.captchas.get(mobile);
        if (sent == null) return userFail(103, "验证码没有发送，或者过期");
        if (!sent.equals(code)) return userFail(102, "验证码不正确");
        st.captchas.remove(mobile);
        return null;
    }

    private JSONObject sendCaptcha(Store.Req r) {
        String mobile = r.s("mobile");
        int type = r.i("captchaType");
        JSONObject u = byMobile(mobile);
        if (!mobile.matches("1\\d{10}")) return obj("iResultCode", 101, "strResultDescription", "手机号格式不正确");
        if ((type == 1 || type == 4) && u != null) return obj("iResultCode", 201, "strResultDescription", "手机已被其他用户占用");
        if ((type == 2 || type == 3) && u == null) return obj("iResultCode", 106, "strResultDescription", "手机号不存在");
        st.captchas.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return obj("iResultCode", 0, "strResultDescription", "验证码已发送");
    }

    private JSONObject mobileLogin(Store.Req r) {
        JSONObject u = byMobile(r.s("mobile"));
        if (u == null) return userFail(106, "手机号不存在");
        JSONObject fail = captchaFails(r.s("mobile"), r.s("captcha"));
        return fail != null ? fail : st.userInfo(u);
    }

    private boolean nicknameTaken(String nickname, JSONObject self) {
        JSONObject other = find(st.users, "strNickname", nickname);
        return other != null && other != self;
    }

    private JSONObject register(Store.Req r) {
        String mobile = r.s("mobile"), nickname = r.s("nickname");
        String plain = st.decrypt(r.s("password"));
        if (!mobile.matches("1\\d{10}")) return userFail(101, "手机号格式不正确");
        if (byMobile(mobile) != null) return userFail(201, "手机已被其他用户占用");
        if (nickname.isEmpty() || nicknameTaken(nickname, null)) return userFail(202, "昵称已被其他用户占用");
        if (plain == null || plain.isEmpty()) return userFail(500, "注册失败");
        JSONObject fail = captchaFails(mobile, r.s("captcha"));
        if (fail != null) return fail;
        JSONObject u = obj("iUserID", st.next("user", st.users, "iUserID"), "strUserName", mobile, "strNickname", nickname,
                "strPassword", Store.md5(plain), "strMobile", mobile, "strEmail", "", "strHeadImage", st.base + "img/head.png",
                "iUserRank", 1, "iUserScore", 0, "iUserExperience", 0, "iUserGold", 0, "iCheckInCount", 0,
                "dtCheckInDate", "2000-01-01 00:00:00", "UserStatus", 1);
        st.users.add(u);
        st.message(u.getIntValue("iUserID"), 1, "欢迎加入，" + nickname + "！");
        return st.userInfo(u);
    }

    /** Resets the password or the nickname (one per call) of the account a mobile captcha proves. */
    private JSONObject updateByMobile(Store.Req r) {
        String mobile = r.s("mobile"), nickname = r.s("nickname");
        JSONObject u = byMobile(mobile);
        if (u == null) return userFail(106, "手机号不存在");
        if (!nickname.isEmpty() && nicknameTaken(nickname, u)) return userFail(202, "昵称已被其他用户占用");
        String plain = st.decrypt(r.s("password"));
        JSONObject fail = captchaFails(mobile, r.s("captcha"));
        if (fail != null) return fail;
        if (plain != null && !plain.isEmpty()) u.put("strPassword", Store.md5(plain));
        if (!nickname.isEmpty()) u.put("strNickname", nickname);
        return st.userInfo(u);
    }

    private JSONObject bindMobile(Store.Req r) {
        JSONObject u = st.named(r, 'U', "userid");
        String mobile = r.s("mobile");
        JSONObject other = byMobile(mobile);
        if (other != null && other != u) return userFail(201, "手机已被其他用户占用");
        JSONObject fail = captchaFails(mobile, r.s("captcha"));
        if (fail != null) return fail;
        u.put("strMobile", mobile);
        return st.userInfo(u);
    }

    private String resetPassword(String nameOrEmail) {
        JSONObject u = find(st.users, "strUserName", nameOrEmail);
        if (u == null) u = find(st.users, "strEmail", nameOrEmail);
        if (u == null || u.getString("strEmail").isEmpty()) return "userNull";
        st.message(u.getIntValue("iUserID"), 1, "重置密码的邮件已发送到 " + u.getString("strEmail"));
        return u.getString("strEmail") + ",True";
    }

    /** Daily check-in: one a day, a run of days counts up, the score grows with the run (up to 7 days). */
    private JSONObject checkIn(Store.Req r) {
        JSONObject u = st.named(r, 'O', "userID");
        String today = now().substring(0, 10), last = u.getString("dtCheckInDate").replace('T', ' ').substring(0, 10);
        if (today.equals(last)) return obj("code", 201, "message", "今天已经签到过了", "result", obj());
        String yesterday = Store.now(-1).substring(0, 10);
        int run = yesterday.equals(last) ? u.getIntValue("iCheckInCount") + 1 : 1;
        int add = 5 * Math.min(run, 7);
        u.put("iCheckInCount", run);
        u.put("dtCheckInDate", now());
        st.addScore(u, add, 0);
        return ok(obj("user", obj("UserScore", u.get("iUserScore"), "AddScore", add, "UserExperience", u.get("iUserExperience"),
                "CheckInCount", run)));
    }

    /** The older check-in reply: [{UserScore, CheckInCount}], or [{result: "0"}] when today's is done. */
    private JSONArray oldCheckIn(Store.Req r) {
        st.named(r, 'S', "userID");
        JSONObject reply = checkIn(r);
        JSONArray a = new JSONArray();
        if (reply.getIntValue("code") != 200) {
            a.add(obj("result", "0"));
        } else {
            JSONObject u = reply.getJSONObject("result").getJSONObject("user");
            a.add(obj("UserScore", u.get("UserScore"), "CheckInCount", u.get("CheckInCount")));
        }
        return a;
    }

    private JSONObject unread(Store.Req r) {
        int[] n = unreadCounts(st.named(r, 'O', "iUserID"));
        return ok(obj("SystemMessageCount", n[1], "MineMessageCount", n[2], "ShareMessageCount", n[3]));
    }

    /** The older unread counts of the user named by userID: [{SystemMessageCount, MineMessageCount}]. */
    private JSONArray oldUnread(Store.Req r) {
        int[] n = unreadCounts(st.named(r, 'S', "userID"));
        JSONArray a = new JSONArray();
        a.add(obj("SystemMessageCount", n[1], "MineMessageCount", n[2]));
        return a;
    }

    private int[] unreadCounts(JSONObject u) {
        int[] n = new int[4];
        for (JSONObject m : all(st.messages, "iUserID", u.get("iUserID"))) {
            if (m.getIntValue("ReadStatus") == 0) n[m.getIntValue("MessageType")]++;
        }
        return n;
    }

    /** Completes the profile of the account named by userName: "0" done, "1" nickname taken, "2" email taken. */
    private String updateProfile(Store.Req r) {
        JSONObject u = find(st.users, "strUserName", r.s("userName"));
        String nickname = r.s("nickName"), email = r.s("email");
        if (u == null || nickname.isEmpty()) return "false";
        if (nicknameTaken(nickname, u)) return "1";
        JSONObject other = find(st.users, "strEmail", email);
        if (!email.isEmpty() && other != null && other != u) return "2";
        u.put("strNickname", nickname);
        if (!email.isEmpty()) u.put("strEmail", email);
        if (!r.s("headImage").isEmpty()) u.put("strHeadImage", r.s("headImage"));
        return "0";
    }

    /** A deal tip (爆料) a user sends in: kept for the editors and answered with its number; "false" without title or link. */
    private String postInfo(Store.Req r) {
        JSONObject u = st.named(r, 'S', "userID");
        String title = r.s("postInfoTitle");
        if (title.isEmpty() || r.s("commodityUrl").isEmpty()) return "false";
        JSONArray a = st.seed.getJSONArray("posts");
        if (a == null) st.seed.put("posts", a = new JSONArray());
        a.add(obj("PostID", a.size() + 1, "UserID", u.get("iUserID"), "Title", title, "CommodityUrl", r.s("commodityUrl"),
                "Content", r.s("infoContent"), "Time", now()));
        st.message(u.getIntValue("iUserID"), 1, "您的爆料「" + title + "」已提交，等待编辑审核");
        return "" + a.size();
    }

    private JSONArray messages(Store.Req r) {
        r.shape = 'L';
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : all(st.messages, "iUserID", r.i("userID"))) {
            if (r.i("messageType") == 0 || m.getIntValue("MessageType") == r.i("messageType")) l.add(0, m);
        }
        JSONArray a = new JSONArray();
        int[] n = new int[4];
        for (JSONObject m : l) if (m.getIntValue("ReadStatus") == 0) n[m.getIntValue("MessageType")]++;
        for (JSONObject m : page(l, r.page(), r.size())) {
            JSONObject o = new JSONObject(true);
            o.putAll(m);
            o.put("SystemMessageCount", n[1]);
            o.put("MineMessageCount", n[2]);
            a.add(o);
        }
        return a;
    }

    private String markRead(Store.Req r) {
        for (JSONObject m : all(st.messages, "iUserID", st.named(r, 'S', "userID").get("iUserID"))) {
            if (r.i("messageType") == 0 || m.getIntValue("MessageType") == r.i("messageType")) m.put("ReadStatus", 1);
        }
        return "true";
    }

    private JSONObject markOneRead(int id) {
        JSONObject m = find(st.messages, "MessageID", id);
        if (m == null) return Store.none("消息不存在");
        m.put("ReadStatus", 1);
        return ok(null);
    }

    private String feedback(Store.Req r) {
        if (r.s("Description").isEmpty()) return "false";
        JSONArray a = st.seed.getJSONArray("feedback");
        if (a == null) st.seed.put("feedback", a = new JSONArray());
        a.add(obj("UserID", r.i("UserID"), "ProblemType", r.s("ProblemType"), "ContactNumber", r.s("ContactNumber"),
                "Description", r.s("Description"), "Time", now()));
        if (st.userById(r.i("UserID")) != null) st.message(r.i("UserID"), 1, "感谢您的反馈，我们会尽快处理");
        return "true";
    }

    private String headImage(Store.Req r) {
        JSONObject u = st.named(r, 'S', "_userid");
        String url = st.upload(r.s("_Image"), ".png");
        if (url == null) return "false";
        u.put("strHeadImage", url);
        return url;
    }
}
