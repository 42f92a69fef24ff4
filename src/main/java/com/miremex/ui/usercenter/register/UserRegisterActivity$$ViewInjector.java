/*
 * Binds the register screen's seven views to the activity's fields through ButterKnife and clears
 * them again. inject finds each view by its resource id with findRequiredView, casts it to the
 * field's type with castView, and assigns it. reset sets the same seven fields back to null.
 */
package com.miremex.ui.usercenter.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.EditText.EditTextForPassword;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.miremex.view.button.GetCodeButton;

public class UserRegisterActivity$$ViewInjector<T extends UserRegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes injection fail instead of
   * leaving a field null. The string argument names the field in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view found by id until it is cast and stored in its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mobile_et_userregister, "field 'mobile_et'");
    target.mobile_et = (EditTextWithClearBn) finder.castView(view, R.id.mobile_et_userregister, "field 'mobile_et'");
    view = (View) finder.findRequiredView(source, R.id.code_et_userregister, "field 'code_et'");
    target.code_et = (EditTextWithClearBn) finder.castView(view, R.id.code_et_userregister, "field 'code_et'");
    view = (View) finder.findRequiredView(source, R.id.getcode_bn_userregister, "field 'getCodeButton'");
    target.getCodeButton = (GetCodeButton) finder.castView(view, R.id.getcode_bn_userregister, "field 'getCodeButton'");
    view = (View) finder.findRequiredView(source, R.id.nickname_et_userregister, "field 'nickname_et'");
    target.nickname_et = (EditTextWithClearBn) finder.castView(view, R.id.nickname_et_userregister, "field 'nickname_et'");
    view = (View) finder.findRequiredView(source, R.id.password_et_userregister, "field 'password_et'");
    // The password field is cast to the password edit-text type, not to the clear-button type used
    // by the three other text fields.
    target.password_et = (EditTextForPassword) finder.castView(view, R.id.password_et_userregister, "field 'password_et'");
    view = (View) finder.findRequiredView(source, R.id.submit_bn_userregister, "field 'submit_bn'");
    target.submit_bn = (Button) finder.castView(view, R.id.submit_bn_userregister, "field 'submit_bn'");
    view = (View) finder.findRequiredView(source, R.id.title_tv_userregister, "field 'barTitle_tv'");
    target.barTitle_tv = (TextView) finder.castView(view, R.id.title_tv_userregister, "field 'barTitle_tv'");
  }

  /**
   * Nulls exactly the fields that inject assigns. A field added to inject must also be cleared
   * here.
   */
  @Override public void reset(T target) {
    target.mobile_et = null;
    target.code_et = null;
    target.getCodeButton = null;
    target.nickname_et = null;
    target.password_et = null;
    target.submit_bn = null;
    target.barTitle_tv = null;
  }
}
