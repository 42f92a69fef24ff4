/*
 * Renders one flat list in which each CartCategory title row is followed by the CartCommodity rows
 * of its group, and keeps the beans' select flags consistent. Tapping a title copies its state
 * onto the commodities up to the next title; tapping a commodity recomputes its title from the
 * whole group. Both taps then call notifyDataSetChanged so every row is redrawn from the changed
 * beans, and tell the OnCartChangedListener whether every row is selected. Count edits are written
 * back to the bean and reported through the same listener. Invalid, non-editable commodities are
 * forced to unselected wherever flags are set here.
 */
package com.miremex.ui.buying.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.buying.cart.BaseCartItemBean;
import com.miremex.bean.buying.cart.CartCategory;
import com.miremex.bean.buying.cart.CartCommodity;
import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.util.UIHelper;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.view.EditCount.EditCountTextWithController;
import com.miremex.view.EditCount.OnEditCountChangedListener;

import java.util.List;

/**
 * 购物车界面，商家和商品的ListView列表的数据适配器。
 * 要求点击标题选择按钮，子元素的商品也全部选择或不选择。
 * <br/>
 * 另外的，如果当前标题里的元素不是全选或者不是全不选的，那么标题的选项不选。
 */
public class CartAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, and the select flags and counts of its beans are changed in place, so the
     * caller sees every change made here.
     */
    private List<BaseCartItemBean> cartBeans;
    private LayoutInflater layoutInflater;

    /**
     * May be null; every call to it is guarded.
     */
    private OnCartChangedListener onCartChangedListener;



    public CartAdapter(Context context, List<BaseCartItemBean> mCartBeans,OnCartChangedListener onCartChangedListener) {
        this.context = context;
        this.cartBeans = mCartBeans;
        this.layoutInflater = LayoutInflater.from(context);
        this.onCartChangedListener=onCartChangedListener;


    }

    @Override
    public int getCount() {
        return cartBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cartBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used: every call inflates a new row, so each row's holder and
        // listeners belong to it alone; both holders are final so the listeners below can capture
        // them.
        final ViewHolderTitle viewHolderTitle = new ViewHolderTitle();
        final ViewHolderCommodity viewHolderCommodity = new ViewHolderCommodity();
        View view = null;

        // Any row that is not a CartCategory is cast to CartCommodity further down, so the list
        // may hold only these two kinds.
        if (getItem(position) instanceof CartCategory) {
            view = layoutInflater.inflate(R.layout.item_list_cart_category, null);

            viewHolderTitle.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            UIHelper.expandViewTouchDelegate(viewHolderTitle.ivSelect, 30, 30, 30, 30);
            viewHolderTitle.cartTrader = (TextView) view.findViewById(R.id.tv_trader_name);
            viewHolderTitle.cartMall = (TextView) view.findViewById(R.id.tv_shangjia);

            final CartCategory currentCartCategory = (CartCategory) getItem(position);
            viewHolderTitle.cartMall.setText(currentCartCategory.getMallName());
            viewHolderTitle.cartTrader.setText(currentCartCategory.getTraderName());


            if (currentCartCategory.isSelect()) {
                viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            } else {
                viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            }
            viewHolderTitle.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the title flag flips first, then the children copy it, then
                    // notifyDataSetChanged redraws the children from their new flags.
                    currentCartCategory.toggleSelect();
                    updateCartCategoryUIAndChildDatas(currentCartCategory, position, viewHolderTitle);

                    //嵌套的子元素也随之刷新
                    notifyDataSetChanged();

                    if(onCartChangedListener!=null){        //刷新主activity的UI等
                        onCartChangedListener.onCartListCommodityCountChanged();
                        // The whole-list check runs after the children were updated, so the
                        // listener sees the group's new state.
                        if(isAllCartItemSelected()){
                            onCartChangedListener.onCartAllSelected();
                        }else{
                            onCartChangedListener.onCartNotAllSelected();
                        }
                    }
                }
            });

        } else {
            view = layoutInflater.inflate(R.layout.item_list_cart_commodity, null);

            viewHolderCommodity.ivSelect = (ImageView) view.findViewById(R.id.iv_commodity_select);
            UIHelper.expandViewTouchDelegate(viewHolderCommodity.ivSelect, 20, 20, 20, 20);
            viewHolderCommodity.ivIcon = (ImageView) view.findViewById(R.id.iv_trader_icon);
            viewHolderCommodity.tvTitle = (TextView) view.findViewById(R.id.tv_commodity_title);
            viewHolderCommodity.tvTag = (TextView) view.findViewById(R.id.tv_commodity_tag);
            viewHolderCommodity.tvPriceInfo = (TextView) view.findViewById(R.id.tv_commodity_price_info_value);
            viewHolderCommodity.editCountTextWithController = (EditCountTextWithController) view.findViewById(R.id.ed_commodity_count);

            viewHolderCommodity.tvInvalid = (TextView) view.findViewById(R.id.invaild_tv);
            viewHolderCommodity.viewInvailCover = view.findViewById(R.id.invaild_view_image_cover);


            final CartCommodity currentCartCommodity = (CartCommodity) getItem(position);

            ImageLoader.getImageLoader(context).loadImage(currentCartCommodity.getMainImage(), viewHolderCommodity.ivIcon);
            viewHolderCommodity.tvTitle.setText(currentCartCommodity.getInfoTitle());
            viewHolderCommodity.tvTag.setText(currentCartCommodity.getCommodityTag());
            CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(context);
            String currencyName = currencyDao.getCurrencyName("" + currentCartCommodity.getiCurrency());
            // Formats the price to two decimals, e.g. 3.5 shows as 3.50; String.format uses the
            // default locale for the decimal separator.
            viewHolderCommodity.tvPriceInfo.setText("单价：" + currencyName+" "+String.format("%.2f", Double.valueOf(currentCartCommodity.getCommodityPrice())));


            viewHolderCommodity.editCountTextWithController.setCount(currentCartCommodity.getCount());
            if(currentCartCommodity.isEditable()){
                viewHolderCommodity.editCountTextWithController.setEditable(true);
            }else{
                viewHolderCommodity.editCountTextWithController.setEditable(false);
            }


            // Binding also writes to the model: a locked item that arrives selected is cleared
            // here before its icon is chosen, so what is drawn matches the flag that later checks
            // read.
            if (isLockedUnselected(currentCartCommodity)) {
                currentCartCommodity.setIsSelect(false);
            }
            if(currentCartCommodity.isSelect()){
                viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            }else{
                viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            }

            // 1 dims the picture, shows the invalid marks and hides the count editor; 2 shows the
            // normal row; any other value leaves the layout's defaults, since the row was just
            // inflated.
            switch (currentCartCommodity.getiIsInvalid()) {
                case 1:
                    viewHolderCommodity.tvInvalid.setVisibility(View.VISIBLE);
                    viewHolderCommodity.ivIcon.setAlpha(0.5f);
                    viewHolderCommodity.editCountTextWithController.setVisibility(View.GONE);
                    viewHolderCommodity.viewInvailCover.setVisibility(View.VISIBLE);


                    break;
                case 2:
                    viewHolderCommodity.tvInvalid.setVisibility(View.INVISIBLE);
                    viewHolderCommodity.ivIcon.setAlpha(1.0f);
                    viewHolderCommodity.editCountTextWithController.setVisibility(View.VISIBLE);
                    viewHolderCommodity.viewInvailCover.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            viewHolderCommodity.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("");
                    currentCartCommodity.toggleSelect();        //1,切换当前选定状态

                    LogUtils.d(""+currentCartCommodity.isSelect()+","+position);

                    // For a locked item the toggle is undone at once: toggleSelect may set true,
                    // and this update puts it back to false, so its title and the whole-list check
                    // see it unselected.
                    updateCartCommodityUIAndTitleData(currentCartCommodity, position, viewHolderCommodity);

                    //全部元素重新刷新
                    notifyDataSetChanged();

                    if(onCartChangedListener!=null){        //刷新主activity的UI等
                        onCartChangedListener.onCartListCommodityCountChanged();
                        if(isAllCartItemSelected()){
                            onCartChangedListener.onCartAllSelected();
                        }else{
                            onCartChangedListener.onCartNotAllSelected();
                        }
                    }
                }
            });

            viewHolderCommodity.editCountTextWithController.setOnEditCountChangedListener(new OnEditCountChangedListener() {
                @Override
                public void onEditCountChanged(int count) {
                    // Only the model, the editor and the listener are updated; no
                    // notifyDataSetChanged follows, so other rows are not redrawn by a count
                    // change.
                    currentCartCommodity.setCount(count);
                    viewHolderCommodity.editCountTextWithController.setCount(count);

                    if(onCartChangedListener!=null){        //刷新主activity的UI等
                        onCartChangedListener.onCartListCommodityCountChanged();
                    }
                }
            });
            // Returning false consumes no touch, so events go on to the row's normal handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }


        return view;

    }

    /**
     * 每次ListView中的商品的选择状态被更改时，都需要检测对应的商家的选择状态，作出相应改变，此方法为实现此目的
     */
    private void updateCartCommodityUIAndTitleData(CartCommodity currentCartCommodity, int position, ViewHolderCommodity viewHolderCommodity) {
        // The lock is applied again before the group is examined, so a locked item counts as
        // unselected in the comparison below.
        if (isLockedUnselected(currentCartCommodity)) {
            currentCartCommodity.setIsSelect(false);
        }
        if(currentCartCommodity.isSelect()){
            viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
        }else{
            viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
        }

        //当前被改变元素的选择状态
        boolean currentState=currentCartCommodity.isSelect();

        boolean isSameStateInGrounp=false;
        // Defaults to 0 when no title lies above; item 0 is then cast to CartCategory below, so
        // the list must start with a title.
        int positionLastTitle=0;
        // Defaults to getCount() so the last group runs to the end of the list.
        int positionNextTitle=getCount();
        for(int position1=position-1;position1>=0;position1--){
            if(getItem(position1)instanceof CartCategory){
                positionLastTitle=position1;
                break;
            }
        }
        for(int position1=position+1;position1<getCount();position1++){
            if(getItem(position1)instanceof CartCategory){
                positionNextTitle=position1;
                break;
            }
        }
        LogUtils.d("positionLastTitle=="+positionLastTitle+",positionNextTitle=="+positionNextTitle);
        // Example: for [title 0, item 1, item 2, title 3], a tap on item 2 scans indexes 1 and 2;
        // the range always includes the tapped item, so the loop runs at least once.
        for(int i=positionLastTitle+1;i<positionNextTitle;i++){
            CartCommodity commodity= (CartCommodity) getItem(i);
            if(commodity.isSelect()!=currentState){
                isSameStateInGrounp=false;
                break;
            }else{
                isSameStateInGrounp=true;
            }
        }


        CartCategory cartCategory= (CartCategory) getItem(positionLastTitle);
        // The title ends up selected only when every item in the group is selected: all selected
        // gives true, all unselected gives false, and any mix gives false.
        if(isSameStateInGrounp){        //如果块内的全选(不选)了，那么跟着一同更新，否则跟随取消而改变状态
            if(currentState){
                cartCategory.setIsSelect(true);
            }else{
                cartCategory.setIsSelect(false);
            }
        }else {
            cartCategory.setIsSelect(false);
        }
    }

    /**
     * An invalid item that cannot be edited is never selected.
     */
    public static boolean isLockedUnselected(CartCommodity commodity) {
        // Within this adapter, getView and both update methods rely on this check.
        return commodity.getiIsInvalid() == 1 && !commodity.isEditable();
    }

    /**
     * Copies the title's state onto each following commodity, stopping at the next title or the
     * end. Invalid items that cannot be edited are left unselected.
     */
    private void updateCartCategoryUIAndChildDatas(CartCategory currentCartCategory, int position, ViewHolderTitle viewHolderTitle) {

        if(currentCartCategory.isSelect()){
            viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            for(int i=position+1;i<getCount();i++){
                if(getItem(i) instanceof  CartCommodity){
                    CartCommodity commodity= (CartCommodity) getItem(i);
                    // Selecting a group selects its items except locked ones, so a group holding a
                    // locked item has its title selected while that item is not; the next
                    // commodity tap in that group then recomputes the title as unselected.
                    commodity.setIsSelect(!isLockedUnselected(commodity));
                }else{
                    break;
                }
            }
        }else{
            viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            for(int i=position+1;i<getCount();i++){
                if(getItem(i) instanceof  CartCommodity){
                    CartCommodity commodity= (CartCommodity) getItem(i);
                    // Clearing a group clears every item, locked or not.
                    commodity.setIsSelect(false);
                }else{
                    break;
                }
            }
        }

    }


    /**
     * Titles are checked as well as commodities. Example: [title selected, item selected] returns
     * true at the last index; any unselected row breaks out of the loop, and an empty list never
     * enters it, both falling through to false.
     */
    private boolean  isAllCartItemSelected(){
        //当前所有的ListView显示的列表的子元素是否有不是选定状态的，有的话直接结束循环
        for(int i=0;i<cartBeans.size();i++) {
            BaseCartItemBean cartItemBean = cartBeans.get(i);

            if (!cartItemBean.isSelect()) {
                break;
            }
            if(i==cartBeans.size()-1){      //循环到了最后一个，才能判定为全选状态，才把标记改为true，否则没循环到最后的话，你无法保证后面的是否有选
                return true;
            }
        }
            return false;
    }

    private class ViewHolderTitle {
        ImageView ivSelect;
        TextView cartMall;
        TextView cartTrader;
    }

    private class ViewHolderCommodity {
        ImageView ivSelect;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTag;
        TextView tvPriceInfo;
        EditCountTextWithController editCountTextWithController;

        TextView tvInvalid;
        View viewInvailCover;

    }
}
