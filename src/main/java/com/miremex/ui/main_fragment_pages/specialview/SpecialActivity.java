/*
 * Lists specials for a parent special ID and type in a single column, opens a special's commodity
 * screen on tap, and shares the listing from the right bar button. onCreate reads the ID, type and
 * title from the intent and builds GetSpecialList with the base activity's refresh and load-more
 * listeners. It then calls beginRefresh, which passes both values, while beginLoadMore calls
 * loadMore with no arguments. The loader's listener is closed in onDestroy.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.Special.Special;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetSpecialList;

public class SpecialActivity extends BaseRecyclerViewActivity<Special> {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String SPECIALTYPE = "specialType";
    public static final String PARENTSPECIALID = "parentSpecialID";
    public static final String BARTITLE = "barTitle";


    private GetSpecialList getSpecialList;
    private int parentSpecialID;
    private int specialType;


    private SpecialAdapter specialAdapter;


    String barTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both numbers default to 0 when the extra is absent, and a parent ID of 0 selects the
        // summary share link.
        parentSpecialID=getIntent().getIntExtra(PARENTSPECIALID,0);
        specialType=getIntent().getIntExtra(SPECIALTYPE,0);
        barTitle=getIntent().getStringExtra(BARTITLE);

        // The default bar title is used when none, or an empty one, is passed.
        if(TextUtils.isEmpty(barTitle)) {
            barTitle="专场";
        }

        setTitle(barTitle);
        setRightbnImage(R.drawable.listitem_share);


        // The loader must exist before beginRefresh is called below.
        getSpecialList=new GetSpecialList(this, getOnRefreshListDataListener(), getOnLoadMoreListDataListener());


        // Shows the loading bar and starts the first fetch directly through beginRefresh.
        showLoadingBar();
        beginRefresh();

        recyclerView.setBackgroundColor(getResources().getColor(R.color.bgcolor));

    }

    @Override
    public void clickRightbn() {   //点击右键分享
        super.clickRightbn();

        String shareurl;
        String shareintro;
        String title = "海购通-海外真货等你来淘！";

        // With a parent ID of 0, the share points to the general specials page. Otherwise the ID
        // is appended to the path, and the intro includes barTitle; for example, ID 12 gives a
        // link ending "/specialperson/12".
        if (parentSpecialID == 0) {
            shareurl = "http://m.shop.example/special";
            shareintro = "海购通-海外真货等你来淘！精彩专场汇总";
        } else {

            shareurl = "http://m.shop.example/specialperson/" + parentSpecialID;
            shareintro = "海购通-海外真货等你来淘！" + barTitle + "精彩专场汇总";

        }

        SharePop sharePop = new SharePop(this, shareurl, shareintro, title, R.drawable.icon136);
        // The circle-share text is the same intro as the main share.
        sharePop.setCircleContent(shareintro);

        // The popup is anchored to the right bar button with bottom gravity.
        sharePop.showAtLocation(getRightbn_iv(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this)
                ;
    }

    @Override
    protected CommonBaseRecyclerAdapter<Special> getRecyclerAdapter() {
        specialAdapter=new SpecialAdapter(this,getListDatas());
        // Asks the adapter to add a footer row after the specials.
        specialAdapter.setIsAddFooter(true);

        return specialAdapter;
    }

    @Override
    public void beginRefresh() {

        // Only refresh receives the parent ID and type.
        getSpecialList.refresh(parentSpecialID,specialType);

    }

    @Override
    public void beginLoadMore() {
        getSpecialList.loadMore();
    }

    @Override
    public void setAdapterListener() {
        specialAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped special's name and ID are passed to the commodity screen.
                Special special=getListDatas().get(position);
                UIHelper.showTopicCommodityActivity(SpecialActivity.this,special.getStrSpecialName(),special.getiSpecialID());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSpecialList.closeListener();
    }
}
