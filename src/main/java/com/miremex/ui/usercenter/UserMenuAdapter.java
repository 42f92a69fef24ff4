package com.miremex.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.usercenter.UserMessageCountBean;
import com.miremex.haitao.R;

import java.util.ArrayList;

public class UserMenuAdapter extends BaseAdapter {

    private ArrayList<UserMenuModel> item;
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean hasNewMsg;
    private UserMessageCountBean userMessageCountBean;
    private int msgCount;

    public Boolean getHasNewMsg() {

        return hasNewMsg;
    }

    public UserMessageCountBean getUserMessageCountBean() {
        if (userMessageCountBean==null){
            userMessageCountBean=new UserMessageCountBean();
        }
        return userMessageCountBean;
    }

    public void setUserMessageCountBean(UserMessageCountBean userMessageCountBean) {
        this.userMessageCountBean = userMessageCountBean;
    }

    public void setHasNewMsg(Boolean hasNewMsg,int msgCount) {
        this.hasNewMsg = hasNewMsg;
        this.msgCount=msgCount;
        if (msgCount==0){
            userMessageCountBean=new UserMessageCountBean();
        }
    }

    public UserMenuAdapter(Context context,
                           ArrayList<UserMenuModel> item) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.item = item;
    }

    @Override
    public int getCount() {
        return item != null ? item.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_usermenu,
                    null);
            holder = new ViewHolder();
            holder.menuIcon_iv = (ImageView) convertView
                    .findViewById(R.id.menuicon_iv_usermenu);
            holder.menuName_tv = (TextView) convertView
                    .findViewById(R.id.menuname_iv_usermenu);
            holder.newMsgTips_layout = convertView
                    .findViewById(R.id.newmsgtips_layout);
            holder.newMsgCount_tv=(TextView)convertView.findViewById(R.id.tv_message_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserMenuModel userMenuModel = item.get(position);
        holder.menuIcon_iv.setImageResource(userMenuModel
                .getMenuIconResourceID());
        holder.menuName_tv.setText(userMenuModel.getMenuName());
        if ("消息".equals(userMenuModel.getMenuName())&&hasNewMsg) {
            holder.newMsgTips_layout.setVisibility(View.VISIBLE);
            holder.newMsgCount_tv.setText(msgCount+"");
        } else {
            holder.newMsgTips_layout.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public ImageView menuIcon_iv;
        public TextView menuName_tv;
        public View newMsgTips_layout;
        public TextView newMsgCount_tv;
    }
}
