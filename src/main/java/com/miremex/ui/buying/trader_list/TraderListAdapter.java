/*
 * Backs the trader list of a TraderSelectActivity: each row shows a trader's logo, name,
 * freight-inclusive total price, rating, review count and a selection marker. Selection is
 * single-choice. Tapping a row or its select layout clears the flag on every bean, then sets or
 * leaves clear the tapped one, tells the listener and redraws. Other taps open the trader's detail
 * page, or open a consultation built from the activity's selected tag after a login check. The
 * adapter keeps the caller's list itself and changes the isSelected flags on its beans in place.
 */
package com.miremex.ui.buying.trader_list;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.bean.kefu.ChatOrderInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class TraderListAdapter extends BaseAdapter {

    /**
     * Only the reference is stored, so selection flags written here show up in the caller's beans,
     * and the list must be non-null for getCount and getItem.
     */
    private List<TraderBean>traderBeans;
    private TraderSelectActivity traderSelectActivity;
    /**
     * Selected and unselected marker drawables are loaded once and bounded to their intrinsic size
     * in the constructor, then shared by every row.
     */
    private Drawable xuanzhongDrawable;
    private Drawable weixuanzhongDrawable;
    private OnTraderSelectedListener onTraderSelectedListener;

    public TraderListAdapter(TraderSelectActivity traderSelectActivity, List<TraderBean>traderBeans, OnTraderSelectedListener onTraderSelectedListener){
        xuanzhongDrawable = ContextCompat.getDrawable(traderSelectActivity, R.drawable.cart_xuanzhong_2x);
        xuanzhongDrawable.setBounds(0, 0, xuanzhongDrawable.getIntrinsicWidth(), xuanzhongDrawable.getIntrinsicHeight());
        weixuanzhongDrawable = ContextCompat.getDrawable(traderSelectActivity, R.drawable.cart_weixuanzhong_2x);
        weixuanzhongDrawable.setBounds(0, 0, weixuanzhongDrawable.getIntrinsicWidth(), weixuanzhongDrawable.getIntrinsicHeight());
        this.traderSelectActivity = traderSelectActivity;
        this.traderBeans = traderBeans;
        this.onTraderSelectedListener = onTraderSelectedListener;
    }

    @Override
    public int getCount() {
        return traderBeans.size();
    }

    @Override
    public TraderBean getItem(int i) {
        return traderBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id names a slot in the list rather than a
        // particular trader.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final TraderBean currentTraderBean;
        ViewHolder holder;
        // The bean is read before the recycle check, so the click listeners below capture the bean
        // for this bind.
        currentTraderBean = getItem(i);
        if(view == null){
            view = LayoutInflater.from(traderSelectActivity).inflate(R.layout.item_list_merchant_select,null);
            holder = new ViewHolder();
            holder.ivMerchantIcon = (ImageView)view.findViewById(R.id.iv_trader_icon);
            holder.tvMerchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
            holder.tvSelectMerchant = (TextView) view.findViewById(R.id.tv_select_merchant);
            holder.tvDaoshouCostValue = (TextView)view.findViewById(R.id.tv_commodity_daigou_cost_value);
            holder.tvIntro = (TextView)view.findViewById(R.id.tv_intro);
            holder.weixin_Layout = (LinearLayout)view.findViewById(R.id.weixin_layout_merchat_select);
            holder.selectMerchant_layout = (LinearLayout)view.findViewById(R.id.select_merchant_layout);
            holder.selectMerchant_iv = (ImageView)view.findViewById(R.id.select_merchant_iv);
            holder.viewZixun = view.findViewById(R.id.view_zixun);
            holder.layoutDetail = (LinearLayout)view.findViewById(R.id.layout_detail);
            holder.vgNameAndZixun = (ViewGroup)view.findViewById(R.id.vg_merchant_name);
            // This tag is set only when the row is first inflated, so on a recycled row it holds
            // that first position rather than i.
            holder.tvSelectMerchant.setTag(i);
            holder.tvDetail =(TextView) view.findViewById(R.id.tv_detail);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();

        }
        // Listeners are set again on every bind so a recycled row captures the current i and bean,
        // not those of its earlier use.
        holder.ivMerchantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                traderSelectActivity.onGotoTraderDetail(i);
            }
        });
        holder.tvSelectMerchant.setText(traderSelectActivity.getString(R.string.miremex_xuanzhedaigou));
        ImageLoader.getImageLoader(traderSelectActivity).loadImage(currentTraderBean.getLogo(), holder.ivMerchantIcon);
        holder.tvMerchantName.setText(currentTraderBean.getTraderName());


        // The total is joined as-is with the currency-unit string and a fixed freight-included
        // suffix, e.g. 12.50 gives "12.50" followed by both strings.
        holder.tvDaoshouCostValue.setText(currentTraderBean.getDecTotalPrice() + traderSelectActivity.getString(R.string.miremex_money_yuan) + "（含运费）");


        // %1.1f rounds the score to one decimal (4.56 shows as 4.6) using the default locale, and
        // %d requires an integral review count or format throws.
        String intro_v2 = String.format("评分: %1.1f   　　评论数: %d",currentTraderBean.getDecService(),currentTraderBean.getReviewCount());

        holder.tvIntro.setText(intro_v2);
        holder.weixin_Layout.setVisibility(View.GONE);
        // The marker must be set on both branches because a recycled row still shows whatever
        // marker it last had.
        if (currentTraderBean.isSelected()){
            holder.selectMerchant_iv.setImageDrawable(xuanzhongDrawable);
        }else{
            holder.selectMerchant_iv.setImageDrawable(weixuanzhongDrawable);
        }
        // A logged-out user is sent to the login screen; otherwise the activity's selected tag,
        // which must be non-null here, supplies the product fields of the consultation.
        holder.viewZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("viewZixun");
                UserDataUtil userDataUtil = UserDataUtil.getInstance(traderSelectActivity);
                if (!userDataUtil.isLogin()){
                    traderSelectActivity.overlay(UserLoginActivity.class);
                }else {
                    InfoCommodityTagBean tagBeanSelected = traderSelectActivity.getTagBeanSelected();
                    GlobalContext.getInstance().getUserinfo();
                    CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(traderSelectActivity);
                    // The currency id is turned into a string by concatenation before the lookup,
                    // and the name is then prefixed to the tag price, e.g. the name followed by
                    // 99.00.
                    String currencyName = currencyDao.getCurrencyName("" + traderSelectActivity.getiCurrency());
                    ChatOrderInfoModel chatOrderInfoModel = new ChatOrderInfoModel(
                            tagBeanSelected.getStrInfoTitle(),
                            tagBeanSelected.getStrMainImage(),
                            tagBeanSelected.getStrCommodityTagName(),
                            currencyName + tagBeanSelected.getDecTagPrice(),
                            traderSelectActivity.getCommodityCount() + "",
                            tagBeanSelected.getStrMallName(),
                            traderSelectActivity.getStrInfoDetalUrl()
                    );
                    UIHelper.showConsultActivity(traderSelectActivity,currentTraderBean.getTraderID(),"",chatOrderInfoModel);

                }
            }
        });
        // A final copy lets the anonymous listener reach this row's holder.
        final ViewHolder holder1=holder;
        // A tap anywhere on the row is routed through performClick, so both paths run the same
        // toggle below.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder1.selectMerchant_layout.performClick();
            }
        });
        holder.selectMerchant_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                 // Tapping the selected trader deselects it, and the listener gets false with zero
                 // score, total and id. Tapping any other trader clears every flag and then sets
                 // this one. For example, with A selected, tapping B clears A, sets B, and passes
                 // B's score, total and id.
                 if (currentTraderBean.isSelected()){
                     for (int j = 0; j < traderBeans.size(); j++) {
                         traderBeans.get(j).setIsSelected(false);
                     }
                     currentTraderBean.setIsSelected(false);
                     if (onTraderSelectedListener != null){
                         onTraderSelectedListener.onMerchantSelectChanged(0, false, BigDecimal.valueOf(0), 0);
                     }

                     // A full redraw is needed because flags on other rows changed too, and their
                     // markers only update on rebind.
                     notifyDataSetChanged();
                 }else {
                     for (int j = 0; j < traderBeans.size(); j++) {

                         traderBeans.get(j).setIsSelected(false);

                     }
                     currentTraderBean.setIsSelected(true);
                     if (onTraderSelectedListener != null){
                         onTraderSelectedListener.onMerchantSelectChanged(currentTraderBean.getDecService(), true, currentTraderBean.getDecTotalPrice(),currentTraderBean.getTraderID());
                     }

                     notifyDataSetChanged();
                 }
            }
        });
        // Tapping the detail layout opens the same detail page as tapping the icon, for this row's
        // position.
        holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                traderSelectActivity.onGotoTraderDetail(i);
            }
        });


        // Each bind logs every bean's name and flag, so one getView call walks the whole list.
        LogUtils.d("--------------Start of merchants status-----------------");
        for (int j = 0; j < traderBeans.size(); j++) {
            LogUtils.d(traderBeans.get(j).getTraderName() + "," + traderBeans.get(j).isSelected());
        }
        LogUtils.d("--------------End of merchants status-----------------");
       return view;
    }

    /**
     * Holds each row's view lookups, filled once when the row is inflated and then reused through
     * the view's tag.
     */
    private  class ViewHolder {
        TextView tvDaoshouCostValue;
        TextView tvIntro;
        TextView tvDetail;
        LinearLayout weixin_Layout;

        ImageView ivMerchantIcon;
        TextView tvMerchantName;
        TextView tvSelectMerchant;


        ImageView selectMerchant_iv;
        LinearLayout selectMerchant_layout;

        View viewZixun;
        LinearLayout layoutDetail;
        ViewGroup vgNameAndZixun;
    }
}
