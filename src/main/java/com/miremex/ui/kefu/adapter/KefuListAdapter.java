/*
 * Shows customer-service contacts in a RecyclerView, one row per KeFuBean, where every row uses
 * the same layout and the same contact kind that was given to the constructor. Binding puts the
 * nickname and code into the row's text view and picks the action button's label from that kind. A
 * tap on the button or anywhere else on the row goes through clickKefuItem to the single optional
 * listener, which receives the kind and the bean.
 */
package com.miremex.ui.kefu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.bean.kefu.KeFuBean;
import com.miremex.haitao.R;

import java.util.List;

public class KefuListAdapter extends RecyclerView.Adapter {
    private List<KeFuBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime and matched against the ViewType_ constants below. It is a
     * contact kind, not a RecyclerView view type, because getItemViewType is not overridden.
     */
    private int mViewType;

    private final int ViewType_Weixin=0;
    private final int ViewType_QQ=1;
    private final int ViewType_Phone=2;

    public KefuListAdapter(List<KeFuBean> mDatas, int type, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mViewType = type;
    }

    private OnKefuListItemClickListener onKefuListItemClickListener;

    public void setOnKefuListItemClickListener(OnKefuListItemClickListener onKefuListItemClickListener) {
        this.onKefuListItemClickListener = onKefuListItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always 0 here because getItemViewType is not overridden, so one row layout
        // serves every position.
        View view = mInflater.inflate(R.layout.item_kefulist, parent, false);
        return new KefuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount()-1, so mDatas must not
        // change size without the adapter being notified.
        final KeFuBean keFuBean = mDatas.get(position);

        KefuViewHolder kefuViewHolder = (KefuViewHolder) holder;
        kefuViewHolder.contact_tv.setText(keFuBean.getStrNickName() + "："+keFuBean.getStrCode());

        // A value other than 0, 1 or 2 matches no case, and the button keeps the text it got from
        // the layout.
        switch (mViewType) {
            case ViewType_Weixin:
                kefuViewHolder.open_bn.setText("复制");
                break;
            case ViewType_QQ:
                kefuViewHolder.open_bn.setText("咨询");
                break;
            case ViewType_Phone:
                kefuViewHolder.open_bn.setText("拨打");
                break;
        }

        // Both listeners are replaced on every bind, so a recycled holder reports the bean
        // captured as final for its current position, not one from an earlier binding.
        kefuViewHolder.open_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickKefuItem(mViewType,keFuBean);
            }
        });

        kefuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickKefuItem(mViewType,keFuBean);
            }
        });
    }

    /**
     * Reads the listener field at click time, so a listener set after binding still gets taps.
     * When no listener is set, the tap is dropped.
     */
    private void clickKefuItem(int mViewType, KeFuBean keFuBean) {
        if (onKefuListItemClickListener!=null) {
            onKefuListItemClickListener.onClick(mViewType, keFuBean);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class KefuViewHolder extends RecyclerView.ViewHolder {

        private TextView contact_tv;
        private Button open_bn;

        public KefuViewHolder(View itemView) {
            super(itemView);

            contact_tv= (TextView) itemView.findViewById(R.id.contact_tv_item_kefulist);
            open_bn= (Button) itemView.findViewById(R.id.open_bn_item_kefulist);
        }
    }


    public interface OnKefuListItemClickListener{
        void onClick(int mViewType,KeFuBean keFuBean);
    }
}
