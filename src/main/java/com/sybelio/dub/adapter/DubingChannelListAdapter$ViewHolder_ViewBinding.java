/*
 * Binds a DubingChannelListAdapter.ViewHolder to one channel row. The constructor finds the name
 * and count texts, the cover image, the background image and the new-item badge by id, casts each
 * view to its field's type and stores it in the holder. A missing id or a wrong view type makes
 * the lookup throw at bind time. unbind nulls the five fields and the target reference.
 */
package com.sybelio.dub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingChannelListAdapter$ViewHolder_ViewBinding<T extends DubingChannelListAdapter.ViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public DubingChannelListAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mtvChannelName = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_name, "field 'mtvChannelName'", TextView.class);
      target.mtvChannelCount = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_count, "field 'mtvChannelCount'", TextView.class);
      target.mivChannelImg = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_img, "field 'mivChannelImg'", AutoDownloadImgView.class);
      target.mivChannelItemBg = Utils.findRequiredViewAsType(source, R.id.dubing_channel_item_bg, "field 'mivChannelItemBg'", ImageView.class);
      target.mivChannelNewIcon = Utils.findRequiredViewAsType(source, R.id.dubing_channel_new_icon, "field 'mivChannelNewIcon'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A repeated unbind throws here because the first call already cleared target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mtvChannelName = null;
         target.mtvChannelCount = null;
         target.mivChannelImg = null;
         target.mivChannelItemBg = null;
         target.mivChannelNewIcon = null;
         this.target = null;
      }
   }
}
