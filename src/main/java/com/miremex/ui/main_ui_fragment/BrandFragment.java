/*
 * Shows the hot-brands page. When the view is set up, it shows a loading bar and requests the hot
 * category brand lists. The success callback builds the adapter, attaches it and wires the click
 * handling. On failure, an error view appears whose retry re-posts the same request object, which
 * still holds this callback. A brand click turns the brand into a BrandUrl-type HotTagGroupBean,
 * opens the search results and logs an analytics event. The visibility hooks are empty, so loading
 * happens only during view setup.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.search.HotCatBrandBean;
import com.miremex.bean.search.HotCatBrandListBean;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;
import com.miremex.ui.main_ui_fragment.adapter.HotBrandAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetHotCatBrandNetData;
import com.miremex.view.NftsRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//品牌
public class BrandFragment extends BaseFragmentV2 {

    @InjectView(R.id.recyclerview_fragment_brand)
    NftsRecyclerView recyclerView;
    private GetHotCatBrandNetData getHotCatBrandNetData;
    private HotBrandAdapter hotBrandAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initViewsAndEvents() {
        showLoadingBar();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.category_tv_bg_gray));
        getHotCatBrandNetData = new GetHotCatBrandNetData(mContext);
        getHotCatBrandNetData.post();
        getHotCatBrandNetData.setHotCatBrandNetDataCallBack(new GetHotCatBrandNetData.HotCatBrandNetDataCallBack() {
            @Override
            public void onSuccess(List<HotCatBrandListBean> hotCatBrandListBeanList) {
                // A new adapter is built on every successful response, including after a retry,
                // and it replaces the previous one.
                hotBrandAdapter = new HotBrandAdapter(hotCatBrandListBeanList, mContext);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(hotBrandAdapter);
                hideLoadingBar();
                hotBrandAdapter.setOnHotBrandClickListener(new HotBrandAdapter.OnHotBrandClickListener() {
                    @Override
                    public void onAllBrandTitleClick() {//点击查看所有的品牌
                        UIHelper.showSearchBrandActivity((Activity) mContext);
                    }

                    @Override
                    public void onBrandItemClick(HotCatBrandBean hotCatBrandBean) {
                        // The group type is the BrandUrl enum name. The brand's URL, name, English
                        // name and logo fill the other fields.
                        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(),
                                hotCatBrandBean.getStrBrandUrl(), hotCatBrandBean.getStrBrandName(),
                                hotCatBrandBean.getStrBrandEngName(), "", hotCatBrandBean.getStrBrandLogo());
                        //具体的再展示去
                        UIHelper.showSearchResultV3((Activity) mContext, hotTagGroupBean);
                        // The event parameters are read back from the built bean, so they hold the
                        // BrandUrl type name and whatever the bean reports as its tag URL.
                        Map<String, String> map = new HashMap<>();
                        map.put("GroupUrl", hotTagGroupBean.getStrGroupUrl());
                        map.put("TagUrl", hotTagGroupBean.getStrTagUrl());
                        EventUtil.onEvent(mContext, EventUtil.EventID.SearchCategoryCellClick, map);
                    }
                });
            }

            @Override
            public void onFailure() {
                // Retry shows the loading bar again and re-posts the same request, so the same
                // callback handles the next result.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        getHotCatBrandNetData.post();
                    }
                });
            }

            // An empty result changes nothing on screen.
            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
