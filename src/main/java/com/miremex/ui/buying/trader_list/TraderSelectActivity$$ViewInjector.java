/*
 * Binds the views of TraderSelectActivity's layout to its fields and connects three click targets
 * to its methods. inject resolves each id through the supplied finder, casts the view to the
 * field's declared type and stores it on the target; for yd_cover, btn_add_to_cart and
 * btn_goto_bill_confirm it also attaches a click listener that calls dismissYd, addCart or
 * gotoBillConfirm. inject must run after the layout is in place so every id can be found. reset
 * clears the same fields afterwards.
 */
package com.miremex.ui.buying.trader_list;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

/**
 * The type parameter lets the same binder serve TraderSelectActivity or any subclass of it, since
 * every field and method it touches is reached through T.
 */
public class TraderSelectActivity$$ViewInjector<T extends com.miremex.ui.buying.trader_list.TraderSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here uses findRequiredView, so no binding is optional: a layout missing any of
   * these ids fails binding instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field for the error reported when the id is absent, and castView
    // reuses it when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
    target.ivCommodityIcon = finder.castView(view, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price_title, "field 'tvCommodityPriceTitle'");
    target.tvCommodityPriceTitle = finder.castView(view, R.id.tv_commodity_price_title, "field 'tvCommodityPriceTitle'");
    view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
    target.tvCommodityTitle = finder.castView(view, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
    // yd_cover is bound twice, as a field and as the dismissYd click target, so one lookup serves
    // both and the description lists both uses.
    view = finder.findRequiredView(source, R.id.yd_cover, "field 'ydCover' and method 'dismissYd'");
    target.ydCover = finder.castView(view, R.id.yd_cover, "field 'ydCover'");
    // DebouncingOnClickListener swallows a tap that arrives right after a previous one, so a quick
    // double tap on the cover calls dismissYd only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dismissYd();
        }
      });
    view = finder.findRequiredView(source, R.id.yd_01, "field 'ivYd01'");
    target.ivYd01 = finder.castView(view, R.id.yd_01, "field 'ivYd01'");
    view = finder.findRequiredView(source, R.id.yd_02, "field 'ivYd02'");
    target.ivYd02 = finder.castView(view, R.id.yd_02, "field 'ivYd02'");
    // Field names need not match the ids: this text view comes from the daigou cost value id, and
    // the binding goes only by the id.
    view = finder.findRequiredView(source, R.id.tv_commodity_daigou_cost_value, "field 'bentuyunfei_tv'");
    target.bentuyunfei_tv = finder.castView(view, R.id.tv_commodity_daigou_cost_value, "field 'bentuyunfei_tv'");
    view = finder.findRequiredView(source, R.id.tv_commodity_daigou_cost, "field 'bentuyunfeiTitle_tv'");
    target.bentuyunfeiTitle_tv = finder.castView(view, R.id.tv_commodity_daigou_cost, "field 'bentuyunfeiTitle_tv'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price_value, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_commodity_price_value, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_commodity_count_title, "field 'commodity_count_title_tv'");
    target.commodity_count_title_tv = finder.castView(view, R.id.tv_commodity_count_title, "field 'commodity_count_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_commodity_count, "field 'commodity_count_tv'");
    target.commodity_count_tv = finder.castView(view, R.id.tv_commodity_count, "field 'commodity_count_tv'");
    view = finder.findRequiredView(source, R.id.tv_commodity_tag_selected, "field 'commodity_tag_selected'");
    target.commodity_tag_selected = finder.castView(view, R.id.tv_commodity_tag_selected, "field 'commodity_tag_selected'");
    view = finder.findRequiredView(source, R.id.container_command, "field 'vgCommand'");
    target.vgCommand = finder.castView(view, R.id.container_command, "field 'vgCommand'");
    view = finder.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'addCart'");
    target.btnAddToCart = finder.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'");
    // The same debouncing applies to add-to-cart, which keeps a double tap from posting the cart
    // request twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addCart();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_merchants, "field 'lvMerchants'");
    target.lvMerchants = finder.castView(view, R.id.lv_merchants, "field 'lvMerchants'");
    view = finder.findRequiredView(source, R.id.tv_commodity_total_cost_value, "field 'tvTotalPriceValue'");
    target.tvTotalPriceValue = finder.castView(view, R.id.tv_commodity_total_cost_value, "field 'tvTotalPriceValue'");
    // The bill-confirm button has no field; it is looked up only to attach the gotoBillConfirm
    // listener.
    view = finder.findRequiredView(source, R.id.btn_goto_bill_confirm, "method 'gotoBillConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoBillConfirm();
        }
      });
  }

  /**
   * reset nulls each of the sixteen fields set in inject, but it does not remove the three click
   * listeners from their views.
   */
  @Override public void reset(T target) {
    target.ivCommodityIcon = null;
    target.tvCommodityPriceTitle = null;
    target.tvCommodityTitle = null;
    target.ydCover = null;
    target.ivYd01 = null;
    target.ivYd02 = null;
    target.bentuyunfei_tv = null;
    target.bentuyunfeiTitle_tv = null;
    target.tvPrice = null;
    target.commodity_count_title_tv = null;
    target.commodity_count_tv = null;
    target.commodity_tag_selected = null;
    target.vgCommand = null;
    target.btnAddToCart = null;
    target.lvMerchants = null;
    target.tvTotalPriceValue = null;
  }
}
