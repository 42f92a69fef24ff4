/*
 * Implements ButterKnife's Injector for BaseBuyingActivity and its subclasses. inject looks up
 * each of seven required views in source by ID and stores it, cast, into the matching
 * package-visible field. reset nulls those same fields.
 */
package com.miremex.ui.buying;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.button.RoundButton;

public class BaseBuyingActivity$$ViewInjector<T extends BaseBuyingActivity> implements ButterKnife.Injector<T>  {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the field when the ID is absent from source, so
        // the layout must contain all seven IDs; castView then converts the view to the field's
        // declared type.
        view = (View) finder.findRequiredView(source, R.id.base_topbar, "field 'baseTopbar'");
        target.baseTopbar = finder.castView(view, R.id.base_topbar, "field 'baseTopbar'");
        view = (View) finder.findRequiredView(source, R.id.iv_btp_back, "field 'ivBtpBack'");
        target.ivBtpBack = finder.castView(view, R.id.iv_btp_back, "field 'ivBtpBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_btp_title, "field 'tvBtpTitle'");
        target.tvBtpTitle = finder.castView(view, R.id.tv_btp_title, "field 'tvBtpTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_hint, "field 'ivHint'");
        target.ivHint = finder.castView(view, R.id.iv_hint, "field 'ivHint'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
        target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint2, "field 'tvHint2'");
        target.tvHint2 = finder.castView(view, R.id.tv_hint2, "field 'tvHint2'");
        view = (View) finder.findRequiredView(source, R.id.btn_hint_goto, "field 'btnHintGoto'");
        target.btnHintGoto = finder.castView(view, R.id.btn_hint_goto, "field 'btnHintGoto'");
    }

    /**
     * Nulls every field that inject set, so the target stops referring to the inflated views.
     */
    @Override public void reset(T target) {
        target.baseTopbar = null;
        target.ivBtpBack = null;
        target.tvBtpTitle = null;
        target.ivHint = null;
        target.tvHint1 = null;
        target.tvHint2 = null;
        target.btnHintGoto = null;
    }
}
