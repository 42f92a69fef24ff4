/*
 * Gathers string constants for server operations. Most values are bare operation names, the kind a
 * getApi() override returns and AppDataHelper.getUrlWithApi combines into a request address;
 * ZhiGouLiuChen and ShareOrderDetailBaseUrl instead hold complete web addresses. Constant names
 * and their values do not always match, so check the value, not the name, when tracing which
 * operation a request calls. Every field is a static final String with a literal value, so Java
 * inlines it into the classes that use it, and a changed value only takes effect once those
 * classes are recompiled.
 */
package com.miremex.util.nfts.net;

public class API
{

	//--------------------------------------------------------------------------------------------------------------

	public static final String UserLogin = "UserLogin";                                           //邮箱登陆
	public static final String AddOrderWithCouponV2 = "AddOrderWithCouponV2";                    //添加订单
	/**
	 * The value names the video-JSON variant of the operation, not plain GetInfoDetail.
	 */
	public static final String GetInfoDetail = "GetInfoDetailForVideoJson";                               //文章详情
	public static final String GetNewOrdersCommodityList = "GetNewOrdersCommodityList";//订单列表接口
	public static final String GetOrderCommodityListByUserID = "GetOrderCommodityListByUserID";//订单搜索接口（根据订单号查询）
	/**
	 * VOTE and VoteJsonV2 are separate operations; each caller picks which version it posts to.
	 */
	public static final String VOTE = "VoteJson";
	public static final String VoteJsonV2 = "VoteJsonV2";
	public static final String GetTraderKefuListJson = "GetTraderKefuListJson";
	public static final String InfoWithCommodityTagListQuery = "InfoWithCommodityTagListQuery";
	/**
	 * The value carries a Json suffix that the constant name drops, as with VOTE.
	 */
	public static final String SETCOLLECTINFO = "SetCollectInfoJson";
	public static final String GetCollectInfoIDJson = "GetCollectInfoIDJson";
	public static final String GetHotTagGroupJson = "GetHotTagGroupJson";
	public static final String BindUserAndCouponCode = "BindUserAndCouponCode";

	/**
	 * Category lists come from separate operations per level (child, three-level, parent) and for
	 * malls, each under its own name.
	 */
	public static final String GetChildCatagoryListJson = "GetChildCatagoryListJson";
	public static final String GetThreeLevelCatagoryListJson = "GetThreeLevelCatagoryListJson";
	public static final String GetFunctionIcoJson="GetFunctionIcoJson";
	public static final String GetParentCatagoryListJson = "GetParentCatagoryListJson";
	public static final String GetMallCatagoryListJson = "GetMallCatagoryListJson";
	public static final String GetCollectInfoJson = "GetCollectInfoJson";// 文章列表
	public static final String GetCollectInfoByUserID = "GetCollectInfoByUserID"; // 用户收藏列表
	/**
	 * Unlike most entries, this is a complete address of a text file rather than an operation
	 * name.
	 */
	public static final String ZhiGouLiuChen = "http://app.shop.example/daigoushuomingjson.txt";//直购流程
	public static final String UserAddressListDefault = "UserAddressListDefault";//获取收货地址
	/**
	 * APPVerifyLogin and APPOAuthVerifyLogin are separate operations, distinguished only by the
	 * OAuth marker in the second name.
	 */
	public static final String APPVerifyLogin = "APPVerifyLogin";
	public static final String APPOAuthVerifyLogin = "APPOAuthVerifyLogin";
	public static final String CartCommodityListQuery = "CartCommodityListQuery";//获取直邮购物车商品列表
	public static final String InsertErrorMessage = "InsertErrorMessage";              //记录错误信息接口
	public static final String UserAddressSetDefault = "UserAddressSetDefault";
	public static final String GetGiftDetailJson = "GetGiftDetailJson";                               //赠品详情

	public static final String CommodityListPriceV2 = "CommodityListPriceV2";// 获取所有购物车的最新商品、促销、运费的价格

	public static final String AddCartV2 = "AddCartV2";// (用户)加入购物车Version2。

	public static final String GetCartCount = "GetCartCount";

	/**
	 * Its _V2 counterpart further down is a separate operation, not an alias.
	 */
	public static final String GetInfoListWithBrandJson = "GetInfoListWithBrandJson";

	public static final String BrandExclusiveListQueryWithInfo = "BrandExclusiveListQueryWithInfo";//获取品牌详情页内容
	public static final String BrandExclusiveInfoByBrandExclusiveID = "BrandExclusiveInfoByBrandExclusiveID";//根据ID获取品牌馆详情

	/**
	 * Despite the URL suffix in its name, the value is a bare operation name ending in Json;
	 * ReviewInfoInsertWithAppIDAndAppNameJsonV2 below is its second version.
	 */
	public static final String ReviewInfoInsertWithAppIDAndAppNameURL = "ReviewInfoInsertWithAppIDAndAppNameJson";

	public static final String GetUserInfo = "GetUserInfo"; // 获取用户信息
	public static final String UserOrderList = "UserOrderList";// 用户订单列表

	public static final String HomePageShow = "HomePageShow"; // 首页接口

	public static final String GetHotCatBrand = "GetHotCatBrand";

	public static final String SpecialListQuery = "SpecialListQuery";//获取限时抢购列表

	public static final String BrandExclusiveListQuery = "BrandExclusiveListQuery";// 获取品牌馆信息列表

	//搜索
	public static final String GetInfoListCatAndBrandAndMallJson = "GetInfoListCatAndBrandAndMallJson";
	// 获取分享单
	public static final String GetInfoListWithBrandJson_V2 = "GetInfoListWithBrandJson_V2";
	public static final String AddScoreOrGold = "AddScoreOrGold";// 添加流水接口(积分变动)。
	public static final String UpdatePwdNicknameByMobile = "UpdatePwdNicknameByMobile";// 更新密码或者更新昵称或者更新头像，三种行为同时也只有一种行为。
	//订单交易快照
	public static final String GetTraderListByCommodity = "GetTraderListByCommodity";
	//订单晒图：上传
	public static final String UploadShareShoppingImageBase64 = "UploadShareShoppingImageBase64";

	public static final String ReviewInfoInsertWithAppIDAndAppNameJsonV2 = "ReviewInfoInsertWithAppIDAndAppNameJsonV2";//添加文章评论接口V2
	public static final String UserMessageCountQueryForNoReadJson = "UserMessageCountQueryForNoReadJson";//用户消息主界面信息获取接口
	public static final String InviteUserReceiveCoupon = "InviteUserReceiveCoupon";//邀请好友获取优惠券
	public static final String OrderSuccessShareCouponApp = "OrderSuccessShareCouponApp";// 下单成功分享获取优惠券。(APP)不登录、不需要appid

	public static final String GetInfoListWithHomeshowAndIstop_exceptMallUrlJson = "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";//获取晒单信息列表。包含热门、推荐接口。
	public static final String GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop = "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop";//获取晒单信息列表。(无pageIndex参数)。包含热门、推荐接口。
	public static final String CheckInJsonV2 = "CheckInJsonV2";//用户申请签到接口。
	public static final String SpecialInfoBySpecialID = "SpecialInfoBySpecialID";//获取特卖信息（APP-H5用。登录模式）。
	public static final String InsertPraiseV2 = "InsertPraiseV2";// 赞("type : 1文章，2品牌晒单，3店铺晒单")
	/**
	 * The value is the _V2 operation, although the constant name carries no version.
	 */
	public static final String MayLikeCatInfoListQuery = "MayLikeCatInfoListQueryJson_V2";//猜你喜欢接口

	//京享礼品卡页面
	public static final String GetActivityInfo = "GetActivityInfo";
	public static final String InsertFeedback = "InsertFeedback";//功能反馈接口。反馈内容中需要自带“订单号+客户联系方式”

	public static final String GetBrandList = "GetBrandList";

	public static final String GetAssociationTagJson = "GetAssociationTagJson";                          //热门分类

	public static final String SpecialListQueryWithInfo = "SpecialListQueryWithInfo";                            //获取特卖信息列表

	public static final String OrdersCommodityReviewInsertV2 = "OrdersCommodityReviewInsertV2";                        //订单中心添加晒单（强制每笔订单只能晒图2张）
	public static final String OrdersCommodityReviewForInfo = "OrdersCommodityReviewForInfo";                        //根据玩家ID和订单号获取订单评论信息（晒图）

	public static final String ResetPassWordWithClientLanTypeJson = "ResetPassWordWithClientLanTypeJson";//根据邮箱修改密码
	public static final String MobileLogin = "MobileLogin ";//手机号登录
	public static final String MobileRegister = "MobileRegister";//手机号注册
	public static final String MobileSendCaptcha = "MobileSendCaptcha";// 获取短信验证码
	public static final String MobileComplete = "MobileComplete";//注册和修改密码帐户完善

	/**
	 * A complete address ending in a slash, so appending an identifier yields the share page path
	 * directly.
	 */
	public static final String ShareOrderDetailBaseUrl = "http://m.shop.example/mshareshoppingdetail/";  //传递SSID值，分享。
	public static final String GetInfoReviewWithClientLanTypeJson = "GetInfoReviewWithClientLanTypeJson";
	// 获取所有消息列表（H5交互）
	public static final String MESSAGEHTMLURL = "GetMessageListHtmlJson";

	// 把订单的所有消息修改为已读状态 and修改订单消息的已读状态
	public static final String UserMessageReadStatusUpdateJson = "UserMessageReadStatusUpdateJson";

	public static final String UserMessageReadStatusUpdateByMessageID = "UserMessageReadStatusUpdateByMessageID";//根据消息ID修改消息状态，消息状态默认更新为1

	/**
	 * Three separately named order-source operations; the ByCar and NoCarID suffixes mark the
	 * variants.
	 */
	public static final String OrderSourceInsert = "OrderSourceInsert";
	public static final String OrderSourceByCarInsert = "OrderSourceByCarInsert";
	public static final String OrderSourceInsertNoCarID = "OrderSourceInsertNoCarID";
}
