/*
 * Binds each brand exclusive entry to a row holding a single image as wide as the screen. Rows are
 * inflated from the topic list layout. Binding loads the entry's detail image into the row's image
 * view through ImageLoader.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.haitao.R;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

import java.util.List;

public class BrandExclusiveAdapter extends CommonBaseRecyclerAdapter<BrandExclusiveBean> {

    public BrandExclusiveAdapter(Context mContext, List<BrandExclusiveBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topiclistview,parent,false);
        return new BrandExclusiveViewHolder(view);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, BrandExclusiveBean brandExclusiveBean) {
        // onCreateCommonViewHolder here only creates BrandExclusiveViewHolder, which is what makes
        // this cast hold.
        BrandExclusiveViewHolder brandExclusiveViewHolder = (BrandExclusiveViewHolder) holder;
        brandExclusiveViewHolder.setData(brandExclusiveBean);
    }

    class BrandExclusiveViewHolder extends RecyclerView.ViewHolder{

        public ImageView brandExclusive_iv;

        public BrandExclusiveViewHolder(View itemView) {
            super(itemView);
            brandExclusive_iv = (ImageView) itemView.findViewById(R.id.image_iv_topiclist);

            /** 控制图片展示尺寸 */
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            // Replaces the image's layout params with a fixed 5:3 box. For example, a screen width
            // of 1080 px gives a height of (int)(1080 * 0.6) = 648 px.
            brandExclusive_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.6)));
        }

        public void setData(BrandExclusiveBean brandExclusiveBean) {

            // Each bind loads the entry's detail image into the recycled view, so a reused row
            // shows the new entry's image.
            ImageLoader.getImageLoader(mContext).loadImage(brandExclusiveBean.getStrBrandDetailImage(), brandExclusive_iv);
        }
    }
}
