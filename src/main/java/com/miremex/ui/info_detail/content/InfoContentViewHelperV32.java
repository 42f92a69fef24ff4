/*
 * Builds and fills the content part of a commodity detail screen inside a ViewGroup supplied by
 * the owner. The constructor inflates the layout, adds it to that parent and wires the taps. The
 * owner then feeds data through the IInfoContentViewV32 setters as each request returns.
 * setInfoDetail must come first for taps to do anything, because onClick and showInfoReview ignore
 * them until infoDetailModel exists. Most navigation goes out to an OnInfoContentListener the
 * owner registers, while this class fetches the may-like list itself through
 * GetMayLikeInfoListNetData.
 */
package com.miremex.ui.info_detail.content;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.adapter.CommodityGridAdapter;
import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.bean.infodetail.TranslateModel;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.inter.OnCommodityClickListener;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.ui.info_detail.InfoDetailBriefReviewAdapter;
import com.miremex.ui.info_detail.content.inter.IInfoContentViewV32;
import com.miremex.ui.info_detail.net.InfoDetailPostUtil;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.impl.GetMayLikeInfoListNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.NftsRecyclerView;
import com.miremex.view.NoScrollListView;
import com.miremex.view.recyclerview.ScrollViewGridLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The short detail page (GetNewInfoDetial): the commodity with its text (translatable), its brand,
 * the first follow-up posts, the count of buyers' reviews, the share orders and the may-like grid.
 * Each section is filled by its own setter and stays hidden until then.
 */
public class InfoContentViewHelperV32 implements IInfoContentViewV32, View.OnClickListener {

    /**
     * Supplies the Context for every inflate, image load, toast and network object. The
     * share-order tap casts that Context to Activity, so the parent must live in an Activity.
     */
    private ViewGroup parentView;
    private View contentView;

    private ImageView mainimage_iv;
    private TextView title_tv;
    private TextView price_tv;
    private TextView original_price_tv;
    private View mall_layout;
    private TextView mallname_tv;
    private TextView editor_tv;
    private TextView remark_tv;
    private TextView content_tv;
    private TextView translate_tv;
    private View link_layout;
    private View brand_layout;
    private ImageView brandlogo_iv;
    private TextView brandname_tv;
    private TextView branddes_tv;
    private TextView review_title_tv;
    private TextView review_more_tv;
    private NoScrollListView review_lv;
    private View noreview_layout;
    private View commodityreview_layout;
    private TextView commodityreview_tv;
    private View shareorder_layout;
    private MyScrollGridView shareorder_gv;
    private View maylike_layout;
    private NftsRecyclerView maylike_rv;

    /**
     * Built from the latest setInfoDetail result. It is null until then, and onClick and
     * showInfoReview test for that.
     */
    private InfoDetailModel infoDetailModel;
    /**
     * Cached translation of the current item's content; null means it has not been fetched.
     * setInfoDetail clears it together with isShowTranslated, so each new item starts on its
     * original text.
     */
    private String translatedContent;
    private boolean isShowTranslated = false;
    /**
     * Created on the first getMayLike and reused afterwards, so its listener is registered only
     * once.
     */
    private GetMayLikeInfoListNetData getMayLikeInfoListNetData;
    private OnInfoContentListener onInfoContentListener;

    public InfoContentViewHelperV32(ViewGroup parentView) {
        this.parentView = parentView;
        initContentView();
        initEvent();
    }

    private void initContentView() {
        // Passing the parent with attachToRoot false gives the view the parent's layout params,
        // and the view is then added by hand on the next line.
        contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_info_detail_content_v32, parentView, false);
        parentView.addView(contentView);
        mainimage_iv = (ImageView) contentView.findViewById(R.id.mainimage_iv_infodetail_v32);
        title_tv = (TextView) contentView.findViewById(R.id.title_tv_infodetail_v32);
        price_tv = (TextView) contentView.findViewById(R.id.price_tv_infodetail_v32);
        original_price_tv = (TextView) contentView.findViewById(R.id.original_price_tv_infodetail_v32);
        mall_layout = contentView.findViewById(R.id.mall_layout_infodetail_v32);
        mallname_tv = (TextView) contentView.findViewById(R.id.mallname_tv_infodetail_v32);
        editor_tv = (TextView) contentView.findViewById(R.id.editor_tv_infodetail_v32);
        remark_tv = (TextView) contentView.findViewById(R.id.remark_tv_infodetail_v32);
        content_tv = (TextView) contentView.findViewById(R.id.content_tv_infodetail_v32);
        translate_tv = (TextView) contentView.findViewById(R.id.translate_tv_infodetail_v32);
        link_layout = contentView.findViewById(R.id.link_layout_infodetail_v32);
        brand_layout = contentView.findViewById(R.id.brand_layout_infodetail_v32);
        brandlogo_iv = (ImageView) contentView.findViewById(R.id.brandlogo_iv_infodetail_v32);
        brandname_tv = (TextView) contentView.findViewById(R.id.brandname_tv_infodetail_v32);
        branddes_tv = (TextView) contentView.findViewById(R.id.branddes_tv_infodetail_v32);
        review_title_tv = (TextView) contentView.findViewById(R.id.review_title_tv_infodetail_v32);
        review_more_tv = (TextView) contentView.findViewById(R.id.review_more_tv_infodetail_v32);
        review_lv = (NoScrollListView) contentView.findViewById(R.id.review_lv_infodetail_v32);
        noreview_layout = contentView.findViewById(R.id.noreview_layout_infodetail_v32);
        commodityreview_layout = contentView.findViewById(R.id.commodityreview_layout_infodetail_v32);
        commodityreview_tv = (TextView) contentView.findViewById(R.id.commodityreview_tv_infodetail_v32);
        shareorder_layout = contentView.findViewById(R.id.shareorder_layout_infodetail_v32);
        shareorder_gv = (MyScrollGridView) contentView.findViewById(R.id.shareorder_gv_infodetail_v32);
        maylike_layout = contentView.findViewById(R.id.maylike_layout_infodetail_v32);
        maylike_rv = (NftsRecyclerView) contentView.findViewById(R.id.maylike_rv_infodetail_v32);
    }

    private void initEvent() {
        mainimage_iv.setOnClickListener(this);
        mall_layout.setOnClickListener(this);
        translate_tv.setOnClickListener(this);
        link_layout.setOnClickListener(this);
        review_more_tv.setOnClickListener(this);
        // This button has no field and is looked up only here. onClick sends it to the same review
        // page as the more link.
        contentView.findViewById(R.id.qiangshafa_bn_infodetail_v32).setOnClickListener(this);
        commodityreview_layout.setOnClickListener(this);
        review_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row opens the full review page, not the review that was tapped.
                showInfoReview();
            }
        });
        shareorder_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the grid's adapter returning ShareShoppingInfo items.
                InfoDetailModelV32.ShareShoppingInfoList.ShareShoppingInfo info =
                        (InfoDetailModelV32.ShareShoppingInfoList.ShareShoppingInfo) parent.getItemAtPosition(position);
                UIHelper.showShareOrderDetailActivity((Activity) parentView.getContext(), info.getiSSID());
            }
        });
    }

    @Override
    public void setOnInfoContentListener(OnInfoContentListener onInfoContentListener) {
        this.onInfoContentListener = onInfoContentListener;
    }

    @Override
    public void setInfoDetail(InfoDetailModelV32.InfoData infoData) {
        if (infoData == null || infoData.getResult() == null) {
            return;
        }
        InfoDetailModelV32.InfoData.InfoDataResult result = infoData.getResult();
        // Wrapping the result in an InfoDetailModel provides the getters used below and the model
        // that every later tap reads from.
        infoDetailModel = new InfoDetailModel();
        infoDetailModel.setInfoDataResult(result);
        // Resets the translation state for the new item before showContent runs further down.
        translatedContent = null;
        isShowTranslated = false;

        ImageLoader.getImageLoader(parentView.getContext()).loadImage(infoDetailModel.getMainImage(), mainimage_iv);
        // String.valueOf turns a null title into text, so Html.fromHtml always receives a string.
        title_tv.setText(Html.fromHtml(String.valueOf(infoDetailModel.getInfoTitle())));
        setPrice();

        if (TextUtils.isEmpty(infoDetailModel.getMallName())) {
            mall_layout.setVisibility(View.GONE);
        } else {
            mall_layout.setVisibility(View.VISIBLE);
            mallname_tv.setText(Html.fromHtml(infoDetailModel.getMallName()));
        }

        // The recommender's nickname takes precedence over the editor's name. For example,
        // nickname "abc" gives "推荐人：abc  " followed by the time, and with neither name only the
        // time shows.
        String nickname = "";
        if (!TextUtils.isEmpty(infoDetailModel.getNickname())) {
            nickname = "推荐人：" + infoDetailModel.getNickname() + "  ";
        } else if (!TextUtils.isEmpty(infoDetailModel.getEditorName())) {
            nickname = "小编：" + infoDetailModel.getEditorName() + "  ";
        }
        editor_tv.setText(nickname + TimeFormatUtil.FormatTimeWithT(infoDetailModel.getUpdateTime()));

        if (TextUtils.isEmpty(result.getStrEditorRemark())) {
            remark_tv.setVisibility(View.GONE);
        } else {
            remark_tv.setVisibility(View.VISIBLE);
            remark_tv.setText(Html.fromHtml(result.getStrEditorRemark()));
        }
        showContent();
        // The link row appears only when there is a redirect URL for onClick to open.
        link_layout.setVisibility(TextUtils.isEmpty(infoDetailModel.getRedirectUrl()) ? View.GONE : View.VISIBLE);

        if (onInfoContentListener != null) {
            // Passes the purchasing flag to the owner for its bottom bar. A listener registered
            // after this call never receives it.
            onInfoContentListener.setBottomBarStatus(infoDetailModel.getIsPurchasing());
        }
    }

    /**
     * Same rules as the long page: a price range when min and max differ, the text price when
     * neither is set, and the original price struck through when it is above both.
     */
    private void setPrice() {
        // The pattern "#.00" always gives two decimals and no leading zero: 12.5 becomes "12.50"
        // and 0.5 becomes ".50".
        DecimalFormat format = new DecimalFormat("#.00");
        double min = infoDetailModel.getDecMinPriceRMB();
        double max = infoDetailModel.getDecMaxPriceRMB();
        double original = infoDetailModel.getDecOriginalPriceRMB();
        // The cases are checked in order. Both prices zero shows the text price, and only min zero
        // shows max alone. Min 12.5 with max 30 gives "￥12.50~30.00", and equal values give a
        // single price.
        if (min == 0 && max == 0) {
            price_tv.setText(infoDetailModel.getCommodityPrice());
        } else if (min == 0) {
            price_tv.setText("￥" + format.format(max));
        } else if (min != max) {
            price_tv.setText("￥" + format.format(min) + "~" + format.format(max));
        } else {
            price_tv.setText("￥" + format.format(min));
        }
        // With min 0 and max 30, an original price of 40 is shown struck through, while 25 hides
        // it because it does not exceed max.
        if (original > min && original > max) {
            original_price_tv.setVisibility(View.VISIBLE);
            original_price_tv.setText("￥" + format.format(original));
            original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows either the cached translation as plain text or the original as HTML, and labels the
     * toggle to match. The toggle is hidden whenever the original content is empty.
     */
    private void showContent() {
        if (isShowTranslated) {
            content_tv.setText(translatedContent);
            translate_tv.setText("显示原文");
        } else {
            String content = infoDetailModel.getInfoContent();
            content_tv.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
            translate_tv.setText("翻译");
        }
        translate_tv.setVisibility(TextUtils.isEmpty(infoDetailModel.getInfoContent()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The translation is asked for once; later taps switch between it and the original text.
     */
    private void toggleTranslate() {
        if (isShowTranslated || translatedContent != null) {
            isShowTranslated = !isShowTranslated;
            showContent();
            return;
        }
        // The label shows progress until one of the callbacks calls showContent, which resets it.
        translate_tv.setText("翻译中…");
        // The id is captured so that a reply arriving after setInfoDetail has switched to another
        // item is dropped in onSuccess.
        final int infoID = infoDetailModel.getInfoID();
        InfoDetailPostUtil.getTranslateResultUseOkHttp(infoID, new InfoDetailPostUtil.GetTranslateCallback() {
            @Override
            public void onSuccess(TranslateModel model) {
                if (infoDetailModel == null || infoDetailModel.getInfoID() != infoID) {
                    return;
                }
                // An empty translation leaves isShowTranslated false, so showContent restores the
                // original text and the "翻译" label, and the next tap asks again.
                if (model != null && model.getResult() != null && !TextUtils.isEmpty(model.getResult().getContent())) {
                    translatedContent = model.getResult().getContent();
                    isShowTranslated = true;
                } else {
                    UIHelper.showToast(parentView.getContext(), "暂无译文");
                }
                showContent();
            }

            @Override
            public void onFailure(String error) {
                // Restores the label. translatedContent stays null, so the next tap sends a new
                // request.
                showContent();
                UIHelper.showToast(parentView.getContext(), "翻译失败，请稍后重试");
            }
        });
    }

    @Override
    public void setInfoReviewList(InfoDetailModelV32.InfoReview infoReviewList) {
        // A null response, a missing result and an empty result all fall back to the no-review
        // state.
        if (infoReviewList == null || infoReviewList.getResult() == null || infoReviewList.getResult().isEmpty()) {
            setInfoReviewNoData();
            return;
        }
        List<ReviewModel> reviewModels = new ArrayList<>();
        for (InfoDetailModelV32.InfoReview.InfoReviewResult result : infoReviewList.getResult()) {
            ReviewModel reviewModel = new ReviewModel();
            reviewModel.setReviewContent(result.getStrReviewContent());
            reviewModel.setReviewTime(TimeFormatUtil.FormatTimeWithT(result.getDtReviewTime()));
            // A review without a user keeps the ReviewModel's default nickname and head image.
            if (result.getUser() != null) {
                reviewModel.setNickName(result.getUser().getStrNickName());
                reviewModel.setUserHeadImage(result.getUser().getStrHeadImage());
            }
            reviewModels.add(reviewModel);
        }
        // rowscount is the server's total, and taking the max keeps the count from dropping below
        // the rows actually shown. For example, rowscount 0 with 3 rows gives "3个跟帖" and the write
        // link, while rowscount 12 with 3 rows offers "查看全部跟帖".
        int count = Math.max(infoReviewList.getRowscount(), reviewModels.size());
        review_title_tv.setText(count + "个跟帖");
        review_more_tv.setText(count > reviewModels.size() ? "查看全部跟帖" : "写评论");
        review_lv.setAdapter(new InfoDetailBriefReviewAdapter(parentView.getContext(), reviewModels));
        review_lv.setVisibility(View.VISIBLE);
        noreview_layout.setVisibility(View.GONE);
    }

    @Override
    public void setInfoReviewNoData() {
        review_title_tv.setText("0个跟帖");
        review_more_tv.setText("写评论");
        review_lv.setVisibility(View.GONE);
        noreview_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOrdersReviewCount(InfoDetailModelV32.OrdersCommodityReviewCount ordersCommodityReviewCount) {
        // A null response shows a count of 0, and the row is made visible in every case.
        int count = ordersCommodityReviewCount == null ? 0 : ordersCommodityReviewCount.getResult();
        commodityreview_tv.setText("到手评价（" + count + "）");
        commodityreview_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setShareOrderList(InfoDetailModelV32.ShareShoppingInfoList shareOrderList) {
        ShareOrderThumbAdapter adapter = new ShareOrderThumbAdapter(parentView.getContext(), shareOrderList);
        shareorder_gv.setAdapter(adapter);
        // Visibility follows the adapter's count, so a list with no items hides the section.
        shareorder_layout.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBrandInfo(InfoDetailModelV32.BrandData brandInfo) {
        // A missing brand hides the whole block, so data from an earlier item does not stay on
        // screen.
        if (brandInfo == null || brandInfo.getResult() == null) {
            brand_layout.setVisibility(View.GONE);
            return;
        }
        InfoDetailModelV32.BrandData.BrandDataResult brand = brandInfo.getResult();
        brand_layout.setVisibility(View.VISIBLE);
        ImageLoader.getImageLoader(parentView.getContext()).loadImage(brand.getStrBrandLogo(), brandlogo_iv);
        String name = brand.getStrBrandName();
        // Both names are joined when both exist, and either one alone is shown as it is. For
        // example, "ABC" and "Abc Co" give "ABC / Abc Co".
        if (!TextUtils.isEmpty(brand.getStrBrandEngName())) {
            name = TextUtils.isEmpty(name) ? brand.getStrBrandEngName() : name + " / " + brand.getStrBrandEngName();
        }
        brandname_tv.setText(name);
        branddes_tv.setText(brand.getStrBrandDes());
    }

    @Override
    public void getMayLike(int iInfoID) {
        if (getMayLikeInfoListNetData == null) {
            getMayLikeInfoListNetData = new GetMayLikeInfoListNetData(parentView.getContext());
            getMayLikeInfoListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
                @Override
                public void onRefreshListDataSuccess(Object o) {
                    // The listener hands over an Object, and it is cast to the list type expected
                    // here.
                    setMayLikeList((List<InfoListModel>) o);
                }

                @Override
                public void onRefreshListDataEmpty() {
                    // An empty result hides the section, while a timeout leaves it as it was.
                    maylike_layout.setVisibility(View.GONE);
                }

                @Override
                public void onRefreshListDataTimeOut() {
                }
            });
        }
        // Every call reuses the same loader, so a new iInfoID replaces the grid when its reply
        // arrives.
        getMayLikeInfoListNetData.refresh(iInfoID, 0, 0, 8, "", "");
    }

    private void setMayLikeList(List<InfoListModel> infoListModelList) {
        maylike_layout.setVisibility(View.VISIBLE);
        // Each arriving list gets a new two-column layout manager and a new adapter.
        maylike_rv.setLayoutManager(new ScrollViewGridLayoutManager(parentView.getContext(), 2));
        CommodityGridAdapter commodityGridAdapter = new CommodityGridAdapter(parentView.getContext(), infoListModelList);
        maylike_rv.setAdapter(commodityGridAdapter);
        commodityGridAdapter.setOnCommodityClickListener(new OnCommodityClickListener<InfoListModel>() {
            @Override
            public void onClick(InfoListModel infoListModel) {
                if (onInfoContentListener != null) {
                    onInfoContentListener.showInfoDetailActivity(infoListModel);
                }
                // The event is logged even when no listener is set.
                EventUtil.onEvent(parentView.getContext(), EventUtil.EventID.CommodityMayLikeClick);
            }
        });
    }

    private void showInfoReview() {
        // This needs both a listener and loaded detail, because the review page takes its id, URL
        // and purchasing flag from the detail.
        if (onInfoContentListener != null && infoDetailModel != null) {
            onInfoContentListener.showInfoReviewAtivity(infoDetailModel.getInfoID(), infoDetailModel.getInfoUrl(), infoDetailModel.getIsPurchasing());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before setInfoDetail are ignored, because every branch below reads the detail.
        if (infoDetailModel == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.mainimage_iv_infodetail_v32:
                if (onInfoContentListener != null && !TextUtils.isEmpty(infoDetailModel.getMainImage())) {
                    onInfoContentListener.showImageDialog(infoDetailModel.getMainImage());
                }
                break;
            case R.id.mall_layout_infodetail_v32:
                if (onInfoContentListener != null) {
                    // The mall's name doubles as the title of the list page that opens.
                    onInfoContentListener.showMallInfoListActivity(infoDetailModel.getMallName(),
                            InfoListParams.creatWithChanelIDAndMallUrl(101, infoDetailModel.getMallUrl()), true);
                }
                break;
            case R.id.translate_tv_infodetail_v32:
                toggleTranslate();
                break;
            case R.id.link_layout_infodetail_v32:
                // The click event is logged before the listener check, so it is counted even when
                // nothing opens.
                EventUtil.onEvent(parentView.getContext(), EventUtil.EventID.DetailCommodityLinkClick);
                if (onInfoContentListener != null) {
                    onInfoContentListener.showWebViewActivity(infoDetailModel.getRedirectUrl());
                }
                break;
            case R.id.review_more_tv_infodetail_v32:
            case R.id.qiangshafa_bn_infodetail_v32:
                showInfoReview();
                break;
            case R.id.commodityreview_layout_infodetail_v32:
                if (onInfoContentListener != null) {
                    onInfoContentListener.showCommodityReviewActivity(infoDetailModel.getInfoID(), infoDetailModel.getInfoUrl(), infoDetailModel.getIsPurchasing());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the screen that owns this helper. Every navigation and the bottom-bar update
     * go through it, and each call is skipped while no listener is set.
     */
    public static interface OnInfoContentListener {
        public void showInfoReviewAtivity(int infoID, String url, int isPurchant);

        public void showCommodityReviewActivity(int infoID, String infoUrl, int isPurchasing);

        public void setBottomBarStatus(int isPurchase);

        public void showInfoDetailActivity(InfoListModel infoListModel);

        public void showMallInfoListActivity(String title, InfoListParams infoListParams, boolean isStartAnim);

        public void showImageDialog(String bigImageUrl);

        public void showWebViewActivity(String redirectUrl);
    }
}
