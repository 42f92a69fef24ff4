/*
 * Binds the two feedback text fields of a FeedBackActivity to their views by resource id and
 * clears them again on reset; the description string names the field when a required view cannot
 * be found.
 */
package com.miremex.ui.usercenter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_et_feedback, "field 'content_et'");
    target.content_et = finder.castView(view, R.id.content_et_feedback, "field 'content_et'");
    view = finder.findRequiredView(source, R.id.contact_et_feedback, "field 'contact_et'");
    target.contact_et = finder.castView(view, R.id.contact_et_feedback, "field 'contact_et'");
  }

  /**
   * Nulls both fields so the activity no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.content_et = null;
    target.contact_et = null;
  }
}
