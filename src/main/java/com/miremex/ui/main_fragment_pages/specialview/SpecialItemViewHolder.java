/*
 * Displays one special-offer banner row: a rounded image sized to a 5:2 box that spans the screen
 * width minus a margin, with a tag image on top. The Context constructor inflates the row layout
 * and passes it to the View constructor, which finds both images and fixes the banner size once
 * per holder. setData then loads images into those fixed-size views. Only the Context constructor
 * assigns mContext, so a holder built from the View constructor alone hands a null context to
 * ImageLoader.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.bean.Special.Special;
import com.miremex.haitao.R;
import com.miremex.library.DensityUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialItemViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView roundedImageView;
    public ImageView tag_iv;
    private Context mContext;

    public SpecialItemViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.item_specialitem, parent, false));
        this.mContext = context;
    }

    public SpecialItemViewHolder(View itemView) {
        super(itemView);

        roundedImageView = (RoundedImageView) itemView.findViewById(R.id.image_iv_item_specialitem);
        tag_iv = (ImageView) itemView.findViewById(R.id.tag_iv_item_specialitem);

        // Width is the screen width minus 20dp and height is 0.4 of that width. For example, a
        // 1080px screen at density 3 gives 1080 − 60 = 1020px wide and 408px tall.
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();

        layoutParams.width = screenWidth -
                DensityUtil.dip2px(itemView.getContext(), 20);
        layoutParams.height = (int) (layoutParams.width * 0.4);
        roundedImageView.setLayoutParams(layoutParams);
    }

    public void setData(Special special) {
        ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialImage(), roundedImageView);

        // The icon is loaded at the banner's full width and height. When the icon string is empty,
        // tag_iv is not touched.
        if (!TextUtils.isEmpty(special.getStrSpecialIcon())) {
            ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
            ImageLoader.getImageLoader(mContext).loadImageWithSize(special.getStrSpecialIcon(),
                    tag_iv, layoutParams.width, layoutParams.height);
        }
    }

    /**
     * Unlike the one-argument form, this variant sets the tag's visibility from the flag. It also
     * loads the icon without a size override.
     */
    public void setData(Special special, boolean isShowTag) {
        ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialImage(), roundedImageView);

        if (isShowTag) {
            tag_iv.setVisibility(View.VISIBLE);
        } else {
            tag_iv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(special.getStrSpecialIcon())) {
            ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialIcon(),
                    tag_iv);
        }
    }
}
