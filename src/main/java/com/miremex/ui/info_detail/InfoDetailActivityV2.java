/*
 * Shows an item detail page. onCreate reads the info id from the intent and requests the detail.
 * On success it picks a short or long content controller to fill the content frame, then sets up
 * the bottom bar, the vote count and the collected state. The flag isAsyncDataCompleteToFixNull is
 * set only on that success path and gates the outbound mart navigation. Vote, collect and
 * cart-count requests run through net-data objects; their callbacks, registered in initAsyncDatas,
 * update the bottom icons. A popup menu offers share, home, consult and help, and finish() may
 * show a rating dialog before the activity closes.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.BaseBean;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.LogUtils;
import com.miremex.library.RedirectUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.MainActivity;
import com.miremex.ui.common.SharePop;
import com.miremex.ui.info_detail.content.InfoContentViewHelper;
import com.miremex.ui.info_detail.content.InfoContentViewHelperController;
import com.miremex.ui.info_detail.content.InfoContentViewHelperControllerV32;
import com.miremex.ui.info_detail.content.InfoContentViewHelperV32;
import com.miremex.ui.info_detail.net.InfoDetailPostUtil;
import com.miremex.ui.usercenter.FeedBackActivity;
import com.miremex.ui.usercenter.WebViewActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.OrderSourceUtil;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.util.cache.CollectInfoUtil;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.impl.GetCartCountNetData;
import com.miremex.util.nfts.net.impl.PostInfoCollectData;
import com.miremex.util.nfts.net.impl.VoteNetData;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;
import com.miremex.util.pingfen.PingfenUtils;
import com.miremex.view.ChangeColorIconWithText;
import com.miremex.view.button.NeosButtonFlatLocal;
import com.miremex.view.hintview.HintViewHelperController;
import com.miremex.view.pop_window.PopHintView;
import com.miremex.view.topbar.BybTopbarCompat;
import com.miremex.view.topbar.ImageViewClickable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both content-helper listener interfaces, so whichever controller initDatas creates
 * can call back here for image zoom, reviews, related items and links.
 */
public class InfoDetailActivityV2 extends BackBnBaseActivityV2 implements View.OnClickListener,
        InfoContentViewHelper.OnInfoContentListener,
        InfoContentViewHelperV32.OnInfoContentListener {
    /**
     * INFOID, INFOTYPE, ISJUMPTOCOMMENT and INFOURL are read in onCreate. SOURCETYPE, CATURL,
     * BRANDURL, MALLURL and KEYWORD are read only when the mart button starts the purchase flow.
     */
    public static final String INFOID = "infoid";
    public static final String INFOTYPE = "infoType";
    public static final String INFOURL = "infoUrl";
    public static final String ISJUMPTOCOMMENT = "isJumpToComment";
    public static final String SOURCETYPE = "sourceType";
    public static final String CATURL = "catUrl";
    public static final String BRANDURL = "brandUrl";
    public static final String MALLURL = "mallUrl";
    public static final String KEYWORD = "keyWord";
    private AppManager appManager = AppManager.getAppManager();
    /**
     * Becomes true only on the detail request's success path. openMartPage and
     * gotoViewWithUrl_InfoID do nothing while it is false, so mart links tapped before the detail
     * arrives are ignored.
     */
    private boolean isAsyncDataCompleteToFixNull = false;//所有异步请求的数据都返回来之后，而且没有出现异常
    /**
     * Holds this same activity, assigned in onCreate; anonymous callbacks use it as the Context
     * for UIHelper calls.
     */
    private InfoDetailActivityV2 baseActivity;
    /**
     * Fields below are bound by the generated injector. btnCart and btnPopMore get their click
     * handlers there, the other buttons in setListener.
     */
    @InjectView(R.id.btn_star)
    ChangeColorIconWithText btnStar;
    @InjectView(R.id.btn_goto_cart)
    ChangeColorIconWithText btnCart;
    @InjectView(R.id.hint_red_dot_cart)
    View hintReddotCart;
    @InjectView(R.id.tv_cart_count)
    TextView tvCartCount;
    @InjectView(R.id.btn_goto_mart)
    Button btnGotoMart;
    @InjectView(R.id.btn_popup_vote)
    ChangeColorIconWithText btnPopupVote;// 点赞
    @InjectView(R.id.btn_buying)
    NeosButtonFlatLocal btnBuying;
    @InjectView(R.id.content_ll_layout_info_detail)
    FrameLayout content_ll_layout;
    @InjectView(R.id.btn_share)
    ImageViewClickable btnShare;
    @InjectView(R.id.btn_top_more)
    ImageViewClickable btnPopMore;//弹出更多popupWindow

    @OnClick(R.id.btn_goto_cart)
    void goToCart() {
        UIHelper.gotoHomeView(baseActivity, 27);
    }

    @OnClick(R.id.btn_top_more)
    void popUpMore() {
        // popupWindowMenu is created in initViews, so this toggle relies on onCreate having run
        // first.
        if (popupWindowMenu.isShowing()) {
            dismisPopMenu();
        } else {
            showPopMenu();
        }
    }

    /**
     * Vote count from the loaded detail. The vote success callback displays this value plus one
     * but does not write it back.
     */
    private int isGood;
    /**
     * Set only by setBottomBarStatus: true for isPurchasing 1, false for 2. It decides whether the
     * mart button starts the in-app purchase flow or opens redirectUrl.
     */
    private boolean isDaigouAvail = false;//是否具有代购功能

    private UserInfoModel userInfoModel;
    public int infoID;
    private int infoType;
    private String infoUrl;
    private String redirectUrl;
    private String catUrl;

    /**
     * Stays null until the detail request succeeds; share, consult, collect and the purchase path
     * all depend on it.
     */
    private InfoDetailModel infodetailModel;

    /**
     * At most one of these two controllers is created per successful load, depending on whether
     * the response's info type is 7.
     */
    private InfoContentViewHelperController mInfoContentViewHelperController;

    private InfoContentViewHelperControllerV32 mInfoContentViewHelperControllerV32;

    private UserDataUtil userDataUtil;
    private GetCartCountNetData getCartCountNetData;
    private OrderSourceUtil orderSourceUtil;
    private VoteNetData voteNetData;
    private PostInfoCollectData postInfoCollectData;
    private BybTopbarCompat bybTopbarCompat;

    //分享pop
    private SharePop popShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_info_detatil_v2);
        // This line reads content_ll_layout, so the content layout is set before it.
        mHintViewHelperController = new HintViewHelperController(content_ll_layout);
        getCartCountNetData = new GetCartCountNetData(this);
        voteNetData = new VoteNetData(this);
        postInfoCollectData = new PostInfoCollectData(this);
        orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(this);
        baseActivity = InfoDetailActivityV2.this;
        userDataUtil = UserDataUtil.getInstance(InfoDetailActivityV2.this);
        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        // The Associates API is initialized with the app key from metadata before openMartPage can
        // ask it for a link service.
        AssociatesAPI.initialize(new AssociatesAPI.Config(AppMetaData.getAppMetaData(this).amazon_AppKey(), baseActivity));

        hideTopBar();
        changeBarTheme(1);
        // Both extras default to 0 when missing; the vote click skips an id of 0.
        infoID = getIntent().getIntExtra(INFOID, 0);
        infoType = getIntent().getIntExtra(INFOTYPE, 0);


        // The order of these calls matters. initDatas starts the detail request with the infoID
        // read above. initViews builds the popup list and window that setListener then wires.
        // initAsyncDatas registers the cart callback before getCartCount sends its request.
        initDatas();
        initViews();
        setListener();
        initAsyncDatas();
        showLoadingBar();
        getCartCount();
        // The review screen opens at once with the intent's URL and isPurchasing 1, without
        // waiting for the detail.
        if (getIntent().getBooleanExtra(ISJUMPTOCOMMENT, false)) {
            showInfoReviewAtivity(infoID, getIntent().getStringExtra(INFOURL), 1);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cart badge each time the user comes back to this screen.
        getCartCount();
    }

    private ListView lvPop;
    private MyPopListAdapter popListAdapter;
    private List<PopMenuBean> popMenuBeans;
    private PopupWindow popupWindowMenu;
    private View popMenuView;//pop menu view
    private int paddingRight;//右边间距
    private int popupWidth;//pop 宽度

    /**
     * 初始化 View
     */
    private void initViews() {
        // applyDimension scales dp by display density, so 10 dp is 30 px at density 3.
        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        popMenuBeans = new ArrayList<>();
        // The list order must match the POP_MENU_* values 0 to 3, because the item click handler
        // switches on list position, not on actionId.
        popMenuBeans.add(new PopMenuBean(POP_MENU_SHARED, R.drawable.listitem_share, "分享"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_MAIN_PAGE, R.drawable.shouye2x, "首页"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_CONSULT, R.drawable.zixun2x, "咨询"));
        popMenuBeans.add(new PopMenuBean(POP_MENU_HELP, R.drawable.bangzhu2x, "帮助"));
        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_more_menu, null);
        lvPop = (ListView) popMenuView.findViewById(R.id.lv_menu);
        popListAdapter = new MyPopListAdapter(this, popMenuBeans, R.layout.pop_more_menu_item);
        lvPop.setAdapter(popListAdapter);
        // 150 dp is 450 px at density 3. showPopMenu also uses this width to right-align the menu.
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        popupWindowMenu = new PopupWindow(popMenuView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowMenu.setAnimationStyle(com.imagezoom.R.style.Animation_AppCompat_DropDownUp);
        popupWindowMenu.setOutsideTouchable(true);
        popupWindowMenu.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.pop_up_menu));
    }

    /**
     * These values double as row positions in popMenuBeans; reordering the list without them sends
     * taps to the wrong action.
     */
    static final int POP_MENU_SHARED = 0;
    static final int POP_MENU_MAIN_PAGE = 1;
    static final int POP_MENU_CONSULT = 2;
    static final int POP_MENU_HELP = 3;

    /**
     * 监听器
     */
    private void setListener() {
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                exit();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onTitleLongClick() {
                // A long press on the title shows the info id as a toast.
                UIHelper.showToast(getApplicationContext(),infoID+"");
            }

            @Override
            public void onRightClick() {

            }
        });

        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu is closed first, so the window dimming is undone before any new screen
                // opens.
                dismisPopMenu();
                switch (position) {
                    case POP_MENU_SHARED:
                        showShareView();
                        break;
                    case POP_MENU_MAIN_PAGE:
                        // finish() here goes through the overridden finish and its rating-dialog
                        // logic.
                        goBackTo(MainActivity.class);
                        finish();
                        break;
                    case POP_MENU_CONSULT:
                        // Consult needs the loaded detail; before the load, only a not-loaded
                        // toast appears.
                        if (infodetailModel != null) {
                            UIHelper.showConsultActivity(InfoDetailActivityV2.this, 168921, "好物汇", infodetailModel);
                        } else {
                            UIHelper.showToast(InfoDetailActivityV2.this, "信息未加载完成");
                        }
                        break;
                    case POP_MENU_HELP:
                        Intent helpActivity = new Intent();
                        helpActivity.setClass(InfoDetailActivityV2.this, WebViewActivity.class);
                        helpActivity.putExtra("barTitle", "帮助");
                        helpActivity.putExtra("activityUrl", "http://www.shop.example/web/help.html");
                        startActivity(helpActivity);
                        break;
                }

            }
        });

        // Restores full window alpha however the menu is dismissed, including by an outside touch,
        // undoing the 0.5 dim set in showPopMenu.
        popupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.d("");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindowMenu.setFocusable(true);
        popupWindowMenu.setTouchable(true);
        popupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindowMenu.setOutsideTouchable(true);
        // These five buttons go to onClick below; the cart and more buttons are wired by the
        // injector.
        btnGotoMart.setOnClickListener(this);
        btnPopupVote.setOnClickListener(this);
        btnBuying.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnStar.setOnClickListener(this);
    }

    private void showPopMenu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // The x offset right-aligns the menu under the top bar. With a 1080 px screen, a 450 px
        // popup and a 30 px padding dimen, the offset is 1080 − 480 = 600, so the menu's right
        // edge sits at 1050.
        popupWindowMenu.showAsDropDown(bybTopbarCompat, getResources().getDisplayMetrics().widthPixels - (popupWidth + getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix)), 0);
    }

    /**
     * Dismissing also fires the dismiss listener, which sets alpha to 1 as well.
     */
    private void dismisPopMenu() {
        popupWindowMenu.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点赞
            case R.id.btn_popup_vote:
                // Voting needs a login and a nonzero infoID. The outcome arrives in the vote
                // callback registered in initAsyncDatas.
                if (userDataUtil.isLogin()) {
                    if (infoID != 0) {
                        userInfoModel = userDataUtil.getUserInfo();
                        voteNetData.doVote(infoID);
                    }
                } else {
                    UIHelper.showLoginActivity(baseActivity);
                }
                break;
            case R.id.btn_star://点击收藏
                // Collecting needs a login and the loaded detail. Each of the three collect
                // callbacks closes the progress dialog, and they read the userInfoModel stored
                // here to key the per-user cache.
                if (userDataUtil.isLogin()) {
                    if (infodetailModel != null) {
                        userInfoModel = userDataUtil.getUserInfo();
                        postInfoCollectData.send(userInfoModel, infoID);
                        showPGDialog("正在收藏...");//添加进度提示
                    }
                } else {
                    UIHelper.showLoginActivity(InfoDetailActivityV2.this);
                }
                break;
            case R.id.btn_goto_mart://去商城
                // In the in-app purchase path, each optional intent string becomes "" when
                // missing. The strings, the source type and the info id and title are recorded in
                // OrderSourceUtil, and then the tag-selection screen opens with infoUrl and the
                // intent's category URL.
                if (isDaigouAvail) {
                    int sourceType = getIntent().getIntExtra(SOURCETYPE, 0);
                    String catUrl;
                    if (getIntent().getStringExtra(CATURL) == null) {
                        catUrl = "";
                    }else{
                        catUrl = getIntent().getStringExtra(CATURL);
                    }
                    String mallUrl;
                    if (getIntent().getStringExtra(MALLURL) == null) {
                        mallUrl = "";
                    }else{
                        mallUrl = getIntent().getStringExtra(MALLURL);
                    }
                    String brandUrl;
                    if (getIntent().getStringExtra(BRANDURL) == null) {
                        brandUrl = "";
                    }else{
                        brandUrl = getIntent().getStringExtra(BRANDURL);
                    }
                    String keyWord;
                    if (getIntent().getStringExtra(KEYWORD) == null) {
                        keyWord = "";
                    }else{
                        keyWord = getIntent().getStringExtra(KEYWORD);
                    }
                    orderSourceUtil.setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(sourceType,catUrl,mallUrl,brandUrl,keyWord);

                    setOrderSourceInfoID_InfoTitle(infoID,infodetailModel.getInfoTitle());

                    DebugUtil.i("orderSourceUtil", orderSourceUtil.toString());
                    UIHelper.showCommodityTagSelectActivity(baseActivity, infoUrl, infoID,catUrl);
                }
                else {
                    // Otherwise the detail's redirect URL opens, which openMartPage ignores until
                    // the load has completed.
                    openMartPage(redirectUrl);
                }
                break;
            case R.id.btn_share:
                showShareView();
                break;
            default:
                break;
        }
    }

    /**
     * Records the info id and title in the OrderSourceUtil instance used by the order flow.
     */
    public void setOrderSourceInfoID_InfoTitle(int infoid,String infoTitle){
        orderSourceUtil.setInfoID_InfoTitle(infoid, infoTitle);
    }

    public void openMartPage(String redirectUrl) {
        // Nothing happens before the detail has loaded or when the URL is null. URLs whose
        // lowercased form contains the Amazon host get a product id extracted; all others go to
        // gotoViewWithUrl_InfoID.
        if (isAsyncDataCompleteToFixNull && redirectUrl != null) {
            if (redirectUrl.toLowerCase().contains("amazon.com")) {
                // The pattern captures a run of at least nine letters or digits right after
                // "product/"; for example, a path segment product/B00XYZ1234 yields B00XYZ1234.
                String amazonid = RedirectUtil.GetParamFromUrl("(?<=(product/))([A-Za-z\\d]{9,})", redirectUrl);

                // Any non-empty id opens the retail page through the link service; an empty one
                // falls back to the generic routing.
                if (!"".equals(amazonid) || amazonid.length() > 5) {
                    // 用于跳转第三方url.
                    OpenProductPageRequest request = new OpenProductPageRequest(amazonid);
                    try {
                        LinkService linkService = AssociatesAPI.getLinkService();
                        linkService.openRetailPage(request);
                    } catch (NotInitializedException e) {
                        e.printStackTrace();
                    }
                }else {
                    gotoViewWithUrl_InfoID(redirectUrl, infoID);
                }
            }
            else{
                gotoViewWithUrl_InfoID(redirectUrl, infoID);
            }

        }
    }

    /**
     * Routes by URL under the same load flag: the site's own host goes to UIHelper.gotoView,
     * coupon-host URLs go to the quan list, and anything else goes to a mall view.
     */
    private void gotoViewWithUrl_InfoID(String redirectUrl, int infoID) {
        if (isAsyncDataCompleteToFixNull) {
            if (redirectUrl.contains("shop.example")){
                UIHelper.gotoView(redirectUrl, "", baseActivity);
            }
            else {
                if (checkIsQuan(redirectUrl)) {
                    UIHelper.showQuanListActivity(baseActivity, "");
                }
                else {
                    // For infoID 12345 this is the base URL followed by "12345/".
                    String url = StaticDataUtil.getGOBASEURL() + infoID + "/";
                    UIHelper.showMallViewActivity(baseActivity, url, "");
                }
            }
        }
    }

    private boolean checkIsQuan(String url){
        String infourl = url.replace("http://", "");
        if (infourl.matches("quan.shop.example(/)?$")) return true;
        if (infourl.matches("quan.shop.example/\\?page=(\\d+)(/)?$")) return true;
        if (infourl.matches("quan.shop.example/mall/([^/]+)(/)?")) return true;
        return false;
    }

    /**
     * Builds the share data from the loaded detail: a detail URL from the info id and content made
     * of "title price". Before the load, nothing happens.
     */
    public void showShareView() {
        if (infodetailModel != null) {
            String ShareUrl = "http://m.shop.example/detail/" + infodetailModel.getInfoID() + "/";
            String InfoTitle = infodetailModel.getInfoTitle();
            String InfoPrice = infodetailModel.getCommodityPrice();
            String ShareContent = InfoTitle + " " + InfoPrice;
            showShareView(ShareContent, InfoTitle, ShareUrl, infodetailModel.getMainImage());
        }

    }

    /**
     * Empty content shows a not-loaded toast. Each call creates a new SharePop anchored at the
     * bottom of the content frame, and the Weibo and circle targets get their own text formats.
     */
    public void showShareView(String shareContent, String shareTitle, String shareUrl, String shareImageUrl) {
        if (!TextUtils.isEmpty(shareContent)) {
            popShare = new SharePop(this, shareUrl, shareContent, "好物汇海外购：" + shareTitle, shareImageUrl);
            popShare.setWeiboShareContent("#好物汇海外购#【" + shareContent + "】  " + shareUrl);
            popShare.setCircleContent("好物汇海外购 | " + shareContent);
            popShare.showAtLocation(content_ll_layout, Gravity.BOTTOM, 0, 0);
        } else {
            UIHelper.showToast(this, "信息未加载完成");
        }
    }

    /**
     * Also serves as the retry target of the error view. On success, the content view is built
     * first; then an InfoDetailModel wraps the same result and drives the URL fields, the bottom
     * bar and the vote and collect views. The load flag is set last.
     */
    private void initDatas() {
        showLoadingBar();
        InfoDetailPostUtil.getInfoDetailUseOkHttp(infoID, new InfoDetailPostUtil.GetInfoDetailCallback() {
                    @Override
                    public void onSuccess(InfoDetailModelV32 model) {
                        hideLoadingBar();
                        // Type 7 from the response, not from the intent, selects the short-content
                        // V32 controller, which takes the whole model. Other types get the long
                        // controller, which takes only the result.
                        if (model.getGetInfoData().getResult().getInfoType() == 7) {
                            loadShortContentInfoDetailView(model);
                        } else {
                            loadLongContentInfoDetatilView(model);
                        }

                        infodetailModel = new InfoDetailModel();
                        infodetailModel.setInfoDataResult(model.getGetInfoData().getResult());
                        infoUrl = infodetailModel.getInfoUrl();
                        redirectUrl = infodetailModel.getRedirectUrl();
                        catUrl = infodetailModel.getRedirectUrl();
                        setBottomBarStatus(infodetailModel.getIsPurchasing());
                        setVoteAndCollectionViewData(infodetailModel.getIsGood());

                        isAsyncDataCompleteToFixNull = true;
                    }
                    @Override
                    public void onFailure(String msg) {
                        // A tap on the error view reruns initDatas, which shows the loading bar
                        // and resends the request.
                        showNetErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initDatas();
                            }
                        });
                    }
                });
    }

    public void loadLongContentInfoDetatilView(InfoDetailModelV32 model) {
        //加载列表以下的内容
        mInfoContentViewHelperController = new InfoContentViewHelperController(content_ll_layout);
        mInfoContentViewHelperController.setOnInfoContentListener(this);
        mInfoContentViewHelperController.setInfoDetailData(model.getGetInfoData().getResult());
    }

    public void loadShortContentInfoDetailView(InfoDetailModelV32 model) {
        mInfoContentViewHelperControllerV32 = new InfoContentViewHelperControllerV32(content_ll_layout);
        mInfoContentViewHelperControllerV32.setInfo(model);
        // For short content the flag is set here, before the rest of the success steps run.
        isAsyncDataCompleteToFixNull = true;
        mInfoContentViewHelperControllerV32.setOnInfoContentListener(this);
    }

    /**
     * 设置收藏和点赞从接口拿到的View数据
     */
    private void setVoteAndCollectionViewData(int isGood) {
        this.isGood = isGood;
        btnPopupVote.setTitle("赞 " + isGood);
        if (userDataUtil.isLogin()) {
            userInfoModel = userDataUtil.getUserInfo();
            if (CollectInfoUtil.getCollectInfoUtil(baseActivity, userInfoModel.getUserID()).isHasCollectByInfoID(infoID)) {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(1);
                btnStar.setTitle("已收藏");
            } else {
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(0);
                btnStar.setTitle("收藏");
            }
        }

    }

    public void initAsyncDatas() {
        getCartCountNetData.setOnStringDataListener(new StringDataListener() {
            @Override
            public void onQuerySuccess(String data) {
                // The count arrives as a string. "0" makes the red dot INVISIBLE, which keeps its
                // layout space; any other value shows the dot with that text. Empty, timeout and
                // complete are ignored, so the badge keeps its previous state.
                if (data.equals("0")) {
                    hintReddotCart.setVisibility(View.INVISIBLE);
                } else {
                    hintReddotCart.setVisibility(View.VISIBLE);
                    tvCartCount.setText(data + "");
                }
            }

            @Override
            public void onQueryEmpty() {

            }

            @Override
            public void onQueryTimeout() {

            }

            @Override
            public void onQueryComplete() {

            }
        });
        voteNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean mScores, String pointString) {
                // Shows isGood plus one, for example 12 becomes "赞 13", and fills the icon. isGood
                // itself is unchanged, and pointString is appended to the toast.
                int good = isGood;
                good++;
                String result = new StringBuffer().append(good).toString();
                btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
                btnPopupVote.setIconAlpha(1);
                btnPopupVote.setTitle("赞 " + result);
                UIHelper.showToast(baseActivity, "点赞成功！" + pointString);
            }

            @Override
            public void onError(String message) {
                UIHelper.showToast(baseActivity, message);
            }

            @Override
            public void onFailure() {
                UIHelper.showToast(baseActivity, R.string.wangluobugeili);
            }
        });
        postInfoCollectData.setInfoCollectCallBack(new PostInfoCollectData.InfoCollectCallBack() {
            @Override
            public void infoCollectSuccess() {
                dismissPGDialog();
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(1);
                btnStar.setTitle("已收藏");
                // Adding the id to the per-user cache lets setVoteAndCollectionViewData show the
                // item as collected on later loads.
                CollectInfoUtil.getCollectInfoUtil(baseActivity, userInfoModel.getUserID()).addInfoID(infoID);
            }

            @Override
            public void infoCollectAlready() {
                dismissPGDialog();
                // An "already" response is handled as an uncollect: the id leaves the cache and
                // the star returns to the uncollected look.
                CollectInfoUtil.getCollectInfoUtil(baseActivity, userInfoModel.getUserID()).removeInfoID(infoID);
                btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
                btnStar.setIconAlpha(0);
                btnStar.setTitle("收藏");
            }

            @Override
            public void infoCollectFailure() {
                dismissPGDialog();
                UIHelper.showToast(baseActivity, "貌似网络不给力");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the listeners of the cart and vote net-data objects.
        getCartCountNetData.closeListener();
        voteNetData.closeListener();
    }

    private PopHintView popHintView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("");
        // A back press first dismisses any hint view. If the menu is showing, it closes the menu
        // and consumes the event; otherwise it calls exit. The method returns false for other keys
        // and after exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按了返回键推出当前activity
            if (popHintView != null) {
                popHintView.dismiss();
            }
            if (popupWindowMenu.isShowing()) {
                dismisPopMenu();
                return true;
            }
            exit();

        }
        return false;
    }

    /**
     * 退出activity
     */
    public void exit() {
        // Goes through the overridden finish, so the splash and rating logic apply.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 20 with RESULT_OK shows a login-success toast; other results are
            // ignored.
            case 20:
                if (resultCode == RESULT_OK) {
                    UIHelper.showToast(this, "登录成功");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // If MainActivity is not in AppManager's stack, the splash screen is started before this
        // activity closes.
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(InfoDetailActivityV2.this);
        }
        PingfenUtils pingfenUtils = PingfenUtils.newInstance(InfoDetailActivityV2.this);

        // Once the flag is set, the activity closes directly. Otherwise the back count is
        // increased and the dialog is tried, and the activity closes at once only when the dialog
        // is not shown.
        if (GlobalContext.hasPinfen) {
            super.finish();
        } else {
            pingfenUtils.addInfoDetailBackTime();
            boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {
                @Override
                public void onClickJujue() {
                    // Calls the superclass finish directly, so this override is not re-entered.
                    InfoDetailActivityV2.super.finish();
                    GlobalContext.hasPinfen = true;
                }

                @Override
                public void onClickPingfen() {
                    // The store page is opened with the market scheme and the package name. Any
                    // exception is swallowed before the flag is set, so the dialog can appear
                    // again later; the activity itself stays open in this branch.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        GlobalContext.hasPinfen = true;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onClickTijianyi() {
                    // Opens feedback without closing this activity or setting the flag.
                    Intent feedbackIntent = new Intent(InfoDetailActivityV2.this, FeedBackActivity.class);
                    startActivity(feedbackIntent);
                }
            });
            if (!isShowing) {
                super.finish();
            }
        }

    }

    @Override
    public void showImageDialog(String imageUrl) {
        UIHelper.showImageZoomDialog(baseActivity, imageUrl);
    }

    @Override
    public void showInfoReviewAtivity(int infoID, String infoUrl, int isPurchasing) {
        UIHelper.showInfoReviewActivity(baseActivity, infoID, infoUrl, isPurchasing);
    }

    @Override
    public void showCommodityReviewActivity(int infoID, String infoUrl, int isPurchasing) {
        UIHelper.showInfoReviewActivity(baseActivity, infoID, infoUrl, isPurchasing, true);
    }

    @Override
    public void showInfoDetailActivity(InfoListModel infoListModel) {
        UIHelper.showInfoDetailActivity(baseActivity, infoListModel.getInfoID(), infoListModel.getInfoType(), 7);
    }

    @Override
    public void showMallInfoListActivity(String mallName, InfoListParams infoListParams, boolean isWantToShare) {
        UIHelper.showInfoListActivity(this, mallName, infoListParams, isWantToShare);
    }

    @Override
    public void showWebViewActivity(String activityUrl) {
        // Content links go through openMartPage, so the load guard, the Amazon handling and the
        // coupon routing apply.
        openMartPage(activityUrl);
    }

    public void getCartCount() {

        // Runs only when logged in, using credentials from GlobalContext. The result reaches the
        // cart listener registered in initAsyncDatas.
        if (userDataUtil.isLogin()) {
            String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
            String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
            getCartCountNetData.getData(p_iUserID, p_strPwd);
        }
    }

    class MyPopListAdapter extends BaseCommonAdapter<PopMenuBean> {

        public MyPopListAdapter(Context context, List<PopMenuBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        protected void convert(CommonViewHolder commonViewHolder, PopMenuBean myImageView) {
            // Each menu row shows the icon and title of its PopMenuBean.
            commonViewHolder.setImageRes(R.id.iv_icon, myImageView.getSrcId()).setText(R.id.tv_title, myImageView.getTitle());
        }
    }

    class PopMenuBean extends BaseBean {
        /**
         * actionId is stored, but the menu click handler dispatches on row position instead.
         */
        private int actionId;
        private int srcId;
        private String title;

        public PopMenuBean(int actionId, int srcId, String title) {
            this.actionId = actionId;
            this.srcId = srcId;
            this.title = title;
        }

        public int getActionId() {
            return actionId;
        }

        public void setActionId(int actionId) {
            this.actionId = actionId;
        }

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public void setBottomBarStatus(int isPurchasing) {
        // A value of 1 shows the orange buy-now button, hides btnBuying and enables the in-app
        // purchase path. A value of 2 shows the original-link label and disables that path. Other
        // values leave the bar unchanged.
        if (isPurchasing == 1) {
            btnGotoMart.setText("立即购买");
            btnGotoMart.setBackgroundColor(baseActivity.getResources().getColor(R.color.orangecolor));
            btnGotoMart.setVisibility(View.VISIBLE);
            btnBuying.setVisibility(View.GONE);
            isDaigouAvail = true;

        } else if (isPurchasing == 2) {
            btnBuying.setVisibility(View.GONE);
            isDaigouAvail = false;
            btnGotoMart.setText("商品原链接");
            btnGotoMart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoView(String redirectUrl, int sourceType) {
        // Forwards the content's link together with its source type.
        UIHelper.gotoView(redirectUrl, "", baseActivity,sourceType);
    }
}
