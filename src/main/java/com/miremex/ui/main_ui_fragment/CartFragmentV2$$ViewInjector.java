/*
 * Binds the cart fragment's ten annotated view fields to views found in a source by resource id,
 * and wires the checkout button's clicks to the fragment's checkout-or-delete method. inject runs
 * first and fills every field; reset later clears the same ten fields. The bound fields are the
 * ones the fragment reads when it sets up listeners and adapters, so they must be filled before
 * that setup runs.
 */
package com.miremex.ui.main_ui_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;

/**
 * ButterKnife injector for CartFragmentV2 and its subclasses; the generic bound lets the fields be
 * assigned directly on the target.
 */
public class CartFragmentV2$$ViewInjector<T extends CartFragmentV2> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that failure, so a layout without any of these ids stops injection at that
        // step.
        view = finder.findRequiredView(source, R.id.content_cart, "field 'contentView_cart'");
        target.contentView_cart = finder.castView(view, R.id.content_cart, "field 'contentView_cart'");
        view = finder.findRequiredView(source, R.id.tv_btp_edit, "field 'tvBtpEdit'");
        target.tvBtpEdit = finder.castView(view, R.id.tv_btp_edit, "field 'tvBtpEdit'");
        view = finder.findRequiredView(source, R.id.vg_notice, "field 'vgNotice'");
        target.vgNotice = finder.castView(view, R.id.vg_notice, "field 'vgNotice'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.container_command, "field 'containerCommand'");
        target.containerCommand = finder.castView(view, R.id.container_command, "field 'containerCommand'");
        view = finder.findRequiredView(source, R.id.swipelayout_fragment_cart, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipelayout_fragment_cart, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.miremex_topbar, "field 'topbar'");
        target.topbar = finder.castView(view, R.id.miremex_topbar, "field 'topbar'");
        view = finder.findRequiredView(source, R.id.lv_cart, "field 'lvCart'");
        target.lvCart = finder.castView(view, R.id.lv_cart, "field 'lvCart'");
        view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll'");
        target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
        // The checkout button is looked up once and serves both as the bound field and as the view
        // that gets the click listener.
        view = finder.findRequiredView(source, R.id.btn_jiesuan, "field 'btnJiesuan' and method 'doJiesuanOrSubmitDel'");
        target.btnJiesuan = finder.castView(view, R.id.btn_jiesuan, "field 'btnJiesuan'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap starts checkout or the delete dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.doJiesuanOrSubmitDel();
          }
        });
      }

  /**
   * Nulls the ten fields in the same order inject set them; the button's click listener stays
   * attached to its view.
   */
  @Override public void reset(T target) {
    target.contentView_cart = null;
    target.tvBtpEdit = null;
    target.vgNotice = null;
    target.tvNotice = null;
    target.containerCommand = null;
    target.swipeRefreshLayout = null;
    target.topbar = null;
    target.lvCart = null;
    target.ivSelectAll = null;
    target.btnJiesuan = null;
  }
}
