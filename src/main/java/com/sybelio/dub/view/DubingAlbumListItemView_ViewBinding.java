/*
 * Looks up the album list item's child views by resource id and stores them into the target item
 * view's fields, then clears those fields again on unbind. The constructor must run on the UI
 * thread with the inflated item root as its view. Unbind is meant to be called once, after which
 * the target reference is dropped so the binding no longer holds the item view.
 */
package com.sybelio.dub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingAlbumListItemView_ViewBinding<T extends DubingAlbumListItemView> implements Unbinder {
    protected T target;

    @UiThread
    public DubingAlbumListItemView_ViewBinding(T t, View view) {
        this.target = t;
        t.mrlAlbumItemLayout = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_layout, "field 'mrlAlbumItemLayout'", RelativeLayout.class);
        t.mrlAlbumItemProgressLayout = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_progress_layout, "field 'mrlAlbumItemProgressLayout'", RelativeLayout.class);
        t.mivAlbumItemImg = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_img, "field 'mivAlbumItemImg'", AutoDownloadImgView.class);
        t.mtvAlbumItemName = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_name, "field 'mtvAlbumItemName'", TextView.class);
        t.mivAlbumStatusIcon = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_status, "field 'mivAlbumStatusIcon'", ImageView.class);
        t.mivAlbumItemImgBg = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_img_bg, "field 'mivAlbumItemImgBg'", ImageView.class);
        t.mivAlbumItemProgress = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_progress, "field 'mivAlbumItemProgress'", ImageView.class);
        t.mtvAlbumItemProgress = Utils.findRequiredViewAsType(view, R.id.dubing_progress_text, "field 'mtvAlbumItemProgress'", TextView.class);
        t.mivSpace = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_space, "field 'mivSpace'", ImageView.class);
        t.mivBottomSpace = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_bottom_space, "field 'mivBottomSpace'", ImageView.class);
        t.mivNewIcon = Utils.findRequiredViewAsType(view, R.id.dubing_album_item_new_icon, "field 'mivNewIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target doubles as the bound flag: a second unbind finds it null and throws. Every
        // field nulled below is one of the fields assigned in the constructor.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mrlAlbumItemLayout = null;
        t.mrlAlbumItemProgressLayout = null;
        t.mivAlbumItemImg = null;
        t.mtvAlbumItemName = null;
        t.mivAlbumStatusIcon = null;
        t.mivAlbumItemImgBg = null;
        t.mivAlbumItemProgress = null;
        t.mtvAlbumItemProgress = null;
        t.mivSpace = null;
        t.mivBottomSpace = null;
        t.mivNewIcon = null;
        this.target = null;
    }
}
