/*
 * Shows a contact screen with a grid of traders loaded from the GetTraderListNotDelete API.
 * onCreate binds views through ButterKnife and then starts loadTraderList. Only onRefreshSuccess
 * acts: it stores the list in infolist, attaches a TraderAdapter and reveals trader_ll. callUs,
 * copyQQ and openTraderConsult each take a single View, the shape used for onClick handlers named
 * in a layout, and the first two read their value from the clicked view's tag.
 */
package com.miremex.ui.usercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactusAcrivity  extends BackBnBaseActivityV2 {
    @InjectView(R.id.trader_gv_contactus)
    GridView gridView;

    @InjectView(R.id.trader_ll_contactus)
    LinearLayout trader_ll;

    /**
     * Stays null until the first successful refresh; the grid has no adapter before then, so there
     * are no rows to click.
     */
    private List<TraderConsultModel> infolist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_contactus);
        // inject must follow setContentLayout so the bound views exist; before it runs, gridView
        // and trader_ll are null.
        ButterKnife.inject(this);
        setTitle("联系我们");

        loadTraderList();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TraderConsultModel traderConsultModel = infolist.get(position);
                // Concatenating with an empty string turns the trader ID into text, so an ID of 12
                // is passed as "12".
                UIHelper.showTraderDetail(ContactusAcrivity.this,traderConsultModel.getTraderID()+"",traderConsultModel.getTraderName(),traderConsultModel.getLogo());
            }
        });
    }

    private void loadTraderList()
    {
        // Of the listener callbacks below, only onRefreshSuccess changes the screen; all the
        // others are empty, so a timeout or an empty result leaves the grid without an adapter.
        appDataHelper.postListQuery(null, appDataHelper.getUrlWithApi("GetTraderListNotDelete"), TraderConsultModel.class, true, new InfoListDataListener() {

            @Override
            public void onRefreshNoMore() {
            }

            @Override
            public void onRefreshSuccess(Object infolistdata) {
                // The cast expects the helper to deliver an ArrayList of the TraderConsultModel
                // class it was given.
                infolist = (ArrayList<TraderConsultModel>) infolistdata;
                gridView.setAdapter(new TraderAdapter(ContactusAcrivity.this,
                        infolist, R.layout.item_contacttrader));

                // The trader section is made visible only after data has arrived and the adapter
                // is set.
                trader_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefreshTimeout() {

            }

            @Override
            public void onLoadMoreNoMore() {
            }

            @Override
            public void onLoadMoreSuccess(Object data) {

            }

            @Override
            public void onLoadMoreTimeout() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void callUs(View v){
        // The view's tag must hold the phone number; its string form is appended after "tel:" and
        // the dialer opens with it filled in.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public void copyQQ(View v){
        ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The tag must be a CharSequence, or this cast throws; the clip label is left empty.
        ClipData clipData = ClipData.newPlainText("", (CharSequence) v.getTag());
        cbm.setPrimaryClip(clipData);
        UIHelper.showToast(ContactusAcrivity.this, "复制成功！");
    }

    public void openTraderConsult(View v){
        // Copies a fixed string rather than anything taken from the view, then shows the same
        // toast as copyQQ.
        UIHelper.copyString(this,"examplekefu");
        UIHelper.showToast(ContactusAcrivity.this, "复制成功！");
    }


    /**
     * Declared as an inner class so convert can pass ContactusAcrivity.this to ImageLoader;
     * convert fills each grid cell's round logo and name from one TraderConsultModel.
     */
    class TraderAdapter extends BaseCommonAdapter<TraderConsultModel> {

        public TraderAdapter(Context context, List<TraderConsultModel> beans, int layoutId) {
            super(context, beans, layoutId);
        }

        @Override
        protected void convert(CommonViewHolder commonViewHolder, TraderConsultModel traderConsultModel) {
            CircleImageView traderLogo_iv = (CircleImageView) commonViewHolder.getChildView(R.id.traderlogo_iv_contact_item);
            TextView traderName_tv = (TextView) commonViewHolder.getChildView(R.id.tradername_tv_contact_item);

            ImageLoader.getImageLoader(ContactusAcrivity.this).loadImage(traderConsultModel.getLogo(),traderLogo_iv);
            traderName_tv.setText(traderConsultModel.getTraderName());
        }

    }
}
