/*
 * Gathers the app's shared constants into one holder class. Nested classes group string keys for
 * bundles, request parameters, JSON fields and stored settings. Others hold integer codes for
 * requests, results and UI messages, along with build flags and server action names. Nearly every
 * field is a compile-time constant, so callers copy the value into their own class files when they
 * are built, and a changed value reaches them only after they are recompiled. The exception is
 * API.API_RELEASE, which is read from StaticDataUtil the first time API is used. The only
 * constants built from other constants are the assets paths, which derive from APP_PROMTION_URL.
 */
package com.miremex.base.e_base;

import com.miremex.util.StaticDataUtil;

public class C {

    public class APP_KEY {

    }

    public class assets {
        /**
         * Shared prefix of the two paths below, so changing it moves both of them.
         */
        public static final String APP_PROMTION_URL = "app_promotion";
        /**
         * Joining two constants is still a constant expression, giving
         * "app_promotion/good_app_infos.json". It has no leading slash, so the path is relative.
         */
        public static final String APP_GOOD_PROMOTION_INFOS_URL = APP_PROMTION_URL + "/good_app_infos.json";
        /**
         * Resolves to "app_promotion/hot_app_infos.json" the same way.
         */
        public static final String APP_HOT_PROMOTION_INFOS_URL = APP_PROMTION_URL + "/hot_app_infos.json";
    }
    
    /**
     * Holds 53 entries. The first 41, up to zhengzhuangxie, are in alphabetical order, but the
     * last 12, from nanxie on, are not. The array as a whole is therefore unsorted, so
     * Arrays.binarySearch is not valid on it and a membership test has to scan it. final fixes
     * only the array reference, so any code can still overwrite an element.
     */
    public static final String[] fushiUrls = new String[]{"buxiexiuhuaxie","chuantongbuxie","danxie","dengshanxie","dingzhixie","ertongliangxie",
    	"fanbuxie","gaogenxie","gongnengxie","gongzhuangxie","huaixue","huwaiwa","liangxie","liangxieshatanxie","madingxue",
    	"nanfanbuxie","nangongnengxie","nanxiepeijian","nanxiuxianxie","nanxue","neizenggao","pixiefanbuxie","pogenxie",
    	"renzituo","shatanliangtuo","songgaoxie","suxixie","tongxue","tubuxie","tuoxierenzituo","xiepeijian","xiuxianxie",
    	"xuebuxie","xuedexue","xuezi","yueyepaoxie","yundongxie","yuxie","yuxieyuxue","zenggaoxie","zhengzhuangxie","nanxie",
    	"huwaixiewa","nvxie","tongxie","yundongxiewa","banxie","lanqiuxie","paobuxie","pingyuwangxie","xunlianxie","yundongbao","zuqiuxie"};
    
    public class config {
        /**
         * A plain int with no unit attached; 10000 is read in whatever unit the receiving call
         * expects.
         */
        public static final int HTTP_TIMEOUT = 10000;
    }
    
    /**
     * All five flags are constant booleans, so an if guarded by one of them is settled at compile
     * time. Flipping a flag takes a rebuild of every class that reads it.
     */
    public class APP {
    	//the app is in coding || debug mode
    	public static final boolean CODING = true;
    	public static final boolean DEBUG = true;
    	public static final boolean WITHOUT_NET_API = true;
    	public static final boolean WEIXIN_SDK_ENABLE = true;
    	/**
    	 * The only flag in this group set to false.
    	 */
    	public static final boolean SINA_SSO_ENABLE = false;
    }
    
    /**
     * Key strings for a key-value store. Lookups match the exact text, so renaming a value leaves
     * data saved under the old string unreachable.
     */
    public class sp {
    	public static final String KEY_PING_FEN_ALREADY = "key_pingfen_has_shown";
    	public static final String KEY_PING_FEN_ALREADY_THIS_RUN = "pingfen_this_run";
    	public static final String KEY_PING_FEN_ENABLE = "pingfen_enable";
    	public static final String KEY_FirstTimeRun = "firsttimerun320";
    	public static final String KEY_PING_FEN_INFO_DETAIL_BACK_TIME = "key_pingfen_infodetail_back_time";
    	public static final String FILE_Pingfen = "pingfen";
    	public static final String INFO_DETAIL_GUIDE_HAS_SHOWN = "InfoDetail_Guide_Has_show";
    }
    
    public class pkg {
    	public static final String miremex_en = "com.biyabien";
    	/**
    	 * Equals the root package of this source tree. miremex_en is a different package name.
    	 */
    	public static final String miremex_cn = "com.miremex";
    	public static final String UMENG_SHARE = "com.umeng.share";
    }

    /**
     * API is static because, under pre-16 Java rules, an inner class may only declare static
     * fields that are constant variables. API_RELEASE is set by a method call, so it doesn't
     * qualify; every other nested class holds only constants and can stay non-static.
     */
    public static class API {
        /**
         * Neither final nor a constant, so the value is fetched once, when API is first
         * initialized, not when C is. Later changes to what getBASEURL returns do not update it,
         * and any code can reassign the field.
         */
        public static String API_RELEASE = StaticDataUtil.getBASEURL();
    }

    /**
     * String keys for Bundle extras, plus the int VAL_ values paired with some of them. Reader and
     * writer must use the same constant for an extra to be found.
     */
    public class BUNDLE {
        public static final String KEY_TITLE = "title";
        public static final String KEY_TAG_BEAN = "tag_bean";
        public static final String KEY_COUPON_CHOOSEN = "coupon_choosen";
        public static final String KEY_COUPON_CHOOSEN_PULIC = "coupon_choosen_public";
        public static final String KEY_COUPON_CHOOSEN_HONGBAO = "coupon_choosen_hongbao";
        public static final String KEY_ADD_ORDER_SUCCESS_RESULT = "add_order_success_result";
        public static final String KEY_PAGE_TYPE = "page_type";
        /**
         * The only page-type value defined for KEY_PAGE_TYPE.
         */
        public static final int VAL_PAGE_TYPE_CATEGORY_RESULT = 1;

        public static final String KEY_SIZE_README = "size_readme";
        /**
         * Values 1 to 3 for KEY_SIZE_README.
         */
        public static final int VAL_SIZE_README_CHILD = 1;
        public static final int VAL_SIZE_README_MENS = 2;
        public static final int VAL_SIZE_README_WOMENS = 3;
        public static final String KEY_TRADER_NAME = "trader_name";
        public static final String KEY_TRADER_IMAGE = "trader_image";
        /**
         * The stored key is "merchant_id", whatever the constant name suggests.
         */
        public static final String KEY_TRADER_ID = "merchant_id";
        public static final String KEY_CurrentTagPrice = "current_tag_price";
        public static final String KEY_COMMODITY_PRICE = "commodity_price";
        public static final String KEY_REVIEW_TYPE = "review_type";
        /**
         * Same text as API_PARAMS.KEY_p_Commoditylist, and KEY_CartIDList below matches
         * API_PARAMS.KEY_p_CartIDList. The same string therefore names the value in a bundle and
         * in a request.
         */
        public static final String KEY_p_Commoditylist = "p_Commoditylist";
        public static final String KEY_CartIDList = "CartIDList";
        public static final String KEY_commodityTitle = "commodity_title";
        public static final String KEY_commodityUrl = "commodityUrl";
        public static final String KEY_AGREEMENT_FLAG = "agreement_flag";
        /**
         * A value for KEY_AGREEMENT_FLAG rather than a key.
         */
        public static final String VAL_AGREEMENT_TAXJP = "#taxjp";
        public static final String KEY_iCurrency = "iCurrency";
        public static final String KEY_CategoryFramgnet_TYPE = "category_fragment_type";
        /**
         * 17 and 18 also appear as MODE_TRADER_REVIEW_NEW and MODE_TRADER_REVIEW_REFRESH in
         * API_PARAMS, so the number alone doesn't show which group it came from.
         */
        public static final int VAL_CategoryFragment_Commodity = 17;
        public static final int VAL_CategoryFragment_Mall = 18;

        /**
         * These three keys equal the same-named keys in API_PARAMS. They differ from the
         * API_RESULT list keys by the capital first letter, for example bybCouponList versus
         * BybCouponList.
         */
        public static final String KEY_bybCouponList = "bybCouponList";
        public static final String KEY_fremdnessCouponList = "fremdnessCouponList";
        public static final String KEY_cashCouponList = "cashCouponList";
        public static final String KEY_infoId = "infoId";
        public static final String KEY_infoType = "infoType";
        public static final String KEY_info_detail_url = "info_detail_url";
        public static final String KEY_info_detail_catUrl = "info_detail_catUrl";
        public static final String KEY_infoType_titles = "infoType_titles";
        public static final String KEY_infoType_tabs = "infotype_tabs";
        public static final String KEY_OPEN_MAIN_PAGE = "open_main_page_i";
        public static final String KEY_search_keyword = "keyword";
        
        public static final String KEY_APP_UPDATE_URL = "app_update_url";
        public static final String KEY_APP_UPDATE_MD5 = "app_update_md5";
    }

    public class INTENT {
        public static final String IMAGE_FILE_PATH_AVATAR_TO_CROP = "bitmap_to_crop";
        public static final String IMAGE_FILE_PATH_AVATAR_CROPPED = "bitmap_had_been_cropped";
        /**
         * A MIME wildcard that matches every image subtype.
         */
        public static final String TYPE_IMAGE = "image/*";
        /**
         * The stored value is "FormerPageInfo", spelled differently from the constant name.
         */
        public static final String KEY_FROMER_PAGE_INFO = "FormerPageInfo";
    }

    /**
     * The REQUEST_ values are all distinct (2, 20, 101, 103, 104, 202, 203), as are the RESULT_
     * values (1, 201, 202). REQUEST_ALBUM and RESULT_CHOOSEN_COUPON share 202 but sit in separate
     * code spaces.
     */
    public class CODE {
        public static final int REQUEST_LOGIN = 20;
        public static final int REQUEST_JIESUAN = 2;
        public static final int REQUEST_CAMERA = 101;
        public static final int REQUEST_IMAGE_CROPPER_FROM_CAM = 103;
        public static final int REQUEST_IMAGE_CROPPER_FROM_ALBUM = 104;
        public static final int RESULT_SUMMIT_CROP = 201;
        public static final int REQUEST_ALBUM = 202;
        public static final int REQUEST_CHOOSE_COUPON = 203;
        public static final int RESULT_LOGIN_SUCCESS = 1;
        public static final int RESULT_CHOOSEN_COUPON = 202;
    }

    /**
     * Eight distinct ids filling 193 through 200 with no gaps, so all of them can be case labels
     * in one switch.
     */
    public class CHANELID {
        public static final int HAI_TAO = 196;
        public static final int REC_JD_TEJIA = 197;
        public static final int DIS_JD = 198;
        public static final int DAI_GOU = 199;
        public static final int HAI_TAO_JD = 200;
        public static final int GUONEI = 195;
        public static final int REC_MEIYA = 193;
        public static final int MEIYA_MORE_HAITAO = 194;

    }

    /**
     * Request parameter names. Keys are case-sensitive text, so the capitalization here is exactly
     * what a request carries.
     */
    public class API_PARAMS {
        public static final String KEY_ClientLanType = "ClientLanType";
        public static final String KEY_AppID = "AppID";

        /**
         * The leading underscore is part of the key, as it is for KEY_userid.
         */
        public static final String KEY_Image = "_Image";
        public static final String KEY_AppName = "AppName";
        public static final String KEY_CartIDCountList = "CartIDCountList";

        public static final String KEY_p_Commoditylist = "p_Commoditylist";
        /**
         * Despite the p_ in the constant name, the value is plain "CartIDList".
         */
        public static final String KEY_p_CartIDList = "CartIDList";

        public static final String KEY_MENU_URL = "MenuUrl";
        public static final String KEY_parentUrl = "parentUrl";
        public static final String KEY_infoNation = "infoNation";
        public static final String KEY_infoType = "infoType";
        public static final String KEY_page = "page";
        public static final String KEY_mallUrl = "mallUrl";
        public static final String KEY_exceptMallUrl = "exceptMallUrl";
        public static final String KEY_catUrl = "catUrl";
        public static final String KEY_brightUrl = "brightUrl";
        public static final String KEY_keyWord = "keyWord";
        public static final String KEY_pageIndex = "pageIndex";
        public static final String KEY_pageSize = "pageSize";
        public static final String KEY_userid = "_userid";
        public static final String KEY_p_iUserID = "p_iUserID";
        public static final String KEY_p_iTraderID = "p_iTraderID";
        public static final String KEY_p_iCount = "p_iCount";
        public static final String KEY_p_iCommodityTagID = "p_iCommodityTagID";
        public static final String KEY_p_strPwd = "p_strPwd";
        public static final String KEY_p_AddressNumber = "p_AddressNumber";
        public static final String KEY_p_clientLanType = "p_clientLanType";
        public static final String KEY_p_appID = "p_appID";
        public static final String KEY_p_appName = "p_appName";
        public static final String KEY_tagUrl = "tagUrl";
        public static final String KEY_isTop = "isTop";
        public static final String KEY_couponCode = "couponCode";
        public static final String KEY_bybCouponList = "bybCouponList";
        public static final String KEY_cashCouponList = "cashCouponList";
        public static final String KEY_fremdnessCouponList = "fremdnessCouponList";
        public static final String KEY_bybCode = "bybCode";
        public static final String KEY_fremdnessCode = "fremdnessCode";
        public static final String KEY_cashCode = "cashCode";
        

        /**
         * The info id has several spellings: iInfoID here, infoID for translation, and InfoID or
         * infoID among the KEY_so_ entries. Each call must use the spelling its request expects.
         */
        public static final String KEY_info_infoID = "iInfoID";
        public static final String KEY_translate_infoID = "infoID";
        public static final String KEY_homeShow = "homeShow";
        public static final String KEY_EXCEPT_MALL_URL = "exceptMallUrl";

        public static final String VALUE_EXCEPT_MALL_URL = "";

        /**
         * Each VAL_ string in this group equals the same-named KEY_ string; VAL_pageIndex and
         * KEY_pageIndex, for example, are both "pageIndex".
         */
        public static final String VAL_MENU_URL = "MenuUrl";
        public static final String VAL_infoNation = "infoNation";
        public static final String VAL_mallUrl = "mallUrl";
        public static final String VAL_exceptMallUrl = "exceptMallUrl";
        public static final String VAL_catUrl = "catUrl";
        public static final String VAL_brightUrl = "brightUrl";
        public static final String VAL_keyWord = "keyWord";
        public static final String VAL_pageIndex = "pageIndex";
        public static final String VAL_pageSize = "pageSize";
        public static final String VAL_tagUrl = "tagUrl";
        public static final String VAL_isTop = "isTop";
        public static final String VAL_homeShow = "homeShow";
        public static final String VAL_EXCEPT_MALL_URL = "exceptMallUrl";


        /**
         * Gift types take 6, 7 and 8.
         */
        public static final int VAL_GIFT_TYPE_FREDNESS = 6;
        public static final int VAL_GIFT_TYPE_HONG_BAO = 7;
        public static final int VAL_GIFT_TYPE_MIREMEX = 8;

        /**
         * Contains non-ASCII characters, so it needs a byte encoding such as UTF-8 whenever it is
         * written out as bytes.
         */
        public static final String VALUE_PUSH_TAG_JD = "国内_商城_京东";

        /**
         * Same text as KEY_p_iTraderID, so either constant yields the same key.
         */
        public static final String p_iTraderID = "p_iTraderID";

        public static final String VALUE_mallUrl_GLOBAL = "";
        public static final String VALUE_mallUrl_OTHERS = "others";
        public static final String VALUE_mallUrl = "";

        /**
         * These keys carry the p_i prefix, unlike KEY_pageIndex and KEY_pageSize, so the two pairs
         * are different keys.
         */
        public static final String p_iPageIndex = "p_iPageIndex";
        public static final String p_iPageSize = "p_iPageSize";
        public static final String p_iReviewType = "p_iReviewType";
        /**
         * Values 0 to 3 for p_iReviewType.
         */
        public static final int VAL_REVIEW_TYPE_ALL = 0;
        public static final int VAL_REVIEW_TYPE_GOOD = 1;
        public static final int VAL_REVIEW_TYPE_MEDIUM = 2;
        public static final int VAL_REVIEW_TYPE_BAD = 3;

        /**
         * Modes 17 to 19 share their first two numbers with the VAL_CategoryFragment_ values in
         * BUNDLE.
         */
        public static final int MODE_TRADER_REVIEW_NEW = 17;
        public static final int MODE_TRADER_REVIEW_REFRESH = 18;
        public static final int MODE_TRADER_REVIEW_OLD = 19;
        /**
         * Valid is 2 and invalid is 1, so a validity test has to compare with these constants
         * rather than treat the value as 0 or 1 truth.
         */
        public static final int VAL_CART_COMMODITY_VALID = 2;
        public static final int VAL_CART_COMMODITY_INVALID = 1;
        /**
         * GET is 2 and POST is 1. These are app-level int codes, not HTTP method strings.
         */
        public static final int METHOD_GET = 2;
        public static final int METHOD_POST = 1;

        /**
         * The infoType values are 0, 1, 2, 5 and 100, with gaps, so they can't serve directly as
         * array indexes.
         */
        public static final int VAL_infoType_All = 0;
        public static final int VAL_infoType_tuijian = 1;
        public static final int VAL_infoType_faxian = 2;
        public static final int VAL_infoType_haitao = 5;
        public static final int VAL_infoType_daigou = 100;

        //SocialOrder Api Params
        public static final String KEY_so_ssid = "SSID";
        /**
         * Most KEY_so_ values start with a capital letter, unlike the keys above; pwd, infoID and
         * beuserid are the lowercase exceptions.
         */
        public static final String KEY_so_showFlag = "ShowFlag";
        public static final String KEY_so_sstitle = "SSTitle";
        public static final String KEY_so_mainimage = "MainImage";
        public static final String KEY_so_infoContent = "InfoContent";
        public static final String KEY_so_imagetags = "ImageTags";
        public static final String KEY_so_tagUrl = "TagURL";
        public static final String KEY_so_videoUrl = "VideoURL";
        public static final String KEY_so_userId = "UserID";
        public static final String KEY_so_appid = "APPID";
        public static final String KEY_so_appname = "APPName";
        public static final String KEY_so_orderId = "OrderID";

        public static final String KEY_so_infoId = "InfoID";
        public static final String KEY_so_reviewContent = "ReviewContent";
        public static final String KEY_so_loguserId = "LogUserID";
        /**
         * The value is "CiteReviewID", not a form of the constant name.
         */
        public static final String KEY_so_replayId = "CiteReviewID";
        public static final String KEY_so_page = "Page";
        public static final String KEY_so_reviewId = "ReviewID";
        public static final String KEY_so_status = "Status";
        public static final String KEY_so_password = "pwd";
        /**
         * Differs from KEY_so_infoId ("InfoID") only in case; since keys match exactly, the two
         * are separate keys.
         */
        public static final String KEY_so_infoId_getInfo = "infoID";
        public static final String KEY_so_beUserId = "beuserid";
        /**
         * Shares the value "beuserid" with KEY_so_beUserId, so both constants produce the same
         * key.
         */
        public static final String KEY_so_viewUserId = "beuserid";

        public static final String KEY_so_userName = "UserName";
        public static final String KEY_so_pageSize = "PageSize";
        public static final String KEY_so_locationCity = "LocationCity";
        public static final String KEY_so_locationCountry = "LocationCountry";
        public static final String KEY_so_locationArea = "LocationArea";
        public static final String KEY_so_selected = "Selected";
        public static final String KEY_so_infoImage = "InfoImage";
        public static final String KEY_so_infoTitle = "InfoTitle";
        public static final String KEY_so_infoType = "InfoType";
        public static final String KEY_so_praiseVal = "PraiseVal";


    }

    public class API_RESULT {
        /**
         * String forms of the two boolean words. Comparing with equals checks the exact lowercase
         * text, while equalsIgnoreCase would also accept "True".
         */
        public static final String TRUE = "true";
        public static final String FALSE = "false";
        /**
         * Capitalized forms of the coupon list keys; lookups are case-sensitive, so these and the
         * API_PARAMS keys are not interchangeable.
         */
        public static final String KEY_BybCouponList = "BybCouponList";
        public static final String KEY_CashCouponList = "CashCouponList";
        /**
         * Key of the fremdness coupon list field in the JSON result.
         */
        public static final String KEY_FremdnessCouponList = "FremdnessCouponList";

    }

    public class MSG_UI {
        public static final int CART_ADD_SUCCESS = 11;
        public static final int CART_ADD_FAIL = 12;
        public static final int CART_UPDATE_SUCCESS = 21;
        public static final int CART_UPDATE_FAIL = 22;
        public static final int CART_COMMODITY_NO_SELECTED = 31;
        public static final int CART_EMPTY = 32;
        public static final int CART_NOT_EMPTY = 33;
        public static final int CART_LOGIN_NOT = 34;
        public static final int BILL_CONFIRM_ADDR_FILL = 41;
        public static final int LIST_REFRESH = 20;
        /**
         * Shares 21 with CART_UPDATE_SUCCESS, so one switch over this class cannot use both as
         * case labels.
         */
        public static final int LIST_LOAD_MORE = 21;
        public static final int CM_INIT_LOAD = 100;
        public static final int CM_REFRESH = 101;
        public static final int CART_DEL_SUCCESS = 202;
        public static final int CART_ADD_FAIL_FULL = 209;
        public static final int NETWORK_FAIL = 201;
        public static final int TRADER_COMMENT_EMPTY = 203;
        public static final int TRADER_LIST_NULL = 204;
        public static final int MAIN_HINT_CART_FILL = 205;
        public static final int MAIN_HINT_CART_EMPTY = 206;
        public static final int MAIN_HINT_USER_MSG_FILL = 207;
        public static final int MAIN_HINT_USER_MSG_EMPTY = 208;
        public static final int COMMODITY_INFO_LOAD_SUCCESS = 210;
        public static final int TRADER_COMMENT_FILL = 211;
    }

    /**
     * Values run 0 to 7 in order, and none collides with MSG_UI, whose lowest value is 11.
     */
    public class MSG {
        public static final int COLLECTION_INFO_LIST_SUCCESS = 0;
        public static final int COLLECTION_INFO_LIST_FAIL = 1;
        public static final int COLLECTION_INFO_STAR_SUCCESS_STARED = 2;
        public static final int COLLECTION_INFO_STAR_SUCCESS_NOT_STARED = 3;
        public static final int COLLECTION_INFO_STAR_FAIL = 4;
        public static final int COLLECTION_INFO_IS_STARRED = 5;
        public static final int UC_AVATAR_UPLOAD_SUCCESS = 6;
        public static final int UC_AVATAR_UPLOAD_FAIL = 7;

    }

    public class VALUE {
        /**
         * A sentinel of -1 for the case where no merchant is chosen.
         */
        public static final int NO_MERCHANT_SELECTED = -1;
        public static final int CURENCY_JP = 11;
    }

    public class JSON {
        public static final String KEY_shangpinfenlei = "shangpinfenlei";
        public static final String KEY_guoneishangcheng = "guoneishangcheng";
        public static final String KEY_guowaishangcheng = "guowaishangcheng";
        public static final String KEY_shangchengshaixuan = "shangchengshaixuan";
        public static final String KEY_remenshaixuan = "remenshaixuan";
        public static final String KEY_remenbiaoqian = "remenbiaoqian";
        public static final String KEY_content = "content";
        public static final String KEY_image = "image";
        public static final String KEY_title = "title";
        /**
         * The review-list key and the four count keys below must match the JSON text exactly,
         * capitalization included.
         */
        public static final String KEY_ReviewInfoList = "ReviewInfoList";
        public static final String KEY_iReviewCount = "iReviewCount";
        public static final String KEY_iPageCount = "iPageCount";
        public static final String KEY_iMiddleCount = "iMiddleCount";
        public static final String KEY_iBadCount = "iBadCount";
        public static final String KEY_iGoodCount = "iGoodCount";
    }

    /**
     * Mostly bare action names with no scheme or host. GET_COMMODITY and STATIC_MENU_JSON are the
     * only full URLs.
     */
    public class URL_ACTION {
        public static final String SendStarOrNot = "CollectInfoInsertOrDel";
        public static final String SendLikeOrNot = "InsertPraise";
        public static final String delFollow = "CancelFans";
        public static final String addFollow = "InsertFans";
        public static final String getFansList = "GetFansByBeUserID";
        public static final String getFollowList = "GetFansByUserID";
        public static final String getUserBasicInfo = "GetUserQueryByUserID";
        public static final String getUserSocialBasicInfo = "GetOtherCount";
        public static final String getUserLikeList = "GetPraiseByInfoUserID";
        public static final String getCollectInfoByUserID = "GetCollectInfoByUserID";

        public static final String getInfo = "GetInfoQueryByInfoIDPartVal";
        public static final String getInfoDetailV32 = "GetNewInfoDetial";

        public static final String GetCartCount = "GetCartCount";
        public static final String CartCommodityListQuery = "CartCommodityListQuery";
        public static final String CommodityListPrice = "CommodityListPrice";
        public static final String AddCart = "AddCart";
        public static final String UpdateCart = "UpdateCart";
        public static final String CancelCart = "CancelCart";

        public static final String SetCollectInfoJson = "SetCollectInfoJson";
        public static final String GetCollectInfoJson = "GetCollectInfoJson";
        public static final String getTranslate = "TransLateContent";


        /**
         * A fixed absolute URL that does not use API.API_RELEASE, so changing the base URL does
         * not move it.
         */
        public static final String GET_COMMODITY = "http://mws-test.shopdata.example/datamodel/commodity_json.txt";

        public static final String STATIC_MENU_JSON = "http://mws.shopdata.example/menujson.txt";

        public static final String GetChildCatagoryListJson = "GetChildCatagoryListJson";
        public static final String InfoWithCommodityTagListQuery = "InfoWithCommodityTagListQuery";
        public static final String UserAddressListDefault = "UserAddressListDefault";
        /**
         * The value is "GetTraderListByCommodity", which differs from the constant name.
         */
        public static final String PurchasingTradersListQuery = "GetTraderListByCommodity";
        public static final String PurchasingTradersDetailQuery = "PurchasingTradersDetailQuery";
        public static final String OrdersCommodityReviewForTrader = "OrdersCommodityReviewForTrader";
        /**
         * The value "AddOrderWithAPPID" is a different action from AddOrderWithCoupon further
         * down.
         */
        public static final String AddOrder = "AddOrderWithAPPID";
        public static final String UploadShareOrderPic = "UploadShareShoppingImageBase64";
        public static final String PublishNewShareOrder = "InsertShareShoppingInfo";
        public static final String GetShareOrderList = "GetShareShoppingInfo";
        public static final String GetShareOrderListByUserId = "GetShareShoppingInfoByUserIDs";
        public static final String GetShareOrderLikeList = "GetPraise";
        public static final String GetShareOrderCommentFloorList = "GetReviewAndFloodInfoJson";
        public static final String GetShareOrderBySSID = "GetShareShoppingInfoBySSID";
        public static final String GetShareOrderBySSIDToRead = "GetShareShoppingInfoBySSIDToRead";
        public static final String newComment = "InsertReviewShareShopping";

        public static final String reeditShareOrder = "UpdateShareShoppingInfo";
        public static final String delShareOrder = "DelShareShoppingInfo";

        public static final String GetShareOrderQuanziList = "GetShareShoppingInfoByBeUserIDs";

        public static final String GetCouponListByCommodity = "GetCouponListByCommodity";
        /**
         * Pairs with SendLikeOrNot: InsertPraise adds a like and DelPraise removes it.
         */
        public static final String DelLikeOrNot = "DelPraise";

        public static final String UploadHeadImageBase64 = "UploadHeadImageBase64";
        
        public static final String AddOrderWithCoupon = "AddOrderWithCoupon";
        public static final String ReceiveCouponCode = "ReceiveCouponCode";
        public static final String GetOrderPriceWithCoupon = "GetOrderPriceWithCoupon";
        

    }
}
