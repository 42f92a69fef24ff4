/*
 * Records where an order came from and posts that to a backend. Callers first store the source
 * context with setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord and setInfoID_InfoTitle. They then
 * call one of the Insert methods, which join that context with the stored user info and app
 * metadata and post it through one of three network helpers. After posting, each Insert method
 * resets the source type to DEFAULT and the four strings to "". Source context therefore applies
 * to one order only, but the info ID and title carry over. The cart-list variant sends only the
 * list string it receives.
 */
package com.miremex.util;

import android.content.Context;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.impl.PostOrderSourceByCarIDNetData;
import com.miremex.util.nfts.net.impl.PostOrderSourceInsertNetData;
import com.miremex.util.nfts.net.impl.PostOrderSourceInsertNoCarIDNetData;

public class OrderSourceUtil {

    /**
     * The int codes stored in soureType and sent as itypeid2; DEFAULT (0) is what every Insert
     * method restores after posting.
     */
    public static class SourceType {
        public static final int DEFAULT = 0;
        public static final int REC = 1;
        public static final int HAI = 2;
        public static final int SHAREORDER = 3;
        public static final int SPECIAL = 4;
        public static final int EXCLUSIVE = 5;
        public static final int SEARCH = 6;
        public static final int MAYLIKE = 7;
        public static final int NEWESTORDER = 8;
        public static final int PUSH = 9;
    }

    private PostOrderSourceInsertNoCarIDNetData postOrderSourceInsertNoCarIDNetData;
    private PostOrderSourceByCarIDNetData postOrderSourceByCarIDNetData;
    private PostOrderSourceInsertNetData postOrderSourceInsertNetData;

    private Context mContext;
    private UserDataUtil userDataUtil;
    private AppMetaData appMetaData;
    private int infoID;
    private String infoTitle;

    /**
     * The shared instance that holds the source state between the setters and the Insert calls. It
     * is public and the constructor is public too, so an instance made with new has its own
     * separate state.
     */
    public static OrderSourceUtil orderSourceUtil = null;

    /**
     * Creation is synchronized on the class, so concurrent first calls build only one instance.
     * That instance keeps the first context it was given.
     */
    public static OrderSourceUtil getOrderSourceUtil(Context context) {
        synchronized (OrderSourceUtil.class) {
            if (orderSourceUtil == null) {
                orderSourceUtil = new OrderSourceUtil(context);
            }
        }
        return orderSourceUtil;
    }

    /**
     * The user store, the app metadata and the three posting helpers are all fetched once here and
     * reused for every order.
     */
    public OrderSourceUtil(Context context) {
        super();
        mContext = context;
        userDataUtil = UserDataUtil.getInstance(mContext);
        appMetaData = AppMetaData.getAppMetaData(mContext);
        postOrderSourceInsertNoCarIDNetData = new PostOrderSourceInsertNoCarIDNetData(
                mContext);
        postOrderSourceByCarIDNetData = new PostOrderSourceByCarIDNetData(
                mContext);
        postOrderSourceInsertNetData = new PostOrderSourceInsertNetData(
                mContext);
    }

    private int soureType;
    private String catUrl;
    private String mallUrl;
    private String brandUrl;
    private String keyWord; // 搜索词

    /**
     * 购物车下单传递购物车数据到推广后台
     * <p>ordercar 传递购物车列表
     */
    public void InsertOrderSourceWithOrderCarList(String ordercarlist) {

        //调用接口
        postOrderSourceInsertNetData.post(ordercarlist);

        //清空推广数据
        setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(
                SourceType.DEFAULT, "", "", "", "");
    }

    /**
     * 专题下单 <br>
     * 单品 下单  <br>
     * ——>订单Id
     */
    public void InsertOrderSourceWithOrderID(int OrderID) {

        int iid = OrderID;// id(特卖、单品) 或 订单id（购物车、购物车下单）、续费id
        int iinfotype = 0;// 频道ID（列表下单、原文下单）

        // This needs user info already stored. getUserInfo returns null when nothing is stored,
        // and the next line then throws NullPointerException.
        UserInfoModel userInfoModel = userDataUtil.getUserInfo();
        int iuserid = userInfoModel.getiUserID();// 用户id
        String suseralias = userInfoModel.getUserName();
        String snickname = userInfoModel.getNickname();// 用户的别名昵称

        int iinfoid = infoID;// 文章ID（列表下单、原文下单）
        String sinfoTitle = infoTitle;// 文章标题（列表下单、原文下单）
        // Whatever source type the last setter call stored, or DEFAULT (0) if an earlier Insert
        // already reset it.
        int itypeid2 = soureType;

        int iappid = appMetaData.getAppID();// 调用服务程序ID
        // Example: app name "App" and version "2.3" give "App 2.3".
        String appname = appMetaData.getAppName() + " " + appMetaData.getVersion();// 调用服务程序名称和版本号
        int ilangtype = 1;// 语言类型：1=简体，2=繁体

        // Arguments go in the order cat, mall, brand, keyword, matching the setter's order. The
        // reset after this call happens only if post returns without throwing.
        postOrderSourceInsertNoCarIDNetData.post(iid, iinfoid, sinfoTitle,
                iuserid, suseralias, snickname, itypeid2, iinfotype,
                catUrl, mallUrl, brandUrl, keyWord, iappid, appname,
                ilangtype);

        //清空推广数据
        setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(
                SourceType.DEFAULT, "", "", "", "");
    }

    /**
     * 专题下单 <br>
     * 单品 下单  <br>
     * ——>购物车Id
     */
    public void InsertOrderSourceByCarID(int carID) {

        // Same assembly as the order-ID variant, but keyed by the cart ID and sent through the
        // by-car-ID helper. The same user-info precondition applies.
        int iid = carID;
        int iinfotype = 0;// 频道ID（列表下单、原文下单）

        UserInfoModel userInfoModel = userDataUtil.getUserInfo();
        int iuserid = userInfoModel.getiUserID();// 用户id
        String suseralias = userInfoModel.getUserName();
        String snickname = userInfoModel.getNickname();// 用户的别名昵称

        int iinfoid = infoID;// 文章ID（列表下单、原文下单）
        String sinfoTitle = infoTitle;// 文章标题（列表下单、原文下单）
        int itypeid2 = soureType;

        int iappid = appMetaData.getAppID();// 调用服务程序ID
        String appname = appMetaData.getAppName() + " " + appMetaData.getVersion();// 调用服务程序名称和版本号
        int ilangtype = 1;// 语言类型：1=简体，2=繁体
        // The source fields are cleared after this post, so a second order without new setter
        // calls is sent as DEFAULT with empty strings.
        postOrderSourceByCarIDNetData.post(iid, iinfoid, sinfoTitle, iuserid,
                suseralias, snickname, itypeid2, iinfotype, catUrl,
                mallUrl, brandUrl, keyWord, iappid, appname, ilangtype);

        //清空推广数据
        setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(
                SourceType.DEFAULT, "", "", "", "");
    }

    /**
     * 使用此方法后请在finally中将相关参数清空
     */
    public void setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(int _type,
                                                               String _catUrl, String _mallUrl, String _bradUrl,
                                                               String _keyWord) {
        // Overwrites all five values together. The Insert methods call this with DEFAULT and four
        // "" to clear state after each order.
        soureType = _type;
        catUrl = _catUrl;
        mallUrl = _mallUrl;
        brandUrl = _bradUrl;
        keyWord = _keyWord;
    }

    /**
     * Not touched by the post-order reset, so the last info ID and title are sent with later
     * orders until they are set again.
     */
    public void setInfoID_InfoTitle(int _id, String _title) {
        infoID = _id;
        infoTitle = _title;
    }

    @Override
    public String toString() {
        // Lists only the five source fields, not the info ID or title. A string never set prints
        // as "null".
        String temp = "";
        temp = "soureType:" + soureType + "\n";
        temp = temp + "catUrl:" + catUrl + "\n";
        temp = temp + "mallUrl:" + mallUrl + "\n";
        temp = temp + "brandUrl:" + brandUrl + "\n";
        temp = temp + "keyWord:" + keyWord;

        return temp;
    }


}
