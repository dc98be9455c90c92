package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures in a row, each with a delete mark that removes it.
 */
public class ImageListAdapter extends BaseAdapter {

    public interface OnImageRemovedListener {
        void onImageRemoved(String path);
    }

    private final Context context;
    private final List<String> images = new ArrayList<String>();
    private OnImageRemovedListener removeListener;

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    public void setRemoveListener(OnImageRemovedListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setImages(List<String> paths) {
        images.clear();
        if (paths != null) {
            images.addAll(paths);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String path = images.get(position);
        int size = StringUtils.dip2px(80f);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        item.addView(image, new FrameLayout.LayoutParams(size, size));
        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.student_upload_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onImageRemoved(path);
                }
            }
        });
        item.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return item;
    }
}
