/*
 * Binds the two view fields of ImageSizeReadmeActivity for ButterKnife: inject looks up each
 * required view by id and casts it into ivSizeReadme and tvBack, failing through the finder when
 * one is absent, and reset clears both references.
 */
package com.miremex.ui.buying.commodity_select;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.haitao.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Field binding for {@link ImageSizeReadmeActivity}.
 */
public class ImageSizeReadmeActivity$$ViewInjector<T extends ImageSizeReadmeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_size_readme, "field 'ivSizeReadme'");
    target.ivSizeReadme = finder.castView(view, R.id.iv_size_readme, "field 'ivSizeReadme'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
  }

  @Override public void reset(T target) {
    target.ivSizeReadme = null;
    target.tvBack = null;
  }
}
