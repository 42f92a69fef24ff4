/*
 * Sends share-order requests to the release API and turns each text reply into a typed callback.
 * Every public method builds a fresh NftsOKhttpClient and NftsRequestParams, posts to
 * C.API.API_RELEASE plus an endpoint name, and wraps the caller's callback in an anonymous
 * TextHttpCallBack. Replies are read either by plain string checks or by dropping the first and
 * last characters and letting fastjson parse the rest as one object. The nested interfaces are the
 * result types. No state is kept between calls, and results arrive asynchronously through the
 * client.
 */
package com.miremex.ui.shareorder.net;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.library.LogUtils;
import com.miremex.ui.shareorder.model.FollowUserListInfo;
import com.miremex.ui.shareorder.model.GoodInfo;
import com.miremex.ui.shareorder.model.UserBasicInfo;
import com.miremex.ui.shareorder.model.UserSocialBasicInfo;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.NftsOKhttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

public class ShareOrderPostUtil {
    /**
     * post 参数 ： SSID 仅在重新编辑时传入
     * post 参数 ： SSTitle 标题
     * post 参数 ： InfoContent  内容
     * post 参数 ： MainImage   主图
     * post 参数 ： ImageTags  图片集合标签
     * post 参数 ： VideoURL  视频路径, 传空
     * post 参数 ： OrderID  订单ID
     * post 参数 ： InfoID  信息ID
     * post 参数 ： LocationCountry  国家, 传空
     * post 参数 ： LocationCity  城市, 传空
     * post 参数 ： LocationArea  区域, 传空
     * post 参数 ： APPID  发表类型
     * post 参数 ： APPName  发表类型名称

     * @param isReedit  是否是重新编辑 , false时，表示新发布
     * @param ssid      post 参数 ：仅在重新编辑时用到
     * @param userId    post 参数 : userId  用户ID
     * @param sstitle   post 参数 ：标题
     * @param infoContent  post 参数 : 内容
     * @param mainimage   post 参数 ：主图
     * @param imagetagsStr  post 参数： 图片集的标签
     * @param orderid    订单ID
     * @param infoid     信息ID
     * @param appid       发表类型 
     * @param appname    发表类型名称
     * @param callback  返回结果
     */
    public static void uploadShareOrderInfo(boolean isReedit, int ssid, int userId, String sstitle, String infoContent, String mainimage, String imagetagsStr, int orderid,int infoid,String appid,String appname,final TextHttpCallBack callback) {
        // Starts as the insert endpoint; it is swapped for the update endpoint below when isReedit
        // is true.
        String url = C.API.API_RELEASE + "InsertShareShoppingInfo";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        // Numbers become strings by concatenation with an empty string; ImageTags is built the
        // same way, so a null imagetagsStr is sent as the text null.
        params.add("UserID", "" + userId);
        params.add("SSTitle", sstitle);
        params.add("InfoContent", infoContent);
        params.add("MainImage", mainimage);
        params.add("ImageTags", "" + imagetagsStr);
        // Video and location fields are always sent as empty strings.
        params.add("VideoURL","");
        params.add("OrderID", "" + orderid);
        params.add("InfoID", "" + infoid);
        params.add("LocationCountry","");
        params.add("LocationCity","");
        params.add("LocationArea","");
        params.add("APPID", appid);
        params.add("APPName", appname);




        // SSID is added only when re-editing, so ssid is ignored for a new post; otherwise the
        // same parameters go unchanged to the update endpoint.
        if ( isReedit ) {
            url = C.API.API_RELEASE + "UpdateShareShoppingInfo";
            params.add("SSID", "" + ssid);
        }
        // The reply text is passed through uninspected; with a null callback both outcomes do
        // nothing.
        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * post 参数 ： SSID  晒单Id
     * post 参数 ： UserID  用户ID
     * post 参数 ： ReviewContent  评论内容
     * post 参数 ： CiteReviewID  被评论Id
     * post 参数 ： APPID 区分评论类型
     * post 参数 ： APPName 评论类型名称
     * post 参数 ： InfoType 晒单评论 // 写死为3
     */
    public static void sendNewComment(int ssId, int userId, String reviewContent, int citeReviewId, int appId, String appName, final SendNewCommentCallback callback) {
        // Posts a comment on a share order; InfoType is fixed at 3, and citeReviewId is sent as
        // the id of the review being cited.
        String url = C.API.API_RELEASE + "InsertReviewShareShopping";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("SSID", ssId + "");
        params.add("UserID", userId + "");
        params.add("ReviewContent", reviewContent + "");
        params.add("CiteReviewID", citeReviewId + "");
        params.add("APPID", appId + "");
        params.add("APPName", appName + "");
        params.add("InfoType", "3");
        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    // Success needs the substring true at an index above 0: a reply such as
                    // {ok:true} has it at index 4 and gives onSuccess(0), while a reply that
                    // starts with true, or lacks it, goes to onFailure with the raw text.
                    if (result.indexOf("true") > 0) {
                        callback.onSuccess(0);
                    } else {
                        callback.onFailure(result);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    // A transport failure reports an empty message, so an empty errorMsg marks a
                    // network failure and a non-empty one carries the server's text.
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * @param ssid     //晒单 id
     * @param userid   //用户id
     * @param callback //成功 或 失败
     */
    public static void deleteShareOrder(final int ssid, final int userid, final DelShareOrderCallback callback) {


        String url = C.API.API_RELEASE + "DelShareShoppingInfo";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("SSID", ssid + "");
        params.add("UserID", userid + "");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    // Same test as in sendNewComment: true must appear after index 0, or the raw
                    // reply goes to onFailure.
                    if (result.indexOf("true") > 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(result);
                    }
                }
            }

            @Override
            public void onFailure() {

                if (callback != null) {
                    callback.onFailure("");
                }

            }
        });
    }


    /**
     * 先回传原始结果, 再去掉首尾括号解析为 GoodInfo 回传
     *
     * @param infoid   信息ID
     * @param callback
     */
    public static void getGoodInfoByInfoId(final int infoid, final GetGoodInfoCallback callback) {

        String url = C.API.API_RELEASE + "GetInfoQueryByInfoIDPartVal";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("InfoID", infoid + "");


        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    // Replies shorter than three characters count as empty, since stripping the
                    // two outer characters would leave nothing to parse; for example [] has length
                    // 2 and goes to onFailure.
                    if (result != null && result.length() < 3) {
                        callback.onFailure("返回结果为空: " + result);
                    } else {
                        // In this branch onSuccess(String) runs first with the raw reply, and
                        // onSuccess(GoodInfo) follows only if parsing succeeds, so an
                        // implementation may see one or both calls.
                        callback.onSuccess(result);

                        try {
                            // Drops the first and last characters, so [{...}] becomes {...} before
                            // fastjson maps it to GoodInfo.
                            String tmp = result.substring(1, result.length() - 1);

                            GoodInfo info = JSON.parseObject(tmp, GoodInfo.class);

                            callback.onSuccess(info);
                        } catch (Exception e) {
                            // A parse failure is only printed; the raw-text callback has already
                            // run, and onFailure is not called.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * 取结果中第一个 ":" 与第一个 "," 之间的数字作为收藏数, 解析失败时回传 0
     *
     * @param userid
     * @param callback
     */
    public static void getCollectionCount(int userid, final GetCollectionCountCallback callback) {
        String url = C.API.API_RELEASE + "GetCollectInfoByUserID";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID", userid + "");
        // Requests page 1 with one item per page; only the number described below is read from the
        // reply.
        params.add("InfoType", 3 + "");
        params.add("Page", 1 + "");
        params.add("PageSize", 1 + "");


        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    try {
                        // Takes the text between the first colon and the first comma, so a reply
                        // {"n":12,...} gives 12; a missing comma, or a comma before the colon,
                        // makes substring throw, and non-digit text makes parseInt throw.
                        String countStr = result.substring(result.indexOf(":") + 1, result.indexOf(","));
                        int count = Integer.parseInt(countStr);
                        callback.onSuccess(count);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any such failure, including whitespace around the number, reports a
                        // count of 0 through onSuccess rather than onFailure.
                        callback.onSuccess(0);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }

    public static void getUserBasicInfo(int userId, final GetUserBasicInfoCallback callback) {
        String url = C.API.API_RELEASE + "GetUserQueryByUserID";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID", userId + "");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    try {
                        // Strips the outer characters as getGoodInfoByInfoId does; on any
                        // exception, including a reply shorter than two characters, only the stack
                        // trace is printed and no callback method runs.
                        UserBasicInfo info = JSON.parseObject(result.substring(1, result.length() - 1), UserBasicInfo.class);
                        callback.onSuccess(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }


    public static void getUserSocialBasicInfo(int loginUserId, String loginUserPassword, int viewUserId, final GetUserSocialBasicInfoCallback callback) {
        String url = C.API.API_RELEASE + "GetOtherCount";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        // toLowerCase makes the key userid; the login id, the password as pwd, and the viewed
        // profile's id as beuserid are sent together.
        params.add("UserID".toLowerCase(), loginUserId + "");
        params.add("pwd", loginUserPassword + "");
        params.add("beuserid", viewUserId + "");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    try {
                        UserSocialBasicInfo info =
                                JSON.parseObject(result.substring(1, result.length() - 1), UserSocialBasicInfo.class);
                        callback.onSuccess(info);
                    } catch (Exception e) {
                        // As in getUserBasicInfo, a failed parse invokes no callback.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }


    /**
     * 获取 <晒单点赞> 列表
     *
     * @param userId
     * @param pwd
     * @param callback
     */
    public static void getUserLikeList(int userId, String pwd, final DefaultCallback callback) {
        String url = C.API.API_RELEASE + "GetPraiseByInfoUserID";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID".toLowerCase(), userId + "");
        params.add("pwd", pwd + "");
        params.add("infoType", "3");
        // Asks for up to 2000 entries in a single page, so entries beyond that are not returned.
        params.add("pageSize", "2000");
        params.add("page", "1");
        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                // callback is used without a null check, so it must be non-null; the raw reply is
                // passed on unparsed.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure() {
                callback.onFailure("");

            }
        });
    }

    /**
     * 添加 <晒单关注>
     *
     * @param userId
     * @param pwd
     * @param followUserId
     * @param callback
     */
    public static void addFollow(String userId, String pwd, String followUserId, final DefaultCallback callback) {
        String url = C.API.API_RELEASE + "InsertFans";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID".toLowerCase(), userId + "");
        params.add("pwd", pwd + "");
        params.add("beuserid", followUserId + "");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                // contains accepts true anywhere, including index 0, unlike the indexOf test in
                // sendNewComment; any other reply maps to the fixed message 数据错误.
                if (result.contains("true")) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure("数据错误");
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure("");
            }
        });
    }

    /**
     * 删除 <晒单关注>
     *
     * @param userId
     * @param pwd
     * @param followUserId
     * @param callback
     */
    public static void delFollow(String userId, String pwd, String followUserId, final DefaultCallback callback) {
        // Uses the same parameters and reply test as addFollow, against the cancel endpoint.
        String url = C.API.API_RELEASE + "CancelFans";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID".toLowerCase(), userId + "");
        params.add("pwd", pwd + "");
        params.add("beuserid", followUserId + "");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (result.contains("true")) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure("数据错误");
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure("");
            }
        });
    }


    /**
     * 关注列表
     *
     * @param userId
     * @param pwd
     * @param callback
     */
    public static void getFollowList(String userId, String pwd, final GetFollowListCallback callback) {
        String url = C.API.API_RELEASE + "GetFansByUserID";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        // The same userId is sent as both loguserid and userid, so the list is requested for the
        // logged-in user's own id.
        params.add("LogUserID".toLowerCase(), userId + "");
        params.add("pwd".toLowerCase(), pwd + "");
        params.add("UserID".toLowerCase(), userId + "");
        params.add("pageSize", "2000");
        params.add("page", "1");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    try {
                        FollowUserListInfo info = JSON.parseObject(result.substring(1, result.length() - 1), FollowUserListInfo.class);
                        callback.onSuccess(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the user-info methods, a parse failure here does reach the caller
                        // through onFailure.
                        callback.onFailure("解析关注列表错误");
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * 粉丝列表
     *
     * @param userId
     * @param pwd
     * @param callback
     */
    public static void getFansList(String userId, String pwd, final GetFollowListCallback callback) {
        String url = C.API.API_RELEASE + "GetFansByBeUserID";
        NftsOKhttpClient client = new NftsOKhttpClient();
        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID".toLowerCase(), userId + "");
        params.add("pwd".toLowerCase(), pwd + "");
        // The user's id fills both userid and beuserid for this endpoint; the reply is parsed into
        // the same FollowUserListInfo type as getFollowList.
        params.add("beuserid".toLowerCase(), userId + "");
        params.add("pageSize", "2000");
        params.add("page", "1");

        client.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                if (callback != null) {
                    try {
                        FollowUserListInfo info = JSON.parseObject(result.substring(1, result.length() - 1), FollowUserListInfo.class);
                        callback.onSuccess(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure("解析关注列表错误");
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }

    public interface GetFollowListCallback {
        public void onSuccess(FollowUserListInfo info);

        public void onFailure(String errorMsg);
    }

    /**
     * Used by getUserLikeList, addFollow and delFollow, each of which passes the raw reply to
     * onSuccess.
     */
    public interface DefaultCallback {
        public void onSuccess(String info);

        public void onFailure(String errorMsg);
    }

    public interface GetUserSocialBasicInfoCallback {
        public void onSuccess(UserSocialBasicInfo info);

        public void onFailure(String errorMsg);
    }

    public interface GetUserBasicInfoCallback {
        public void onSuccess(UserBasicInfo info);

        public void onFailure(String errorMsg);
    }

    /**
     * onSuccess(0) also stands for an unparseable reply, so a zero count is not proof that there
     * are no collections.
     */
    public interface GetCollectionCountCallback {

        public void onSuccess(int count);

        public void onFailure(String errorMsg);

    }

    /**
     * getGoodInfoByInfoId calls the String overload with the raw reply before the GoodInfo
     * overload.
     */
    public interface GetGoodInfoCallback {
        public void onSuccess(GoodInfo info);

        public void onSuccess(String result);

        public void onFailure(String errorMsg);

    }

    public interface DelShareOrderCallback {

        public void onSuccess();

        public void onFailure(String errorMsg);
    }

    public interface SendNewCommentCallback {

        /**
         * sendNewComment only ever passes 0 here.
         */
        public void onSuccess(int result);

        public void onFailure(String errorMsg);
    }
}
