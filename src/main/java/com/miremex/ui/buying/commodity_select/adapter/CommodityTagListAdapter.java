/*
 * Builds one list row per attribute group, with a TagFlowLayout of its values. Each value tag is
 * coloured as disabled, checked or normal from its bean flags. Selection lives in the beans: the
 * click handler changes the shared TagValueDataBean list, tells the optional OnTagClickListener,
 * then calls notifyDataSetChanged so every row rebuilds its tags in the new colours. A fresh
 * TagAdapter is created on each getView, so the tags always match the current flags.
 */
package com.miremex.ui.buying.commodity_select.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.bean.buying.commodity.AttributeSelectBean;
import com.miremex.bean.buying.commodity.TagValueDataBean;
import com.miremex.haitao.R;
import com.miremex.view.flowlayout.TagAdapter;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * One row per attribute group: its name, then its values as tags. A tap on an enabled value
 * checks it (unchecking the group's other values) or unchecks it when it was checked, and is
 * reported with the value's position in the group; disabled values take no taps.
 */
public class CommodityTagListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied. Callers that change the list or its beans must call
     * notifyDataSetChanged for the rows to redraw.
     */
    private List<AttributeSelectBean> attributeSelectBeanList;
    private OnTagClickListener onTagClickListener;

    public CommodityTagListAdapter(Context context, List<AttributeSelectBean> attributeSelectBeanList) {
        this.mContext = context;
        this.attributeSelectBeanList = attributeSelectBeanList;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash. getItem has no such check, but
        // it is only reached when getCount is positive.
        return attributeSelectBeanList == null ? 0 : attributeSelectBeanList.size();
    }

    @Override
    public AttributeSelectBean getItem(int position) {
        return attributeSelectBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate and look up their views once; recycled rows get their holder back from
        // the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_tag_list, parent, false);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv_item_commodity_tag_list);
            holder.tagFlowLayout = (TagFlowLayout) convertView.findViewById(R.id.flowlayout_item_commodity_tag_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AttributeSelectBean bean = getItem(position);
        // 有中文名时显示中文名
        holder.name_tv.setText(TextUtils.isEmpty(bean.getTagDisplayCN()) ? bean.getTagDisplay() : bean.getTagDisplayCN());
        // A new TagAdapter on every bind makes the flow layout rebuild every tag from the current
        // beans. The inner classes capture bean and index, so each click handler acts on the group
        // and value it was bound for.
        holder.tagFlowLayout.setAdapter(new TagAdapter<TagValueDataBean>(bean.getTagValueDataBeanList()) {
            @Override
            public View getView(TagFlowLayout parent, final int index, final TagValueDataBean dataBean) {
                TextView value_tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_commodity_tag_value, parent, false);
                value_tv.setText(dataBean.getTagValueData());
                // Disabled wins over checked: a value that is both disabled and checked still
                // draws in the disabled colours.
                if (!dataBean.isEnable()) {
                    value_tv.setBackgroundResource(R.color.tag_disable_bg);
                    value_tv.setTextColor(mContext.getResources().getColor(R.color.tag_disable_text));
                } else if (dataBean.isCheck()) {
                    value_tv.setBackgroundResource(R.color.tag_check_bg);
                    value_tv.setTextColor(mContext.getResources().getColor(R.color.tag_check_text));
                } else {
                    value_tv.setBackgroundResource(R.color.tag_normal_bg);
                    value_tv.setTextColor(mContext.getResources().getColor(R.color.tag_normal_text));
                }
                value_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!dataBean.isEnable()) {
                            return;
                        }
                        // The new state is taken before the loop clears every value in the group,
                        // this one included. For example, tapping the checked value at index 2
                        // gives isCheck false and leaves the whole group unchecked.
                        boolean isCheck = !dataBean.isCheck();
                        for (TagValueDataBean other : bean.getTagValueDataBeanList()) {
                            other.setIsCheck(false);
                        }
                        dataBean.setIsCheck(isCheck);
                        // The listener runs after the beans are updated, so it reads the new
                        // selection. Any bean changes it makes are picked up by the redraw below.
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(index, bean, isCheck);
                        }
                        // Redraws all rows, not just this group, so every group's colours follow
                        // any flag changes.
                        notifyDataSetChanged();
                    }
                });
                return value_tv;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name_tv;
        TagFlowLayout tagFlowLayout;
    }

    public interface OnTagClickListener {
        /**
         * @param position the value's position in bean's value lists
         * @param isCheck  true when the value was checked, false when it was unchecked
         */
        void onTagClick(int position, AttributeSelectBean bean, boolean isCheck);
    }
}
