package com.miremex.ui.main_fragment_pages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * Title row of the home page blocks: a coloured band on the left and the block's title.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView title_tv;
    public ImageView colorBand_iv;

    /**
     * Inflates item_titleview. The other constructor takes a view that is already inflated and has
     * the same ids.
     */
    public TitleViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.item_titleview, parent, false));
    }

    public TitleViewHolder(View itemView) {
        super(itemView);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_titleview);
        colorBand_iv = (ImageView) itemView.findViewById(R.id.colorband_iv_item_titleview);
    }

    public void setTitle(String title) {
        title_tv.setText(title);
    }

    /**
     * @param colorResID a colour resource, such as R.color.orangecolor
     */
    public void setBandColor(int colorResID) {
        // Takes a colour resource id, not a colour value, because it goes through
        // setBackgroundResource.
        colorBand_iv.setBackgroundResource(colorResID);
    }

    public void setTitleAndBandColor(String title, int colorResID) {
        setTitle(title);
        setBandColor(colorResID);
    }
}
