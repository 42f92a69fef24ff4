/*
 * Binds ContactusAcrivity's gridView and trader_ll fields to views found by resource ID when
 * inject runs, and sets both back to null in reset. A missing view makes findRequiredView fail,
 * and the quoted field name appears in its message.
 */
package com.miremex.ui.usercenter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class ContactusAcrivity$$ViewInjector<T extends ContactusAcrivity>  implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trader_gv_contactus, "field 'gridView'");
        target.gridView = finder.<GridView>castView(view, R.id.trader_gv_contactus, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.trader_ll_contactus, "field 'trader_ll'");
        target.trader_ll = finder.<LinearLayout>castView(view, R.id.trader_ll_contactus, "field 'trader_ll'");
    }

    @Override
    public void reset(T target) {
        target.gridView = null;
        target.trader_ll = null;
    }
}
