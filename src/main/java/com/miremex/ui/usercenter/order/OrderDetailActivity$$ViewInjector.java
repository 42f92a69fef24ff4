/*
 * Binds each view-holding field of OrderDetailActivity to the view with its resource ID, and can
 * clear those fields again. inject walks 29 fixed ID and field pairs. For each pair it looks the
 * ID up in the given source, casts the found View to the field's declared type and stores it on
 * the target. reset sets the same 29 fields back to null. Both methods write the activity's fields
 * directly, which works because those fields carry no access modifier and this class is in the
 * same package. The quoted field name passed with each ID labels the error the finder raises when
 * a lookup or cast fails.
 */
package com.miremex.ui.usercenter.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollListView;

public class OrderDetailActivity$$ViewInjector<T extends com.miremex.ui.usercenter.order.OrderDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required. If any ID is absent from source, or the view found there has a
   * different type, the finder throws at that pair and the fields after it stay unset. A layout
   * change that drops or retypes one of these views therefore breaks the whole screen when inject
   * runs. The single local view is reused for every pair, and the order of the pairs does not
   * matter because no field depends on another.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The scroll view is bound first. The activity's load handler treats a null here as a sign
    // that the binding has been cleared, and then skips all view updates.
    view = finder.findRequiredView(source, R.id.scrollview_orderdetail, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollview_orderdetail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
    target.ordertime_tv = (TextView) finder.castView(view, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
    view = finder.findRequiredView(source, R.id.orderdiscount_tv_orderdetail, "field 'orderdiscount_tv'");
    target.orderdiscount_tv = (TextView) finder.castView(view, R.id.orderdiscount_tv_orderdetail, "field 'orderdiscount_tv'");
    view = finder.findRequiredView(source, R.id.orderdiscount_line, "field 'orderdiscount_line'");
    target.orderdiscount_line = (ImageView) finder.castView(view, R.id.orderdiscount_line, "field 'orderdiscount_line'");
    view = finder.findRequiredView(source, R.id.orderdiscount_title, "field 'orderdiscount_title'");
    target.orderdiscount_title = (TextView) finder.castView(view, R.id.orderdiscount_title, "field 'orderdiscount_title'");
    view = finder.findRequiredView(source, R.id.copyorderid_bn_orderdetail, "field 'copyOrderId_bn'");
    target.copyOrderId_bn = (Button) finder.castView(view, R.id.copyorderid_bn_orderdetail, "field 'copyOrderId_bn'");
    view = finder.findRequiredView(source, R.id.returntax_line, "field 'returnTaxLine_iv'");
    target.returnTaxLine_iv = (ImageView) finder.castView(view, R.id.returntax_line, "field 'returnTaxLine_iv'");
    view = finder.findRequiredView(source, R.id.returntax_title, "field 'returnTaxTitle_tv'");
    target.returnTaxTitle_tv = (TextView) finder.castView(view, R.id.returntax_title, "field 'returnTaxTitle_tv'");
    view = finder.findRequiredView(source, R.id.returntax_tv_orderdetail, "field 'returnTax_tv'");
    target.returnTax_tv = (TextView) finder.castView(view, R.id.returntax_tv_orderdetail, "field 'returnTax_tv'");
    // The three menu buttons are bound with no text or listener here. The activity sets both for
    // the current order status each time it shows an order.
    view = finder.findRequiredView(source, R.id.btn1_ordermenu_orderdetail, "field 'btn1'");
    target.btn1 = (Button) finder.castView(view, R.id.btn1_ordermenu_orderdetail, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2_ordermenu_orderdetail, "field 'btn2'");
    target.btn2 = (Button) finder.castView(view, R.id.btn2_ordermenu_orderdetail, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn3_ordermenu_orderdetail, "field 'btn3'");
    target.btn3 = (Button) finder.castView(view, R.id.btn3_ordermenu_orderdetail, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.orderid_tv_orderdetail, "field 'orderID_tv'");
    target.orderID_tv = (TextView) finder.castView(view, R.id.orderid_tv_orderdetail, "field 'orderID_tv'");
    view = finder.findRequiredView(source, R.id.orderstatu_tv_orderdetail, "field 'orderStatus_tv'");
    target.orderStatus_tv = (TextView) finder.castView(view, R.id.orderstatu_tv_orderdetail, "field 'orderStatus_tv'");
    view = finder.findRequiredView(source, R.id.contact_tv_orderdetail, "field 'contact_tv'");
    target.contact_tv = (TextView) finder.castView(view, R.id.contact_tv_orderdetail, "field 'contact_tv'");
    view = finder.findRequiredView(source, R.id.mobile_tv_orderdetail, "field 'mobile_tv'");
    target.mobile_tv = (TextView) finder.castView(view, R.id.mobile_tv_orderdetail, "field 'mobile_tv'");
    view = finder.findRequiredView(source, R.id.idcardnum_tv_orderdetail, "field 'idcard_tv'");
    target.idcard_tv = (TextView) finder.castView(view, R.id.idcardnum_tv_orderdetail, "field 'idcard_tv'");
    view = finder.findRequiredView(source, R.id.address_tv_orderdetail, "field 'address_tv'");
    target.address_tv = (TextView) finder.castView(view, R.id.address_tv_orderdetail, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.mallname_orderdetail, "field 'mallName_tv'");
    target.mallName_tv = (TextView) finder.castView(view, R.id.mallname_orderdetail, "field 'mallName_tv'");
    view = finder.findRequiredView(source, R.id.commodityprice_tv_orderdetail, "field 'commodityPrice_tv'");
    target.commodityPrice_tv = (TextView) finder.castView(view, R.id.commodityprice_tv_orderdetail, "field 'commodityPrice_tv'");
    view = finder.findRequiredView(source, R.id.fremdnessfee_tv_orderdetail, "field 'fremdnessFee_tv'");
    target.fremdnessFee_tv = (TextView) finder.castView(view, R.id.fremdnessfee_tv_orderdetail, "field 'fremdnessFee_tv'");
    view = finder.findRequiredView(source, R.id.purchasingfee_tv_orderdetail, "field 'purchasingFee_tv'");
    target.purchasingFee_tv = (TextView) finder.castView(view, R.id.purchasingfee_tv_orderdetail, "field 'purchasingFee_tv'");
    view = finder.findRequiredView(source, R.id.tax_price_tv_orderdetail, "field 'tax_tv'");
    target.tax_tv = (TextView) finder.castView(view, R.id.tax_price_tv_orderdetail, "field 'tax_tv'");
    view = finder.findRequiredView(source, R.id.total_price_tv_orderdetail, "field 'totlePrice_tv'");
    target.totlePrice_tv = (TextView) finder.castView(view, R.id.total_price_tv_orderdetail, "field 'totlePrice_tv'");
    view = finder.findRequiredView(source, R.id.tradername_title_tv_orderdetail, "field 'tradeName_tv'");
    target.tradeName_tv = (TextView) finder.castView(view, R.id.tradername_title_tv_orderdetail, "field 'tradeName_tv'");
    view = finder.findRequiredView(source, R.id.ordermenu_layout_orderdetail, "field 'ordermenu_layout'");
    target.ordermenu_layout = (RelativeLayout) finder.castView(view, R.id.ordermenu_layout_orderdetail, "field 'ordermenu_layout'");
    // The commodity list is cast to MyScrollListView, so the view with this ID in the layout has
    // to be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.commodity_listview_orderdetail, "field 'listView'");
    target.listView = (MyScrollListView) finder.castView(view, R.id.commodity_listview_orderdetail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.consult_bn_orderdetail, "field 'consult_bn'");
    target.consult_bn = (Button) finder.castView(view, R.id.consult_bn_orderdetail, "field 'consult_bn'");
    view = finder.findRequiredView(source, R.id.weixin_bn_orderdetail, "field 'weixinBn'");
    target.weixinBn = (Button) finder.castView(view, R.id.weixin_bn_orderdetail, "field 'weixinBn'");
  }

  /**
   * Undoes inject by nulling the same 29 fields, so the target no longer holds the views. Any
   * field added to inject needs a matching line here. After this runs, the activity's load handler
   * checks scrollView for null before it touches any view.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.ordertime_tv = null;
    target.orderdiscount_tv = null;
    target.orderdiscount_line = null;
    target.orderdiscount_title = null;
    target.copyOrderId_bn = null;
    target.returnTaxLine_iv = null;
    target.returnTaxTitle_tv = null;
    target.returnTax_tv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.orderID_tv = null;
    target.orderStatus_tv = null;
    target.contact_tv = null;
    target.mobile_tv = null;
    target.idcard_tv = null;
    target.address_tv = null;
    target.mallName_tv = null;
    target.commodityPrice_tv = null;
    target.fremdnessFee_tv = null;
    target.purchasingFee_tv = null;
    target.tax_tv = null;
    target.totlePrice_tv = null;
    target.tradeName_tv = null;
    target.ordermenu_layout = null;
    target.listView = null;
    target.consult_bn = null;
    target.weixinBn = null;
  }
}
