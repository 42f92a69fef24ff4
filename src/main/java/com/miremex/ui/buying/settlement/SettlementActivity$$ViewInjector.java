/*
 * Binds the settlement screen's views for ButterKnife. inject looks up each required view in the
 * source by resource ID and casts it into the matching field of the SettlementActivity target.
 * reset sets the same eight fields back to null.
 */
package com.miremex.ui.buying.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.topbar.BybTopbarCompat;

/**
 * 结算页视图注入
 */
public class SettlementActivity$$ViewInjector<T extends com.miremex.ui.buying.settlement.SettlementActivity>
  implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field description if the ID is absent, and castView
   * fails the same way if the view has the wrong type. So every ID here must exist, with a
   * matching view class, in the layout set before injection.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_hint_icon, "field 'ivHintIcon'");
    target.ivHintIcon = (ImageView) finder.castView(view, R.id.iv_hint_icon, "field 'ivHintIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint_text, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint_text, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.lv_bills, "field 'lvBill'");
    target.lvBill = (ListView) finder.castView(view, R.id.lv_bills, "field 'lvBill'");
    view = (View) finder.findRequiredView(source, R.id.lv_pay, "field 'lvPay'");
    target.lvPay = (ListView) finder.castView(view, R.id.lv_pay, "field 'lvPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_bills_total_cost_value, "field 'tvTotal'");
    target.tvTotal = (TextView) finder.castView(view, R.id.tv_bills_total_cost_value, "field 'tvTotal'");
    // The field is typed as BybTopbarCompat, so the view under this ID must be that class or a
    // subclass for the cast to succeed.
    view = (View) finder.findRequiredView(source, R.id.miremex_topbar, "field 'topbar'");
    target.topbar = (BybTopbarCompat) finder.castView(view, R.id.miremex_topbar, "field 'topbar'");
    view = (View) finder.findRequiredView(source, R.id.zhifutips_layout, "field 'zhifutips_layout'");
    target.zhifutips_layout = (RelativeLayout) finder.castView(view, R.id.zhifutips_layout, "field 'zhifutips_layout'");
    view = (View) finder.findRequiredView(source, R.id.orderid_tv_settlement, "field 'orderID_tv'");
    target.orderID_tv = (TextView) finder.castView(view, R.id.orderid_tv_settlement, "field 'orderID_tv'");
  }

  /**
   * Clears every field that inject assigns, so the activity keeps no view references after reset;
   * any field added to inject must be nulled here as well.
   */
  @Override public void reset(T target) {
    target.ivHintIcon = null;
    target.tvHint = null;
    target.lvBill = null;
    target.lvPay = null;
    target.tvTotal = null;
    target.topbar = null;
    target.zhifutips_layout = null;
    target.orderID_tv = null;
  }
}
