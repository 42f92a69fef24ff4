/*
 * Builds review rows for a ListView from ReviewModel items. It uses the same inflate-once
 * ViewHolder scheme as the other BaseAdapters here. Review content is parsed as HTML and copied
 * into a SpannableString. The run of leading mentions that MENTION finds is then coloured
 * MENTION_COLOR before the text is set on the row.
 */
package com.miremex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.ReviewModel;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows of an info's reviews: avatar, nickname, floor, time and content. The list is the caller's
 * own, so its additions show after notifyDataSetChanged.
 */
public class ReviewListAdapter extends BaseAdapter {

    // Leading "@nickname " mentions of a reply are coloured.
    private static final Pattern MENTION = Pattern.compile("^(@[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16} )+");
    /**
     * Parsed once when the class loads and shared by every adapter instance.
     */
    private static final int MENTION_COLOR = Color.parseColor("#3F7FBF");

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ReviewModel> reviewModels;

    public ReviewListAdapter(Context context, List<ReviewModel> reviewModels) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.reviewModels = reviewModels;
    }

    @Override
    public int getCount() {
        return reviewModels != null ? reviewModels.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_review_list, parent, false);
            holder = new ViewHolder();
            holder.head_iv = (CircleImageView) convertView.findViewById(R.id.head_iv_review);
            holder.nickname_tv = (TextView) convertView.findViewById(R.id.nickname_tv_review);
            holder.floor_tv = (TextView) convertView.findViewById(R.id.floor_tv_review);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv_review);
            holder.content_tv = (TextView) convertView.findViewById(R.id.review_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReviewModel reviewModel = getItem(position);
        holder.nickname_tv.setText(reviewModel.getNickName());
        // An empty or null floor is written as "", so a recycled row does not keep the previous
        // floor.
        holder.floor_tv.setText(TextUtils.isEmpty(reviewModel.getReviewFloor()) ? "" : reviewModel.getReviewFloor());
        holder.time_tv.setText(TimeFormatUtil.FormatTime(reviewModel.getReviewTime()));

        // Null content becomes "" before Html.fromHtml, and the pattern then runs on the rendered
        // text, so markup such as <b> never reaches the mention match. The SpannableString copy
        // keeps the styles the HTML produced and gives setSpan a mutable Spannable to work on.
        SpannableString content = new SpannableString(Html.fromHtml(reviewModel.getReviewContent() == null ? "" : reviewModel.getReviewContent()));
        // Example: "@Tom_1 @小明 hello" matches "@Tom_1 @小明 " as one run. Each name has 2 to 16
        // letters, digits, underscores or CJK characters and must end with a space. A mention that
        // follows other text does not match because of the ^ anchor.
        Matcher matcher = MENTION.matcher(content);
        // With the ^ anchor and no multiline flag, find succeeds at most once, so this loop
        // colours one span covering all the leading mentions.
        while (matcher.find()) {
            // Exclusive on both ends, so text inserted at either edge of the span would not take
            // the colour.
            content.setSpan(new ForegroundColorSpan(MENTION_COLOR), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.content_tv.setText(content);

        ImageLoader.getImageLoader(mContext).loadImage(reviewModel.getUserHeadImage(), holder.head_iv);
        return convertView;
    }

    /**
     * Holds the five row views, found once per inflated row.
     */
    static class ViewHolder {
        CircleImageView head_iv;
        TextView nickname_tv, floor_tv, time_tv, content_tv;
    }
}
