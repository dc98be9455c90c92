/*
 * Binds a DubOriginUserListAdapter.ViewHolder to its row view. The constructor looks up the avatar
 * image and the name text by id and stores them in the holder's fields, and unbind clears them.
 * Utils.findRequiredViewAsType throws if either view is missing or has the wrong type.
 */
package com.sybelio.dub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubOriginUserListAdapter$ViewHolder_ViewBinding<T extends DubOriginUserListAdapter.ViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public DubOriginUserListAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mivUserImg = Utils.findRequiredViewAsType(source, R.id.dubing_origin_item_user_img, "field 'mivUserImg'", AutoDownloadImgView.class);
      target.mtvUserName = Utils.findRequiredViewAsType(source, R.id.dubing_origin_item_user_name, "field 'mtvUserName'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second call to unbind finds target already null and throws, so each binding can be
      // cleared only once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mivUserImg = null;
         target.mtvUserName = null;
         this.target = null;
      }
   }
}
