/*
 * Binds a list of AboutModel beans to item_about rows through BaseCommonAdapter. It calls convert
 * once per row with that row's view holder. Only the menu name is written, so no other field of
 * the model is shown.
 */
package com.miremex.ui.usercenter.adapter;

import android.content.Context;

import com.miremex.bean.usercenter.AboutModel;
import com.miremex.haitao.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

/**
 * “关于”页的菜单行，每行一个菜单名。
 */
public class AboutAdapter extends BaseCommonAdapter<AboutModel> {

    public AboutAdapter(Context context, List<AboutModel> beans) {
        super(context, beans, R.layout.item_about);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, AboutModel aboutModel) {
        commonViewHolder.setText(R.id.menuname_tv_about, aboutModel.getMenuName());
    }
}
