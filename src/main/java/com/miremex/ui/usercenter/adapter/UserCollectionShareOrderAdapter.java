/*
 * Fills grid cells for collected share-order items through BaseCommonAdapter, which calls convert
 * for each CollectionShareOrderBean. Each cell gets the item's title text and its info image, set
 * on the holder with chained setText and setNetImage calls. Nothing else from the bean is shown.
 */
package com.miremex.ui.usercenter.adapter;

import android.content.Context;

import com.miremex.bean.usercenter.CollectionShareOrderBean;
import com.miremex.haitao.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

/**
 * 收藏的晒单网格：每格晒单图和标题。
 */
public class UserCollectionShareOrderAdapter extends BaseCommonAdapter<CollectionShareOrderBean> {

    public UserCollectionShareOrderAdapter(Context context, List<CollectionShareOrderBean> beans) {
        super(context, beans, R.layout.item_usercollection_shareorder);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, CollectionShareOrderBean collectionShareOrderBean) {
        commonViewHolder.setText(R.id.title_tv_usercollection_shareorder, collectionShareOrderBean.getInfoTitle())
                .setNetImage(R.id.image_iv_usercollection_shareorder, collectionShareOrderBean.getInfoImage());
    }
}
