package com.miremex.adapter;

import android.content.Context;
import android.view.View;

import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

/**
 * Two-column grid cells of InfoListModel for GridViews, drawn by CommodityGridViewHolder.
 */
public class MultiColumnListAdapter extends BaseCommonAdapter<InfoListModel> {

    public MultiColumnListAdapter(Context context, List<InfoListModel> beans) {
        super(context, beans, R.layout.item_multilistview);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, InfoListModel infoListModel) {
        // The cell's root is found by its id; its grid holder is made once and kept on it.
        View itemView = commonViewHolder.getChildView(R.id.layout_multilist);
        // The holder is kept under a keyed tag rather than setTag(Object), so only the first bind
        // of a cell creates it and recycled cells reuse it.
        CommodityGridViewHolder holder = (CommodityGridViewHolder) itemView.getTag(R.id.layout_multilist);
        if (holder == null) {
            holder = new CommodityGridViewHolder(itemView);
            itemView.setTag(R.id.layout_multilist, holder);
        }
        holder.setDatas(infoListModel);
    }
}
