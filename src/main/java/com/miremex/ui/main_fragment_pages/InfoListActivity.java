/*
 * Hosts a product list chosen by the launching intent: a multi-column fragment or a single-column
 * one, either given the InfoListParams from the intent. The bar title comes from the intent, with
 * a fixed default when it is empty. The share button builds its link from the params' category or
 * mall URL.
 */
package com.miremex.ui.main_fragment_pages;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;

public class InfoListActivity extends BackBnBaseActivityV2 {

    /**
     * Intent extra keys read in onCreate; the params extra uses the literal key "InfoListParams"
     * instead.
     */
    public static String IsMultiListViewKey = "IsMultiListView";
    public static String CatUrlKey = "CatUrl";
    public static String BarTitleKey = "BarTitle";
    public static String ChanelIDKey = "ChanelID";

    private Boolean IsMultiListView = false;
    private String catUrl = "";
    private String barTitle = "";
    public int chanelID = 4;

    InfoListParams infoListParams;
    /**
     * 分享的弹出菜单
     */
    private SharePop sharePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_infolist);
        setRightbnImage(R.drawable.listitem_share);

        changeBarTheme(1);

        IsMultiListView = getIntent().getBooleanExtra(IsMultiListViewKey, false);
        catUrl = getIntent().getStringExtra(CatUrlKey);
        barTitle = getIntent().getStringExtra(BarTitleKey);
        chanelID = getIntent().getIntExtra(ChanelIDKey, 4);
        // This can be null when the extra is absent, and it is passed to the fragment as it is.
        infoListParams = (InfoListParams) getIntent().getSerializableExtra("InfoListParams");

        if (TextUtils.isEmpty(barTitle))
            barTitle = "商品推荐";
        setTitle(barTitle);

        // On recreation the fragment manager restores the fragment it already holds, so adding a
        // new one here would create a second copy.
        if (savedInstanceState != null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsMultiListView) {
            MultiColumnListFragment multiColumnListFragment = new MultiColumnListFragment();
            multiColumnListFragment.setArgumensWithInfoListParams(infoListParams);
            transaction.add(R.id.content_infolist, multiColumnListFragment);
        } else {
            InfoListFragment infoListFragment = new InfoListFragment();
            infoListFragment.setArgumensWithInfoListParams(infoListParams);
            transaction.add(R.id.content_infolist, infoListFragment);
        }

        // Commits even if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

        String shareUrl = "http://m.shop.example";
        String shareTitle = "示例商城-海外真货等你来淘！";
        String shareContent = "示例商城-海外真货等你来淘！" + barTitle + "好货精选~";

        // clickRightbn reads infoListParams, so the share button needs the params extra to be
        // present.
        String catUrl = infoListParams.getCatUrl();
        String mallUrl = infoListParams.getMallUrl();

        if (!TextUtils.isEmpty(catUrl)) {
            shareUrl = "http://m.shop.example/cat/" + catUrl;
        }
        // When both are set, the mall link replaces the category link because it is checked
        // second.
        if (!TextUtils.isEmpty(mallUrl)) {
            shareUrl = "http://m.shop.example/?mallurl=" + mallUrl;
        }

        // A new popup is built on every tap, using the current title in the share text.
        sharePop = new SharePop(InfoListActivity.this, shareUrl, shareContent, shareTitle, R.drawable.icon136);
        sharePop.setCircleContent(shareContent);
        sharePop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

}
