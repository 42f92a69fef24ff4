/*
 * Binds the three views that PayOKActivity needs, looking each one up by ID in the given source
 * and casting it to the field's type. ButterKnife's required-view lookup fails with the quoted
 * field description in its message if an ID is missing, so the layout must contain all three IDs.
 */
package com.miremex.ui.buying.settlement;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollGridView;

public class PayOKActivity$$ViewInjector<T extends com.miremex.ui.buying.settlement.PayOKActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_bill, "field 'btnBill'");
    target.btnBill = (Button) finder.castView(view, R.id.btn_bill, "field 'btnBill'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = (Button) finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view = finder.findRequiredView(source, R.id.listview_payok, "field 'mlistView'");
    target.mlistView = (MyScrollGridView) finder.castView(view, R.id.listview_payok, "field 'mlistView'");
  }

  /**
   * Clears every bound field so the target no longer holds references to views from the old
   * layout.
   */
  @Override public void reset(T target) {
    target.btnBill = null;
    target.btnMain = null;
    target.mlistView = null;
  }
}
