/*
 * Connects a bill-confirmation screen to its BillConfirmActivityV2 target. inject looks up each
 * required view by resource ID, casts it to the field's declared type and stores it in the
 * activity's package-visible field, then attaches debounced click listeners that call
 * goToSettlementPage and openUserAddr. reset clears the same eleven fields, so it belongs after
 * inject, and it leaves the click listeners on the views.
 */
package com.miremex.ui.buying.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.view.NoScrollListView;

public class BillConfirmActivityV2$$ViewInjector<T extends BillConfirmActivityV2> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the ID is missing from
        // source, so every listed ID must exist in the layout; the description string only feeds
        // that message.
        view = finder.findRequiredView(source, R.id.tv_total_cost_value, "field 'tvTotalCostValue'");
        target.tvTotalCostValue = finder.castView(view, R.id.tv_total_cost_value, "field 'tvTotalCostValue'");
        view = finder.findRequiredView(source, R.id.tv_addr_name, "field 'tvAddr_Name'");
        target.tvAddr_Name = finder.castView(view, R.id.tv_addr_name, "field 'tvAddr_Name'");
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvAddr_IdNum'");
        target.tvAddr_IdNum = finder.castView(view, R.id.tv_id_num, "field 'tvAddr_IdNum'");
        view = finder.findRequiredView(source, R.id.tv_addr_phone, "field 'tvAddr_Phone'");
        target.tvAddr_Phone = finder.castView(view, R.id.tv_addr_phone, "field 'tvAddr_Phone'");
        view = finder.findRequiredView(source, R.id.tv_addr_distict, "field 'tvAddr_District'");
        target.tvAddr_District = finder.castView(view, R.id.tv_addr_distict, "field 'tvAddr_District'");
        view = finder.findRequiredView(source, R.id.tv_addr_detail, "field 'tvAddr_Detail'");
        target.tvAddr_Detail = finder.castView(view, R.id.tv_addr_detail, "field 'tvAddr_Detail'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.lv_commodity_bills, "field 'lvBills'");
        target.lvBills = finder.castView(view, R.id.lv_commodity_bills, "field 'lvBills'");
        // The submit button both fills submit_bn and gets a click handler, so its lookup
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.btn_submit_bill, "field 'submit_bn' and method 'goToSettlementPage'");
        target.submit_bn = finder.castView(view, R.id.btn_submit_bill, "field 'submit_bn'");
        // DebouncingOnClickListener ignores clicks that follow an accepted click too closely,
        // which limits repeated calls to goToSettlementPage.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goToSettlementPage();
          }
        });
        view = finder.findRequiredView(source, R.id.vg_addr_content, "field 'vgAddrContent'");
        target.vgAddrContent = finder.castView(view, R.id.vg_addr_content, "field 'vgAddrContent'");
        view = finder.findRequiredView(source, R.id.vg_addr_hint, "field 'vgHintAddr'");
        target.vgHintAddr = finder.castView(view, R.id.vg_addr_hint, "field 'vgHintAddr'");
        // vg_addr is bound only for its click handler and no field holds it, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.vg_addr, "method 'openUserAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.openUserAddr();
          }
        });
      }
      /**
       * Nulls only the field references so the target stops holding the views; listeners set in
       * inject stay on the views.
       */
      @Override public void reset(T target) {
        target.tvTotalCostValue = null;
        target.tvAddr_Name = null;
        target.tvAddr_IdNum = null;
        target.tvAddr_Phone = null;
        target.tvAddr_District = null;
        target.tvAddr_Detail = null;
        target.tvNotice = null;
        target.lvBills = null;
        target.submit_bn = null;
        target.vgAddrContent = null;
        target.vgHintAddr = null;
      }
    }
