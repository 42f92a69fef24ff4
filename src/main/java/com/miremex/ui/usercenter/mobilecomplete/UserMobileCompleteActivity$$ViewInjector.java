/*
 * Binds the four views of the mobile-binding layout to the activity's fields through ButterKnife,
 * and clears them again. The inject method looks up each view by ID in the given source and casts
 * it to the field's type. The quoted field names are used only in ButterKnife's error messages.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.miremex.haitao.R;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.miremex.view.button.GetCodeButton;

public class UserMobileCompleteActivity$$ViewInjector<T extends UserMobileCompleteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from the source, so every one of these four views
    // must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.getcode_bn_usermobile, "field 'getCodeButton'");
    target.getCodeButton = (GetCodeButton) finder.castView(view, R.id.getcode_bn_usermobile, "field 'getCodeButton'");
    view = (View) finder.findRequiredView(source, R.id.mobile_et_usermobile, "field 'mobile_et'");
    target.mobile_et = (EditTextWithClearBn) finder.castView(view, R.id.mobile_et_usermobile, "field 'mobile_et'");
    view = (View) finder.findRequiredView(source, R.id.code_et_usermobile, "field 'code_et'");
    target.code_et = (EditTextWithClearBn) finder.castView(view, R.id.code_et_usermobile, "field 'code_et'");
    view = (View) finder.findRequiredView(source, R.id.submit_bn_usermobile, "field 'submit_bn'");
    target.submit_bn = (Button) finder.castView(view, R.id.submit_bn_usermobile, "field 'submit_bn'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once ButterKnife resets the
   * target.
   */
  @Override public void reset(T target) {
    target.getCodeButton = null;
    target.mobile_et = null;
    target.code_et = null;
    target.submit_bn = null;
  }
}
