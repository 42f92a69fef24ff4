/*
 * Shows a list of reviews, one row each with an avatar loaded from a URL plus the nickname, review
 * text and time. The adapter keeps its own copy of the reviews taken at construction, and getView
 * binds each row from getItem by position.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.model.ReviewModel;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailBriefReviewAdapter extends BaseAdapter{
    private List<ReviewModel> reviewModels;
    private LayoutInflater layoutInflater;
    private Context mContext;
    public InfoDetailBriefReviewAdapter(Context context,List<ReviewModel> reviewModels){
        super();
        layoutInflater=LayoutInflater.from(context);
        this.mContext=context;
        // Copies the entries into a fresh list, so later changes to the caller's list don't reach
        // this adapter; a null list throws here.
        this.reviewModels=new ArrayList<>();
        this.reviewModels.addAll(reviewModels);
    }
    @Override
    public int getCount() {
        return reviewModels.size();
    }

    @Override
    public ReviewModel getItem(int position) {
        return reviewModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewModel reviewModelCurrent=getItem(position);
        // Rows are inflated only when there is no recycled view; a reused row still holds the
        // previous review's values, so every field below is set again on each bind.
        if(convertView==null){
            convertView= layoutInflater.inflate(R.layout.item_list_info_detail_brief_review,null);
        }
        CircleImageView ivAvatar=(CircleImageView) convertView.findViewById(R.id.iv_avatar);
        TextView tvNickName=(TextView)convertView.findViewById(R.id.tv_nick_name);
        TextView tvReviewContent=(TextView)convertView.findViewById(R.id.tv_review_content);
        TextView tvReviewTime=(TextView)convertView.findViewById(R.id.tv_review_time);
        tvNickName.setText(reviewModelCurrent.getNickName());
        tvReviewContent.setText(reviewModelCurrent.getReviewContent());
        tvReviewTime.setText(reviewModelCurrent.getReviewTime());
        // The avatar is requested on every bind, recycled rows included, so the image follows the
        // review now at this position.
        ImageLoader.getImageLoader(mContext).loadImage(reviewModelCurrent.getUserHeadImage(), ivAvatar);
        return convertView;
    }
}
