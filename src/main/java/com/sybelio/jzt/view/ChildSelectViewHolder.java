/*
 * Groups public references to one item's views (images, text views, layouts and plain views) with
 * no behavior of its own, so code that fills the item can reach each view without searching the
 * layout again.
 */
package com.sybelio.jzt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.library.views.AutoDownloadImgView;

public class ChildSelectViewHolder {
    public View root;
    public AutoDownloadImgView image;
    public ImageView icon;
    public TextView titleText;
    public TextView contentText;
    public LinearLayout container;
    public ImageView arrow;
    public TextView nameText;
    public TextView singleNameText;
    public AutoDownloadImgView headIcon;
    public ImageView selectIcon;
    public ImageView defaultIcon;
    public LinearLayout infoLayout;
    public View line;
}
