/*
 * Shows the signed-in user's shopping cart as a list, reloads it from the server when the page
 * becomes visible, on pull-to-refresh and after some activity results, and lets the user either
 * check out the selected goods or switch into an edit mode to delete them. Network callbacks post
 * numeric codes to uiHandler, whose handleMessage first hides every loading indicator and then
 * shows a toast, the empty or login hint, or the network-error view. cartItems is the one list
 * shared by the adapter and every method here, and the selection flags on its beans drive
 * checkout, deletion and the running total. isCartEditable decides whether the bottom button
 * checks out or deletes.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.buying.cart.BaseCartItemBean;
import com.miremex.bean.buying.cart.CartCategory;
import com.miremex.bean.buying.cart.CartCommodity;
import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.ui.MainActivity;
import com.miremex.ui.buying.cart.CartAdapter;
import com.miremex.ui.buying.cart.OnCartChangedListener;
import com.miremex.ui.usercenter.WebViewActivity;
import com.miremex.util.ArithUtils;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.T;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.net_data.CancelCart;
import com.miremex.util.net_data.CartCommodityListQuery;
import com.miremex.util.net_data.UpdateCart;
import com.miremex.util.nfts.net.impl.GetCartCountNetData;
import com.miremex.view.MySwipeRefreshLayout;
import com.miremex.view.button.NeosButtonFlatRemote;
import com.miremex.view.button.RoundButton;
import com.miremex.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to the adapter through OnCartChangedListener, handles the select-all click itself,
 * and reloads on swipe refresh.
 */
public class CartFragmentV2 extends BaseFragmentV2 implements OnCartChangedListener, OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    final private String TAG = "CartFragmentV2";

    /**
     * Casts the host to MainActivity and switches it to page 0, so hosting this fragment elsewhere
     * would throw ClassCastException here.
     */
    void goToMain(){
        ((MainActivity) getActivity()).setCurrentPage(0);
    }

    /**
     * In edit mode, asks for confirmation and deletes the selected rows on the server. Otherwise,
     * builds the checkout strings from the selected goods and opens bill confirmation.
     */
    @OnClick(R.id.btn_jiesuan)
    void doJiesuanOrSubmitDel() {
        // Stops at the first selected row. If the last index is reached with nothing selected it
        // toasts and returns: with three unselected rows, the toast shows at i == 2. With an empty
        // list the loop body never runs, so the dialog still opens.
        if (isCartEditable) {
            for (int i = 0; i < cartItems.size(); i++) {
                BaseCartItemBean cartItem = cartItems.get(i);
                if (cartItem.isSelect()) {
                    break;
                }
                if (i == cartItems.size() - 1) {
                    Toast.makeText(getActivity(), R.string.miremex_cart_select_to_del_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The dialog is sized to its content and centred instead of using the style's default
            // window size.
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_cart_to_del);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            RoundButton btnSubmit = (RoundButton) dialog.findViewById(R.id.btn_submit);
            RoundButton btnCancel = (RoundButton) dialog.findViewById(R.id.btn_cancel);
            btnSubmit.setLightStyle();
            btnCancel.setDarkStyle();
            btnSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id list ends with a comma after every id and is empty when no commodity
                    // row is selected.
                    String p_CartIDList = getCheckCartIDList();

                    if (!TextUtils.isEmpty(p_CartIDList)) {
                        CancelCart cancelCart = CancelCart.getInstance();
                        String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                        String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                        // Drops the trailing comma, e.g. "12,15," becomes "12,15".
                        p_CartIDList = p_CartIDList.substring(0, p_CartIDList.length() - 1);
                        cancelCart.send(p_iUserID, p_strPwd, p_CartIDList, new CancelCart.CancelCartCallback() {
                            @Override
                            public void onSuccess() {
                                // Code 202 makes the handler remove the selected rows locally and
                                // then reload from the server.
                                Message msg = new Message();
                                msg.what = 202;
                                uiHandler.sendMessage(msg);
                            }

                            @Override
                            public void onFail(String msg) {
                                // On failure the server message is toasted first, then code 201
                                // replaces the list with the network-error view.
                                T.showShort(getActivity(), msg);
                                Message msgNetFail = new Message();
                                msgNetFail.what = 201;
                                uiHandler.sendMessage(msgNetFail);
                            }
                        });

                    } else {
                        Message msg = new Message();
                        msg.what = 31;
                        uiHandler.sendMessage(msg);
                    }
                    // This check runs right after the request is sent, not after its reply, so it
                    // only fires when the list was already empty.
                    if (cartItems.size() <= 0) {
                        onCartCleared();
                    }
                    dialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Checkout does nothing at all when the list is empty.
            if (cartItems.size() > 0) {
                p_Commoditylist = "";
                cartIDList = "";
                // Only commodity rows go into the strings; category rows are skipped even when
                // selected.
                for (BaseCartItemBean cartItem : cartItems) {
                    if (cartItem instanceof CartCommodity) {
                        if (cartItem.isSelect()) {
                            CartCommodity cartCommodityI = (CartCommodity) cartItem;

                            // Each selected item adds "trader_tag_count,", e.g. trader 3, tag 7
                            // and count 2 give "3_7_2,".
                            p_Commoditylist += cartCommodityI.getiTraderID() + "_"
                                    + cartCommodityI.getiCommodityTagID() + "_"
                                    + cartCommodityI.getCount() + ",";

                            cartIDList += cartCommodityI.getiCartCommodityID() + ",";
                        }
                    }
                }
                if (p_Commoditylist != "") {
                    p_Commoditylist = p_Commoditylist.substring(0, p_Commoditylist.length() - 1);
                    // The two strings grow together, so both end with a comma here and both lose
                    // it before being handed to the bill screen.
                    cartIDList = cartIDList.substring(0, cartIDList.length() - 1);
                    UIHelper.showBillConfirmActivity(getActivity(), p_Commoditylist, cartIDList);
                } else {
                    // Nothing selected posts code 31, which the handler shows as a "select goods"
                    // toast.
                    Message msg = new Message();
                    msg.what = 31;
                    uiHandler.sendMessage(msg);
                }
            }
        }
    }

    @InjectView(R.id.content_cart)
    RelativeLayout contentView_cart;

    @InjectView(R.id.tv_btp_edit)
    TextView tvBtpEdit;

    @InjectView(R.id.vg_notice)
    ViewGroup vgNotice;

    @InjectView(R.id.tv_notice)
    TextView tvNotice;

    @InjectView(R.id.container_command)
    ViewGroup containerCommand;

    @InjectView(R.id.swipelayout_fragment_cart)
    MySwipeRefreshLayout swipeRefreshLayout;


    @InjectView(R.id.miremex_topbar)
    BybTopbarCompat topbar;

    /**
     * Recomputed from zero by onCartListCommodityCountChanged each time the selection, the counts
     * or the edit mode change.
     */
    private double totalCost = 0;
    /**
     * Both checkout strings are rebuilt from empty on each checkout tap and are read by nothing
     * else in this class.
     */
    private String cartIDList;
    private String p_Commoditylist;//传本地购买需要的参数
    View view;

    /**
     * false means the bottom button checks out; true means it deletes. Changed by cartEditClick
     * and onCartEditableChanged.
     */
    private boolean isCartEditable = false;

    @InjectView(R.id.lv_cart)
    ListView lvCart;

    @InjectView(R.id.iv_select_all)
    ImageView ivSelectAll;

    @InjectView(R.id.btn_jiesuan)
    NeosButtonFlatRemote btnJiesuan;

    /**
     * Created once in initDatas and then changed only in place (clear, addAll, remove), so the
     * adapter and this fragment always hold the same list object.
     */
    private List<BaseCartItemBean> cartItems;//用于存放购物车列表中的所有对象

    private CartAdapter cartAdapter;

    /**
     * Must exist before any network callback posts to it; initHandler runs at the end of
     * initViewsAndEvents, before the first data load from onUserVisible.
     */
    private Handler uiHandler;//刷新页面，放在initHandle初始化
    /**
     * Mirrors the select-all icon: set by the icon's click, by the adapter's all-selected
     * callbacks, and reset on every reload.
     */
    private boolean isSelectAll = false;// 判断是否全选
    /**
     * Built with mContext in initViewsAndEvents; its count callback updates the MainActivity
     * badge.
     */
    private GetCartCountNetData getCartCountNetData;
    /**
     * Created lazily by showLoading and reused afterwards.
     */
    private MyProgressDialogA5Style progressDialog;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_cart;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each page-view event has an end.
        EventUtil.onPageStart(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventUtil.onPageEnd(getActivity(), this);
        // Pausing always leaves edit mode and clears the edit-mode labels. Any exception here is
        // printed instead of thrown, so the pause carries on.
        try {
            onCartEditableChanged(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: the list must exist before the adapter takes it, and the views must be
        // bound before initViews and setListener touch them.
        getCartCountNetData = new GetCartCountNetData(mContext);

        initDatas();
        initViews(view);
        setListener();

        // The adapter gets the shared list and this fragment as its change listener.
        cartAdapter = new CartAdapter(getActivity(), cartItems, this);
        lvCart.setAdapter(cartAdapter);

        /* 数据层事件处理的handler */
        initHandler();
    }

    @Override
    protected void onFirstUserVisible() {
        // Only prepares the hint host and the loading bar; the data fetch itself comes from
        // onUserVisible.
        setCustomHintView(contentView_cart);
        showLoadingBar();
    }

    @Override
    protected void onUserVisible() {
        // Reloads the cart every time the page becomes visible.
        initAsyncDatas();
        ivSelectAll.setSelected(false);
    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * 购物车中是否存在日亚商品
     */
    private boolean hasMallJapan() {
        // Returns at the first commodity whose getiCurrency() is 11. Category rows are skipped,
        // and an empty list gives false.
        for (BaseCartItemBean cartItemBean : cartItems) {
            if (cartItemBean instanceof CartCommodity) {
                if (((CartCommodity) cartItemBean).getiCurrency() == 11) {
                    return true;
                }
            } else {
                continue;
            }
        }
        return false;
    }

    /**
     * Runs on the thread that creates it, so callbacks that post here have their view changes done
     * on that thread.
     */
    private void initHandler() {
        /**
         * 数据层事件处理，特别是与网络交互的handler
         * 数据层所有的数据更新放在这个handler里面，这样和界面的更新方便关联
         */
        uiHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // Every message first hides the loading bar, the progress dialog and the loading
                // dialog, so even a code with no case below, such as 33, ends the loading state.
                super.handleMessage(msg);
                hideLoadingBar();
                dismissPGDialog();
                dimissLoading();
                // 22 and 31 show toasts, 32 shows the empty hint, 34 the login hint, 201 the
                // network-error view, and 202 finishes a delete.
                switch (msg.what) {
                    case 22:
                        T.showShort(getActivity(), "更新购物车失败");
                        break;
                    case 31:
                        T.showShort(getActivity(), "请选择商品");
                        break;
                    case 32:
                        // 空购物车
                        setViewHintEmpty();
                        break;
                    case 34:
                        hintToLogin();
                        break;
                    case 201: // 网络失败
                        setHintNetFail();
                        break;
                    case 202:
                        // 删除某个商品的回调
                        delCartItemsOnUIBySelected();
                        initAsyncDatas();
                        break;
                }

            }
        };

    }

    /**
     * Walks backwards so removing index i never shifts a row that has not been visited yet.
     * Selected category rows are removed as well as commodities.
     */
    private void delCartItemsOnUIBySelected() {
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            if (cartItems.get(i) instanceof CartCategory) {
                CartCategory cartCategory = (CartCategory) cartItems.get(i);
                if (cartCategory.isSelect()) {
                    cartItems.remove(i);
                    cartAdapter.notifyDataSetChanged();
                }
            } else if (cartItems.get(i) instanceof CartCommodity) {
                CartCommodity iItem = (CartCommodity) cartItems.get(i);
                if (iItem.isSelect()) {
                    cartItems.remove(i);
                    cartAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 网络交线数据
     */
    private void initAsyncDatas() {
        // Each reload starts with select-all off and its icon cleared; the null check covers the
        // case where the view is not bound.
        isSelectAll = false;
        if (ivSelectAll != null)
            ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getActivity());
        LogUtils.d(userDataUtil.isLogin() + "");
        // Logged-out users get code 34 and the login hint instead of a request.
        if (userDataUtil.isLogin()) {
            CartCommodityListQuery cartCommodityListQuery = CartCommodityListQuery.getInstance();

            String strAPPPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
            String userId = GlobalContext.getInstance().getUserinfo().getUserID();
            cartCommodityListQuery.getCartCommodityList(userId, strAPPPwd, new CartCommodityListQuery.GetCartCommodityListCallback() {
                @Override
                public void onSuccess(List<BaseCartItemBean> baseCartItemBeans) {
                    hideLoadingBar();
                    swipeRefreshLayout.setRefreshing(false);
                    Message msg = new Message();
                    // A null or empty success is handled like onEmpty: empty hint and a badge
                    // count of 0.
                    if (baseCartItemBeans == null || baseCartItemBeans.size() == 0) {
                        // 购物车为空
                        msg.what = 32;
                        uiHandler.sendMessage(msg);

                        Message cartCountMsg = new Message();
                        cartCountMsg.what = 206;
                        Activity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).setCartCount(0);
                        }
                    } else {
                        // Code 33 has no case in the handler, so it only clears the loading
                        // indicators.
                        msg.what = 33;
                        uiHandler.sendMessage(msg);
                        tvBtpEdit.setVisibility(View.VISIBLE);
                        containerCommand.setVisibility(View.VISIBLE);

                        String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                        String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                        // Refreshes the MainActivity cart badge; the count callback is attached
                        // right after the request is started.
                        getCartCountNetData.getData(p_iUserID, p_strPwd);
                        getCartCountNetData.setCartCountCallBack(new GetCartCountNetData.CartCountCallBack() {
                            @Override
                            public void onSuccess(int count) {
                                if (mContext instanceof MainActivity) {
                                    ((MainActivity) mContext).setCartCount(count);
                                }
                            }

                            @Override
                            public void onEmpty() {
                                if (mContext instanceof MainActivity) {
                                    ((MainActivity) mContext).setCartCount(0);
                                }
                            }

                            @Override
                            public void onFailure() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });

                        // Replaces the rows in place, keeping the same list object that was passed
                        // to CartAdapter's constructor.
                        cartItems.clear();
                        cartItems.addAll(baseCartItemBeans);
                        cartAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail() {  // 失败时使用代理方法通过接口传递到UI线程
                    // Code 201 swaps in the network-error view, whose retry reloads.
                    Message cartCountMsg = new Message();
                    cartCountMsg.what = 206;
                    Message msg = new Message();
                    msg.what = 201;
                    uiHandler.sendMessage(msg);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onEmpty() {
                    // Handled the same way as an empty success: empty hint and badge 0.
                    swipeRefreshLayout.setRefreshing(false);
                    Message msg = new Message();
                    // 购物车为空
                    msg.what = 32;
                    uiHandler.sendMessage(msg);

                    Message cartCountMsg = new Message();
                    cartCountMsg.what = 206;
                    Activity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).setCartCount(0);
                    }
                }
            });
            if (cartItems.size() < 0) {
                setViewHintEmpty();
                cartAdapter.notifyDataSetChanged();
            }
        } else {
            Message msg = new Message();
            msg.what = 34;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Empty view with a button that opens the login screen.
     */
    private void hintToLogin() {
        showEmptyView("还没有登录", "快去登录挑几件喜欢的宝贝吧", R.drawable.gouwucheweikong, "去登陆",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showLoginActivity((Context) mContext);
                    }
                });
    }

    /**
     * The retry button shows the loading bar and reloads; editing is hidden while the error view
     * is up.
     */
    private void setHintNetFail() {
        showNetErrorView(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadingBar();
                initAsyncDatas();
            }
        });
        tvBtpEdit.setVisibility(View.GONE);
    }

    /**
     * The button returns to MainActivity page 0; editing is hidden because there is nothing to
     * edit.
     */
    private void setViewHintEmpty() {
        showEmptyView("购物车还是空的", "快去挑几件喜欢的宝贝吧", R.drawable.gouwucheweikong, "去逛逛",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMain();
                    }
                });
        tvBtpEdit.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("");
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 (RESULT_CANCELED) is ignored for every request.
        if (resultCode != 0) {
            switch (requestCode) {
                // Request 2 reloads on any non-zero result, while request 20 reloads only on
                // RESULT_OK.
                case 2:
                    initAsyncDatas();// 重新请求数据
                    break;
                case 20:
                    if (resultCode == Activity.RESULT_OK) {
                        initAsyncDatas();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void initDatas() {
        // Must run before the adapter is built, since the adapter receives this list object.
        cartItems = new ArrayList<BaseCartItemBean>();
    }

    private void initViews(View view) {
        // LinkMovementMethod makes links in tvNotice's text clickable.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        @SuppressWarnings("deprecation")
        Spanned noticeText = Html.fromHtml(getString(R.string.miremex_fuwuxieyi_cart_riya));

        // A footer row offering help; tapping it opens the trader consult screen.
        TextView tvHint = new TextView(getActivity());
        tvHint.setText("遇到问题?");
        tvHint.setTextColor(getActivity().getResources().getColor(R.color.bluecolor));
        tvHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showTraderConsultActivity(getActivity());
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);//这里的宽和高可以为自己想定义的值
        // Converts 10dp to pixels for the footer's top and bottom padding, e.g. 20px at a density
        // of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tvHint.setPadding(0, padding, 0, padding);
        tvHint.setGravity(Gravity.CENTER_HORIZONTAL);
        lvCart.addFooterView(tvHint);
        // Enlarges the select-all icon's touch area by 20 on each side.
        UIHelper.expandViewTouchDelegate(ivSelectAll, 20, 20, 20, 20);
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        lvCart.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // On every scroll event the list is checked again; with no matching goods the
                // notice is hidden and the list padding reset to zero.
                if (!hasMallJapan()) {
                    vgNotice.setVisibility(View.GONE);
                    lvCart.setPadding(0, 0, 0, 0);
                } else {
                    int childCount = view.getChildCount();
                    if (childCount != 0) {
                        LogUtils.d(view.getBottom() + "," + view.getHeight() + "," + view.getChildAt(0).getTop());
                        int i = view.getChildAt(0).getTop() * -1;
                    }
                }
            }
        });

        // Tapping the notice opens the help page in WebViewActivity with a title and a URL as
        // extras.
        tvNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("barTitle", "帮助");
                i.putExtra("activityUrl", "http://www.shop.example/web/help.html#taxjp");
                startActivity(i);
            }
        });
        tvBtpEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text button and the top bar's right action both toggle edit mode through
                // cartEditClick.
                cartEditClick();
            }
        });
        topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {

            @Override
            public void onTitleLongClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                cartEditClick();
            }

            @Override
            public void onLeftClick() {
            }
        });
        // Handled by onClick(View) in this class.
        ivSelectAll.setOnClickListener(this);

        // item点击事件
        lvCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only commodity rows open a detail page, found by getInfoID; taps on category
                // rows do nothing.
                BaseCartItemBean baseCartItemBean = (BaseCartItemBean) cartAdapter.getItem(position);
                if (baseCartItemBean instanceof CartCommodity) {
                    int infoid = ((CartCommodity) baseCartItemBean).getInfoID();
                    UIHelper.showInfoDetailBaseActivity(getActivity(), "", "", infoid);
                }
            }
        });

    }

    private void cartEditClick() {
        // Logged-out users only get a toast. Leaving edit mode first sends the edited counts to
        // the server and then clears the flag; entering edit mode only sets it.
        UserDataUtil userDataUtil = new UserDataUtil(getActivity());
        if (!userDataUtil.isLogin()) {
            T.showShort(getActivity(), "请登录");
        } else {
            if (isCartEditable) {
                // 修改商品数量发生改变时，需要调用 该接口将购物车商品的数量的修改提交到服务器上
                updateCart();
                isCartEditable = false;
            } else {
                isCartEditable = true;
            }
            onCartEditableChanged(isCartEditable);
        }
    }

    /**
     * 选中商品的购物车ID，每个后面带一个逗号
     */
    private String getCheckCartIDList() {
        // Builds "id," for each selected commodity, e.g. ids 12 and 15 give "12,15,". Categories
        // are excluded, and nothing selected gives "".
        String p_CartIDList = "";
        for (BaseCartItemBean cartItem : cartItems) {
            if (cartItem instanceof CartCommodity && cartItem.isSelect()) {
                p_CartIDList += ((CartCommodity) cartItem).getiCartCommodityID() + ",";
            }
        }
        return p_CartIDList;
    }

    private void updateCart() {
        // Sends every commodity, selected or not, as "cartId_count" joined by commas, e.g.
        // "5_2,8_1". An empty cart sends "". uiHandler is passed itself instead of a callback.
        UpdateCart updateCart = UpdateCart.getInstance();

        String userId = GlobalContext.getInstance().getUserinfo().getUserID();
        String strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
        String p_cardIdCountList = "";
        for (BaseCartItemBean cartItem : cartItems) {
            if (cartItem instanceof CartCommodity) {
                p_cardIdCountList += ((CartCommodity) cartItem).getiCartCommodityID()
                        + "_" + ((CartCommodity) cartItem).getCount() + ",";
            }
        }
        if (!"".equals(p_cardIdCountList)) {
            p_cardIdCountList = p_cardIdCountList.substring(0, p_cardIdCountList.length() - 1);
        }
        updateCart.send(userId, strPwd, p_cardIdCountList, uiHandler);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings menu item is consumed here without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCartListCommodityCountChanged() {
        double num1;
        totalCost = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof CartCommodity) {
                CartCommodity iCartCommodity = (CartCommodity) cartItems
                        .get(i);
                if (iCartCommodity.getiIsInvalid() != 1 && iCartCommodity.isSelect()) {
                    num1 = ArithUtils.mul(iCartCommodity
                            .getCount(),
                            iCartCommodity
                                    .getCommodityPrice());
                    totalCost = ArithUtils
                            .add(totalCost,
                                    num1);
                    totalCost = ArithUtils
                            .getRoundNum(
                                    totalCost, 2);
                    LogUtils.d(totalCost + "");
                }
            } else {
                continue;
            }
        }
    }

    @Override
    public void onCartListCommodityDeleted() {
        // Hides the checkout bar when the last row is gone, then refreshes the list and the total.
        if (cartItems.size() <= 0) {
            onCartCleared();
        }
        cartAdapter.notifyDataSetChanged();
        onCartListCommodityCountChanged();
    }

    @Override
    public void onCartCleared() {
        LogUtils.d("");
        // Refreshes the list and hides the command container that holds the bottom bar.
        cartAdapter.notifyDataSetChanged();
        containerCommand.setVisibility(View.GONE);
    }

    /**
     * 对数据的修改状态处理
     */
    @Override
    public void onCartEditableChanged(boolean isCartEditable) {
        // Stores the flag so the next bottom-button tap takes the matching branch.
        this.isCartEditable = isCartEditable;
        if (!isCartEditable) {
            // Leaving edit mode resets the labels to edit and checkout and locks each commodity's
            // count; the selection is left as it is.
            topbar.setRightImageResource(R.drawable.cart_bianji_2x);
            tvBtpEdit.setText("编辑");
            btnJiesuan.setText("结算");
            for (int i = 0; i < cartItems.size(); i++) {
                BaseCartItemBean cartItemBase = cartItems.get(i);
                if (cartItemBase instanceof CartCommodity) {
                    ((CartCommodity) cartItemBase).setIsEditable(false);
                }
            }
            cartAdapter.notifyDataSetChanged();
        } else {
            // Entering edit mode backs up each row's selection and then clears it, category rows
            // included, so a delete always starts with nothing selected.
            topbar.setRightImageResource(R.drawable.cart_wancheng_2x);
            tvBtpEdit.setText("完成");
            btnJiesuan.setText("删除");
            for (int i = 0; i < cartItems.size(); i++) {
                BaseCartItemBean cartItemBase = cartItems.get(i);
                cartItemBase.backupLastSelectState();
                cartItemBase.setIsSelect(false);
                if (cartItemBase instanceof CartCommodity) {
                    ((CartCommodity) cartItemBase).setIsEditable(true);
                }
            }
            cartAdapter.notifyDataSetChanged();
        }
        // In edit mode this yields a total of 0, since every row was just deselected.
        onCartListCommodityCountChanged();
    }

    @Override
    public void onCartAllSelected() {
        LogUtils.d("");
        isSelectAll = true;
        ivSelectAll.setImageResource(R.drawable.cart_xuanzhong_2x);
    }

    @Override
    public void onCartNotAllSelected() {
        isSelectAll = false;
        ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);
    }

    @Override
    public void onUpateCart() {
        // The progress dialog opened here is closed by dimissLoading when the handler gets its
        // next message.
        showLoading();
        updateCart();
    }

    private void showLoading() {
        // Builds the dialog once and reuses it on later calls.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialogA5Style(getActivity(), "加载中");
        }
        progressDialog.show();
    }

    private void dimissLoading() {
        // Dismisses only a dialog that exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the select-all icon is routed here; other ids fall through.
        switch (v.getId()) {
            case R.id.iv_select_all:
                // Flips the flag and its icon together before the rows are updated.
                if (isSelectAll) {
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);
                } else {
                    isSelectAll = true;
                    ivSelectAll.setImageResource(R.drawable.cart_xuanzhong_2x);
                }
                // Applies the toggled state to every row, including category rows, but leaves
                // invalid items that cannot be edited unselected, and then recomputes the total.
                for (int i = 0; i < cartItems.size(); i++) {
                    BaseCartItemBean cartItemBase = cartItems.get(i);
                    cartItemBase.setIsSelect(isSelectAll && !(cartItemBase instanceof CartCommodity
                            && CartAdapter.isLockedUnselected((CartCommodity) cartItemBase)));
                }
                cartAdapter.notifyDataSetChanged();
                onCartListCommodityCountChanged();
                break;
        }
    }

    /**
     * 刷新做的动作
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same way as becoming visible; the callbacks stop the
        // spinner.
        initAsyncDatas();
    }

}
