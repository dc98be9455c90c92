/*
 * Assigns ParentGrowAdView's GIF image field from the required view with its id in the source,
 * which throws if it is missing or of another type. unbind clears the field and the target, and a
 * second call throws IllegalStateException.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

import pl.droidsonroids.gif.GifImageView;

public class ParentGrowAdView_ViewBinding<T extends ParentGrowAdView> implements Unbinder {
  protected T target;

  @UiThread
  public ParentGrowAdView_ViewBinding(T target, View source) {
    this.target = target;

    target.mGifAdImg = Utils.findRequiredViewAsType(source, R.id.parent_grow_ad_gif_image, "field 'mGifAdImg'", GifImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGifAdImg = null;

    this.target = null;
  }
}
