/*
 * Feeds share-order thumbnails into an AdapterView. setList turns the model's result list into the
 * adapter's backing list and notifies. getView binds each entry's main image, avatar, nickname and
 * like count into an inflated row.
 */
package com.miremex.ui.info_detail.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShareOrderThumbAdapter extends BaseAdapter {

    Context context;

    ArrayList<InfoDetailModelV32.ShareShoppingInfoList.ShareShoppingInfo> list;

    public ShareOrderThumbAdapter(Context context,InfoDetailModelV32.ShareShoppingInfoList listInfo) {
        this.context = context;
        setList(listInfo);
    }

    public void setList(InfoDetailModelV32.ShareShoppingInfoList listInfo) {
        // A null model, null result or empty result all become a new empty list, so getCount
        // returns 0 instead of throwing.
        if (listInfo==null||listInfo.getResult()==null||listInfo.getResult().size()<1){
            list =new ArrayList<>();
        }else{
            // Keeps a reference to the model's own list.
            this.list = listInfo.getResult();
        }

        // Also runs from the constructor, before any view is attached, as well as on later
        // updates.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InfoDetailModelV32.ShareShoppingInfoList.ShareShoppingInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row ID is just its position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_shareorder_thumb_in_infodetail,null);

        //晒单主图片
        ImageView ivMainImage = (ImageView) view.findViewById(R.id.iv_mainImage);
        //晒单人头像
        CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        //用户名称
        TextView tvUsername = (TextView) view.findViewById(R.id.tv_username);
        //图片数量
        TextView tvImageCount = (TextView) view.findViewById(R.id.tv_imageCount);
        //点赞数量
        TextView tvLikeCount = (TextView) view.findViewById(R.id.tv_likeCount);

        InfoDetailModelV32.ShareShoppingInfoList.ShareShoppingInfo info = getItem(i);

        ImageLoader.getImageLoader(context).loadImage(info.getStrMainImage(),ivMainImage);
        ImageLoader.getImageLoader(context).loadImage(info.getStrHeadImage(),ivHead);
        tvUsername.setText(info.getStrNickName());
        // Appending an empty string turns the count into a CharSequence; passing a number directly
        // would select setText(int), which takes a string resource ID.
        tvLikeCount.setText(info.getiPraiseGoodCount()+"");

        return view;
    }
}
