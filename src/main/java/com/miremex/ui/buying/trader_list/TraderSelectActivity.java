/*
 * Lets the user choose a trader to buy a chosen commodity variant through, then either add it to
 * the cart or go on to bill confirmation. onCreate reads the variant and quantity from the intent
 * extras, fills the product card, and requests the trader list for that tag ID and count. When the
 * list arrives, the first trader is preselected. After that, TraderListAdapter reports selection
 * changes through onMerchantSelectChanged, and each report updates p_iTraderID and the total. Both
 * purchase actions read that shared selection: a value of 0 blocks them, and a user who is not
 * logged in is sent to the login screen instead.
 */
package com.miremex.ui.buying.trader_list;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.LogUtils;
import com.miremex.ui.buying.merchant_detail.TraderDetailActivity;
import com.miremex.ui.info_detail.InfoDetailActivityV2;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.EventUtil;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.OrderSourceUtil;
import com.miremex.util.T;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.impl.AddCartNetData;
import com.miremex.util.nfts.net.impl.GetTraderListByCommodityNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.button.NeosButtonFlatLocal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TraderSelectActivity extends BackBnBaseActivityV2 implements
        OnTraderSelectedListener {

    private Context context = this;
    private int iCurrency;

    public String getStrInfoDetalUrl() {
        return strInfoDetalUrl;
    }

    private String strInfoDetalUrl = "";
    /**
     * A value of 0 means no trader is chosen, and both gotoBillConfirm and addCart refuse to
     * proceed while it is 0. It is set by the first list result and by each
     * onMerchantSelectChanged call.
     */
    int p_iTraderID = 0;// 选中的商家id


    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    /**
     * Nothing shown here assigns this, so setPriceCardTexts adds 0.0 to the commodity total.
     */
    private float daigouTotalPrice;// 总代购费用
    private FirstTimeUtil firstTimeUtil;
    private float totalPrice;// 总金额
    private String daigouTotalPriceString;
    private String commodityTotalPriceString;// 总价格
    private List<TraderBean> traderBeans;
    private float commodityTotalPrice;// 总商品金额
    private String commodityTitle;// 商品标题
    private String commodityIcon;// 商品图标
    private float commodityPrice;// 商品单价
    /**
     * The default of 1 is overwritten in initDatas by Bundle.getInt("p_iCount"), which yields 0 if
     * that extra is absent.
     */
    private int commodityCount = 1;// 商品数量
    private int p_iCommodityTagID;
    private InfoCommodityTagBean tagBeanSelected;// 选中的商品属性
    private String daigouPrice;// 代购手续费

    public InfoCommodityTagBean getTagBeanSelected() {
        return tagBeanSelected;
    }

    private GetTraderListByCommodityNetData getTraderListByCommodityNetData;
    private AddCartNetData addCartNetData;

    @InjectView(R.id.yd_cover)
    RelativeLayout ydCover;
    @InjectView(R.id.tv_commodity_price_title)
    TextView tvCommodityPriceTitle;
    @InjectView(R.id.yd_01)
    ImageView ivYd01;
    @InjectView(R.id.yd_02)
    ImageView ivYd02;
    @InjectView(R.id.tv_commodity_daigou_cost_value)
    TextView bentuyunfei_tv;
    @InjectView(R.id.tv_commodity_daigou_cost)
    TextView bentuyunfeiTitle_tv;
    @InjectView(R.id.tv_commodity_price_value)
    TextView tvPrice;
    @InjectView(R.id.tv_commodity_count_title)
    TextView commodity_count_title_tv;
    @InjectView(R.id.tv_commodity_count)
    TextView commodity_count_tv;
    @InjectView(R.id.tv_commodity_tag_selected)
    TextView commodity_tag_selected;
    @InjectView(R.id.iv_trader_icon)
    ImageView ivCommodityIcon;
    @InjectView(R.id.tv_commodity_title)
    TextView tvCommodityTitle;
    @InjectView(R.id.container_command)
    ViewGroup vgCommand;
    @InjectView(R.id.btn_add_to_cart)
    NeosButtonFlatLocal btnAddToCart;
    @InjectView(R.id.lv_merchants)
    ListView lvMerchants;
    @InjectView(R.id.tv_commodity_total_cost_value)
    TextView tvTotalPriceValue;// 总金额

    @OnClick(R.id.yd_cover)
    void dismissYd() {
        // The cover and both guide images are hidden together, so a single tap anywhere on the
        // cover clears the whole guide.
        ydCover.setVisibility(View.GONE);
        ivYd01.setVisibility(View.GONE);
        ivYd02.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goto_bill_confirm)
    void gotoBillConfirm() {
        // The trader check comes before the login check, so an unselected trader is reported even
        // to a logged-out user.
        if (p_iTraderID == 0) {
            T.showShort(this, getString(R.string.miremex_please_select_daigoushangjia));
        } else {
            EventUtil.onEvent(this, EventUtil.EventID.AddOrderClick);
            UserDataUtil userDataUtil = new UserDataUtil(this);
            if (userDataUtil.isLogin()) {
                // This builds the string that identifies the order. For example, trader 12, tag
                // 345 and count 2 give "12_345_2".
                String p_Commoditylist = p_iTraderID + "_"
                        + p_iCommodityTagID + "_" + commodityCount;// 商家ID_商品属性ID_商品数量

                UIHelper.showBillConfirmActivity(this, p_Commoditylist, "");
            } else {
                startStardard(UserLoginActivity.class);// 确认订单前需先登录
            }
        }
    }

    @OnClick(R.id.btn_add_to_cart)
    void addCart() {
        // Login is checked first here, the reverse of gotoBillConfirm. A logged-out user is sent
        // to login without being told that no trader is selected.
        if (UserDataUtil.getInstance(this).isLogin()) {
            if (p_iTraderID == 0){
                Toast.makeText(this, getString(R.string.miremex_please_select_daigoushangjia), Toast.LENGTH_SHORT)
                        .show();
            }else{
                UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
                int p_iUserID = userDataUtil.getUserInfo().getiUserID();
                String p_strPwd = userDataUtil.getUserInfo().getStrAPPPwd();
                // The request carries the user's ID and app password along with the tag, trader
                // and quantity from this screen. The outcome arrives through the callback
                // registered next.
                addCartNetData.post(p_iUserID, p_strPwd,
                        p_iCommodityTagID, p_iTraderID, commodityCount);

                addCartNetData.setAddCartCallBack(new AddCartNetData.AddCartCallBack() {

                    @Override
                    public void onSuccess(int cartCommodityID) {
                        hideLoadingBar();
                        EventUtil.onEvent(TraderSelectActivity.this, EventUtil.EventID.AddCartClick);
                        T.showShort(context, "成功加入购物车");
                        // The cart item ID returned by the server is recorded as an order source
                        // before this screen returns to InfoDetailActivityV2.
                        orderSourceUtil.InsertOrderSourceByCarID(cartCommodityID);

                        goBackTo(InfoDetailActivityV2.class);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingBar();
                        T.showShort(context, msg);
                    }

                    @Override
                    public void onTimeOut() {
                        UIHelper.showToast(context, R.string.wangluobugeili);
                    }
                });
            }
        } else {
            overlay(UserLoginActivity.class);
        }
    }

    private RelativeLayout tips_layout;
    private OrderSourceUtil orderSourceUtil;

    public int getCommodityCount() {
        return commodityCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order after this line matters. initDatas must run before initViews, because it
        // creates traderBeans and reads the values that initViews displays. initAsyncDatas needs
        // the tag ID and count that initDatas sets.
        setContentLayout(R.layout.activity_merchant_select);
        firstTimeUtil = new FirstTimeUtil(this);
        orderSourceUtil = OrderSourceUtil.getOrderSourceUtil(this);

        getTraderListByCommodityNetData = new GetTraderListByCommodityNetData(
                this);
        addCartNetData = new AddCartNetData(this);

        initDatas();
        initViews();
        initAsyncDatas();
        initBaseTopbar();
        AppManager appManager = AppManager.getAppManager();
        appManager.addActivity(this);

    }

    @Override
    protected void onStart() {
        LogUtils.d("");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        LogUtils.d("");
        super.onRestart();
    }

    protected void initBaseTopbar() {
        setTitle(getString(R.string.miremex_xuanzhe_daigou_shangjia));

    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // When the user retries from the base class's network-error button, the trader list
        // request is re-run with the same tag ID and count.
        initAsyncDatas();
    }

    private void initTipsView() {
        // The flag is cleared before the tips are shown, so they appear only once, even if the
        // user leaves without closing them.
        if (firstTimeUtil.isFirstTimeShowZhiGouBuZhouTips()) {
            firstTimeUtil.setIsFirstTimeShowZhiGouBuZhouTips(false);
            // The tips view is inflated with no parent and added to the window's decor view, so it
            // covers the whole window, including the top bar.
            tips_layout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.tips_traderselect, null);
            ImageView closeTips = (ImageView) tips_layout.findViewById(R.id.tips_close_iv);
            ((ViewGroup) getWindow().getDecorView()).addView(tips_layout);

            // 拦截点击，避免穿透到下层
            tips_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            closeTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeTipsLayout();
                }
            });
        }

    }

    private void removeTipsLayout() {
        ((ViewGroup) getWindow().getDecorView()).removeView(tips_layout);
        // The field is set back to null after removal so the detached view is no longer
        // referenced.
        tips_layout = null;
    }

    protected void initAsyncDatas() {
        showLoadingBar();
        // The request is started before its listener is set, and every call sets a new listener on
        // the same request object.
        getTraderListByCommodityNetData
                .getData(p_iCommodityTagID,commodityCount);
        getTraderListByCommodityNetData
                .setOnRefreshListDataListener(new OnRefreshListDataListener() {

                    @Override
                    public void onRefreshListDataSuccess(Object o) {
                        hideLoadingBar();
                        List<TraderBean> traderBeansAysnc = (List<TraderBean>) o;
                        // A null or empty result leaves the current list and selection unchanged.
                        // The empty case of the request itself goes to onRefreshListDataEmpty
                        // instead.
                        if (traderBeansAysnc != null
                                && traderBeansAysnc.size() > 0) {
                            hideLoadingBar();

                            // The list is cleared and refilled in place rather than replaced, so
                            // the instance given to TraderListAdapter in initViews stays the one
                            // that notifyDataSetChanged refreshes.
                            traderBeans.clear();
                            traderBeans.addAll(traderBeansAysnc);
                            initTipsView();
                            traderBeans.get(0).setIsSelected(true); // 默认选中第一个商家
                            // Preselecting the first trader sets a nonzero ID, which enables both
                            // purchase buttons without any tap. The total shown becomes that
                            // trader's price, not the local estimate from setPriceCardTexts.
                            p_iTraderID = traderBeansAysnc.get(0).getTraderID();
                            showTotalPrice(traderBeansAysnc.get(0).getDecTotalPrice());
                            traderListAdapter.notifyDataSetChanged();
                            // The footer is added on each successful load.
                            lvMerchants.addFooterView(getFootTrustTips());
                        }
                    }

                    @Override
                    public void onRefreshListDataEmpty() {
                        // An empty result and a timeout are handled the same way: the error view
                        // offers a retry that calls initAsyncDatas again.
                        showNetErrorView(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                initAsyncDatas();
                            }
                        });
                    }

                    @Override
                    public void onRefreshListDataTimeOut() {
                        showNetErrorView(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                initAsyncDatas();
                            }
                        });

                    }
                });

    }

    private View getFootTrustTips() {
        TextView textView = new TextView(this);
        // The footer uses AbsListView.LayoutParams because it is placed inside a ListView as a
        // footer row.
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setText("选择商家为您下单，商品均由海外电商发出，请放心购买。");
        textView.setTextSize(13);
        textView.setPadding(30, 20, 30, 30);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.listitem_source));
        textView.setBackgroundColor(getResources().getColor(R.color.centerbg));

        return textView;
    }

    protected void initDatas() {
        // Precondition: the intent must carry extras with a Serializable InfoCommodityTagBean
        // under "tag_bean". Without it, getExtras or tagBeanSelected is null and this method
        // throws.
        Bundle bundle = getIntent().getExtras();
        tagBeanSelected = (InfoCommodityTagBean) bundle
                .getSerializable("tag_bean");
        commodityCount = bundle.getInt("p_iCount");
        p_iCommodityTagID = tagBeanSelected.getiCommodityTagID();
        // The tag price is rounded to 2 decimals with HALF_UP before being turned into a float.
        // For example, 19.995 becomes "20.00", which parses to 20.0f.
        commodityPrice = Float.parseFloat(tagBeanSelected.getDecTagPrice()
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        iCurrency = tagBeanSelected.getiCurrency();
        commodityIcon = tagBeanSelected.getStrMainImage();
        commodityTitle = tagBeanSelected.getStrInfoTitle();
        strInfoDetalUrl = bundle.getString("info_detail_url");

        LogUtils.d(tagBeanSelected.getStrMallName());

        ImageLoader.getImageLoader(context).loadImage(commodityIcon,
                ivCommodityIcon);

        // The fee is kept as text exactly as the bean gives it, with no rounding, and is shown
        // as-is in the daigou cost field.
        daigouPrice = String.valueOf(tagBeanSelected.getDecFremdnessFee());

        // The list starts empty and is shared with the adapter created in initViews, so the list
        // view is empty until the request succeeds.
        traderBeans = new ArrayList<>();
    }

    protected void initViews() {
        tvCommodityTitle.setText(commodityTitle);
	    tvCommodityPriceTitle.setVisibility(View.VISIBLE);

        traderListAdapter = new TraderListAdapter(this, traderBeans, this);
        lvMerchants.setAdapter(traderListAdapter);
        commodity_tag_selected.setText("已选属性：\"" + tagBeanSelected.getStrCommodityTagName()+"\"");

        lvMerchants.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position counts the footer row too. With 3 traders the footer is at position
                // 3, and 3 < 3 fails, so tapping the footer opens nothing.
                if (position < traderListAdapter.getCount()) {
                    startTraderDetailActivity(position);
                }

            }
        });

        setPriceCardTexts(commodityPrice, daigouPrice, commodityCount);
    }

    private void startTraderDetailActivity(int position) {
        Bundle p_Bundle = new Bundle();
        TraderBean traderBean = traderListAdapter.getItem(position);
        // The trader ID is passed as a string under "merchant_id", along with the name and logo
        // read from the same adapter item.
        p_Bundle.putString("merchant_id",
                String.valueOf(traderListAdapter.getItem(position).getTraderID()));
        p_Bundle.putString("trader_name", traderBean.getTraderName());
        p_Bundle.putString("trader_image", traderBean.getLogo());
        startStardard(TraderDetailActivity.class, p_Bundle);
    }

    // 转入代购商家详情
    public void onGotoTraderDetail(int position) {
        // This is a public entry point for opening trader detail, and it follows the same path as
        // a row tap.
        startTraderDetailActivity(position);
    }

    private void showTotalPrice(BigDecimal decTotalPrice) {
        // The price replaces the "元"-suffixed estimate from setPriceCardTexts and is written with
        // no currency text.
        tvTotalPriceValue.setText(String.valueOf(decTotalPrice));
    }

    TraderListAdapter traderListAdapter;

    // 设定购买商品及其数量后的总价
    private void setPriceCardTexts(float commodityPrice, String daigouPrice,
                                   int commodityCount) {
        // For example, a count of 3 at 12.5 gives 37.5. Adding daigouTotalPrice, which is 0.0
        // unless it is set elsewhere, gives a total shown as "37.5元".
        commodityTotalPrice = commodityCount * commodityPrice;
        totalPrice = commodityTotalPrice + daigouTotalPrice;
        CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(this);
        // The currency name is looked up using the numeric currency code from the tag bean,
        // converted to a string key.
        String currencyName = currencyDao.getCurrencyName(iCurrency + "");

        commodityTotalPriceString = "商品单价："
                + currencyName
                + " "
                + BigDecimal.valueOf(commodityPrice).setScale(2,
                BigDecimal.ROUND_HALF_UP)
                + "\n数量：" + commodityCount;
        tvPrice.setText(currencyName
                + " "
                + BigDecimal.valueOf(commodityPrice).setScale(2,
                BigDecimal.ROUND_HALF_UP));
        bentuyunfei_tv.setText(currencyName + " " + daigouPrice);
        // Float concatenation shows Java's float text, so 40 shows as "40.0元". This text lasts
        // only until the trader list result replaces it.
        tvTotalPriceValue.setText(totalPrice + "元");

        commodity_count_title_tv.setVisibility(View.VISIBLE);
        commodity_count_tv.setVisibility(View.VISIBLE);
        commodity_count_tv.setText("" + commodityCount);

    }

    @Override
    public void onMerchantSelectChanged(float daigouPrice,
                                        boolean isMerchantSelected, BigDecimal decTotalPrice, int traderID) {// 选择商家
        // Only the total and the trader ID are used. The daigouPrice and isMerchantSelected
        // arguments are ignored, so whatever ID the adapter passes, including 0, becomes the
        // selection.
        showTotalPrice(decTotalPrice);
        this.p_iTraderID = traderID;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d("super.onTouchEvent --> onFling");

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. Every key then returns false without calling super,
        // so the Activity's default key handling never runs for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        //数据请求注销
        getTraderListByCommodityNetData.closeListener();
        // Both requests have their listeners closed on destroy, so no network result can reach
        // this destroyed screen's callbacks.
        addCartNetData.closeListener();
    }

}
