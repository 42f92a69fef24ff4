/*
 * Lists a trader's customer-service contacts grouped by kind and acts on a tap according to the
 * kind. onCreate builds the subject block from the intent and then starts the request. On success,
 * showKefuList lays out each of the three kinds, and their summed sizes decide whether the empty
 * view replaces them. A timeout shows the network error view, whose retry runs initData again.
 */
package com.miremex.ui.kefu;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.kefu.ChatOrderInfoModel;
import com.miremex.bean.kefu.ConsultBean;
import com.miremex.bean.kefu.KeFuBean;
import com.miremex.haitao.R;
import com.miremex.ui.kefu.adapter.KefuListAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.impl.GetTraderKefuListNetData;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

import java.util.List;

/**
 * A trader's customer service ("traderID" extra): its WeChat, QQ and phone contacts from
 * GetTraderKefuListJson. What the consult is about, a commodity ("infoDetailModel") or an order
 * or chosen commodity ("chatOrderInfo"), shows on top and is copied for the service when a QQ
 * consult opens.
 */
public class ConsultActivity extends BackBnBaseActivityV2 implements KefuListAdapter.OnKefuListItemClickListener {

    /**
     * These kind codes go into KefuListAdapter and come back to onClick as mViewType, so the two
     * must match.
     */
    private static final int TYPE_WEIXIN = 0;
    private static final int TYPE_QQ = 1;
    private static final int TYPE_PHONE = 2;

    private int traderID;
    /**
     * Null unless the intent carries a subject; onClick checks it before copying.
     */
    private String subjectText;
    private GetTraderKefuListNetData mGetTraderKefuListNetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_consult);
        changeBarTheme(1);
        traderID = getIntent().getIntExtra("traderID", 0);
        String barTitle = getIntent().getStringExtra("barTitle");
        // A barTitle of "X" gives "X客服", and without one the generic title is used.
        setTitle(TextUtils.isEmpty(barTitle) ? "联系客服" : barTitle + "客服");

        initSubject();
        mGetTraderKefuListNetData = new GetTraderKefuListNetData(this);
        mGetTraderKefuListNetData.setOnBeanDataListener(new OnBeanDataListener<ConsultBean>() {
            @Override
            public void onSuccess(ConsultBean data) {
                hideLoadingBar();
                // All three kinds are laid out even when some are empty, because showKefuList also
                // hides empty ones. For example, 2 WeChat, 0 QQ and 1 phone contact give 3, and
                // the page stays.
                int count = showKefuList(R.id.weixin_layout_consult, R.id.weixin_rv_consult, data.getWeixinList(), TYPE_WEIXIN)
                        + showKefuList(R.id.qq_layout_consult, R.id.qq_rv_consult, data.getQQList(), TYPE_QQ)
                        + showKefuList(R.id.phone_layout_consult, R.id.phone_rv_consult, data.getPhoneList(), TYPE_PHONE);
                if (count == 0) {
                    // Calls this listener's own onEmpty, so a reply with no contacts looks the
                    // same as an empty reply.
                    onEmpty();
                }
            }

            @Override
            public void onTimeout() {
                showNetErrorView();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onEmpty() {
                showEmptyView("暂无客服", "", R.drawable.icon_zhaobudaoshangpin);
            }
        });
        initData();
    }

    private void initData() {
        // The loading bar is shown before each request, including retries from the network error
        // view.
        showLoadingBar();
        mGetTraderKefuListNetData.getData(traderID);
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        initData();
    }

    /**
     * Shows the commodity or order being asked about; with neither the block stays hidden.
     */
    private void initSubject() {
        String image = null;
        InfoDetailModel infoDetailModel = (InfoDetailModel) getIntent().getSerializableExtra("infoDetailModel");
        ChatOrderInfoModel chatOrderInfo = (ChatOrderInfoModel) getIntent().getSerializableExtra("chatOrderInfo");
        // A commodity wins when both extras are present.
        if (infoDetailModel != null) {
            // Title, price and URL each go on their own line, and the URL line is left out when it
            // is empty.
            subjectText = infoDetailModel.getInfoTitle() + "\n" + infoDetailModel.getCommodityPrice()
                    + (TextUtils.isEmpty(infoDetailModel.getInfoUrl()) ? "" : "\n" + infoDetailModel.getInfoUrl());
            image = infoDetailModel.getMainImage();
        } else if (chatOrderInfo != null) {
            // An order ID selects the order form. Without one, the extra describes a chosen
            // commodity with its tag, count, price and mall.
            if (!TextUtils.isEmpty(chatOrderInfo.getOrderID())) {
                subjectText = "订单号：" + chatOrderInfo.getOrderID() + "  " + chatOrderInfo.getOrderStatus()
                        + "\n" + chatOrderInfo.getMallName() + " " + chatOrderInfo.getCommodityDes();
            } else {
                subjectText = chatOrderInfo.getInfoTitle() + "\n" + chatOrderInfo.getCommodityTagName()
                        + " ×" + chatOrderInfo.getCount() + "  " + chatOrderInfo.getPrice() + "  " + chatOrderInfo.getMallName()
                        + (TextUtils.isEmpty(chatOrderInfo.getInfoUrl()) ? "" : "\n" + chatOrderInfo.getInfoUrl());
            }
            image = chatOrderInfo.getMainImage();
        }
        if (subjectText != null) {
            findViewById(R.id.subject_layout_consult).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.subject_tv_consult)).setText(subjectText);
            ImageLoader.getImageLoader(this).loadImage(image, (ImageView) findViewById(R.id.subject_iv_consult));
        }
    }

    /**
     * Fills one kind's list; a kind with no contacts is hidden. Returns how many it shows.
     */
    private int showKefuList(int layoutID, int recyclerViewID, List<KeFuBean> list, int type) {
        View layout = findViewById(layoutID);
        if (list == null || list.isEmpty()) {
            layout.setVisibility(View.GONE);
            return 0;
        }
        layout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(recyclerViewID);
        // Nested scrolling is off so the list moves with the page instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        KefuListAdapter adapter = new KefuListAdapter(list, type, this);
        adapter.setOnKefuListItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return list.size();
    }

    @Override
    public void onClick(int mViewType, KeFuBean keFuBean) {
        switch (mViewType) {
            case TYPE_WEIXIN:
                // The WeChat contact is only copied, and nothing is launched.
                copy(keFuBean.getStrCode());
                UIHelper.showToast(this, "微信号已复制，请在微信中添加好友");
                break;
            case TYPE_QQ:
                // The subject goes to the clipboard before QQ opens, so it can be pasted into the
                // chat. Without a subject QQ simply opens.
                if (subjectText != null) {
                    copy(subjectText);
                    UIHelper.showToast(this, "咨询内容已复制，可粘贴给客服");
                }
                // With no app handling the mqqwpa scheme, startActivity throws
                // ActivityNotFoundException, which is caught here to show an install prompt.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + keFuBean.getStrCode())));
                } catch (ActivityNotFoundException e) {
                    UIHelper.showToast(this, "请先安装QQ");
                }
                break;
            case TYPE_PHONE:
                // ACTION_DIAL only fills in the dialer, so placing the call stays with the user
                // and no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + keFuBean.getStrCode())));
                break;
            default:
                break;
        }
    }

    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "kefu" label only describes the clip, and the copied text replaces whatever was on
        // the clipboard before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("kefu", text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetTraderKefuListNetData.closeListener();
    }
}
