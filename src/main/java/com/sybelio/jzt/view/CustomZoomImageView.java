/*
 * Shows a thumbnail image and, when tapped, opens ImageActivity to display the full image.
 * setImageUrls stores both URLs but loads only the thumbnail into the picture view. The click
 * handler, attached after inflation, sends the stored URLs together with this view's on-screen
 * rectangle.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.image.ImageActivity;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.ArrayList;

public class CustomZoomImageView extends LinearLayout {

    private AutoDownloadImgView picture;

    private String thumbUrl;

    private String imageUrl;

    public CustomZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomZoomImageView(Context context) {
        super(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The picture child must exist in the inflated layout. setImageUrlsWithPlaceholder also
        // uses it, so that method must be called after inflation.
        picture = (AutoDownloadImgView) findViewById(R.id.custom_zoom_image_view_picture);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CustomZoomImageView.this.getContext(), ImageActivity.class);
                ArrayList<String> url = new ArrayList<String>();
                ArrayList<String> thumb_url = new ArrayList<String>();
                Rect globalVisibleRect = new Rect();
                // The extras are single-element lists with a start position of 0. If no URLs have
                // been set yet, the lists hold null.
                url.add(imageUrl);
                thumb_url.add(thumbUrl);
                // Fills the rectangle with the visible part of this whole view, in root-view
                // coordinates.
                CustomZoomImageView.this.getGlobalVisibleRect(globalVisibleRect);
                i.putExtra("smblog.extra.url", url);
                i.putExtra("smblog.extra.thumb_url", thumb_url);
                i.putExtra("smblog.extra.begin_postion", 0);
                i.putExtra("smblog.extra.globalvisiblerect", globalVisibleRect);
                CustomZoomImageView.this.getContext().startActivity(i);
            }
        });
    }

    public void setImageUrls(String thumbUrl, String imageUrl) {
        // Uses the small default photo as the placeholder.
        setImageUrlsWithPlaceholder(thumbUrl, imageUrl, R.drawable.default_photo_small_img);
    }

    public void setImageUrlsWithPlaceholder(String thumbUrl, String imageUrl, int smallImagePlaceholder) {
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
        // Only the thumbnail is loaded here; the full image URL is kept just for the click.
        picture.setImageWithPlaceholder(this.thumbUrl, smallImagePlaceholder);
    }
}
