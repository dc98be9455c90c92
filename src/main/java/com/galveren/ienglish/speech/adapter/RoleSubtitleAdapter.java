/*
 * Renders the lines of one role dialog as list rows with an optional speaker portrait, Chinese
 * text, English text and, once a line has been scored, a coloured score badge. The highlights list
 * set through setHighlights is read by position, so it must hold an entry for every line.
 * Highlighted lines get their own text colour and keep their plain English text. Portraits are
 * decoded from a file path built from rootDir, bookDir, unitName and the line's role image name.
 * Tapping a score badge forwards the line position to RoleTalkActivity.instance when that is set.
 */
package com.galveren.ienglish.speech.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.activity.RoleTalkActivity;
import com.galveren.ienglish.speech.model.RoleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoleSubtitleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;//布局加载器
    private com.lidroid.xutils.BitmapUtils imageLoader;//图片加载器
    private RoleDialog roleData;
    /**
     * Per-line highlight flags indexed like roleData's lines; it starts empty, so setHighlights
     * must supply one entry per line before rows are drawn.
     */
    private List<Boolean> highlights = new ArrayList<Boolean>();
    private String rootDir;
    private String unitName;
    private String bookDir;
    /**
     * When false, the Chinese text stays in the layout but is made INVISIBLE, so it still takes up
     * its space and row heights do not change.
     */
    private boolean showRoleNames = true;

    public RoleSubtitleAdapter(Context context, RoleDialog roleData, String rootDir, String unitName, String bookDir) {
        this.context = context;
        this.roleData = roleData;
        this.unitName = unitName;
        this.rootDir = rootDir;
        this.bookDir = bookDir;
        inflater = LayoutInflater.from(context);
        imageLoader = new com.lidroid.xutils.BitmapUtils(context);
    }

    public boolean getShowRoleNames() {
        return showRoleNames;
    }

    public void setShowRoleNames(boolean show) {
        showRoleNames = show;
    }

    public void setHighlights(List<Boolean> h) {
        highlights = h;
    }

    @Override
    public int getCount() {
        return roleData.getLines().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpeechItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ienglish_item_role_subtitle, null);
            holder = new SpeechItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpeechItemHolder) convertView.getTag();
        }
        String content = roleData.getLines().get(position).getEnglish();
        // Portraits are shown only for dialogs of type 1. The score branch below then sets the
        // final visibility for the row.
        holder.getPortrait().setVisibility(roleData.getType() == 1 ? View.VISIBLE : View.GONE);
        // The portrait tag holds the row position it last displayed, so a recycled view already
        // showing this row skips decoding the image again.
        if (holder.getPortrait().getTag() == null || (int) holder.getPortrait().getTag() != position) {
            if (roleData.getType() == 1) {
                // The relative image path is passed through the service's c32, and the result is
                // appended to rootDir. The file is decoded only if it exists.
                File file = new File(rootDir +
                        SDKClient.getService(FlippedjxbApi.class).c32("data/" + bookDir + "/mp4/captions/roleimg/" + unitName + "/" + roleData.getLines().get(position).getRoleImage() + ".jpg"));
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    holder.getPortrait().setImageBitmap(bitmap);
                }
            }
        }
        holder.getPortrait().setTag(position);
        holder.getChinese().setTag(position);
        holder.getChinese().setText(roleData.getLines().get(position).getChinese());
        holder.getChinese().setVisibility(showRoleNames ? View.VISIBLE : View.INVISIBLE);
        holder.getEnglish().setTag(position);
        holder.getEnglish().setText(content);
        // Highlighted lines use one colour and others a default colour; this is set before the
        // score branch, which may replace the text.
        holder.getEnglish().setTextColor(Color.parseColor(highlights.get(position) ? "#037BFF" : "#333333"));
        // 评测后
        if (roleData.getLines().get(position).getScore() > -1) {
            holder.getPortrait().setVisibility(View.GONE);
            holder.getScoreLayout().setVisibility(View.VISIBLE);
            holder.getScore().setText("" +
                    roleData.getLines().get(position).getScore());
            int backId;
            // Badge colour by band: below 60 uses one drawable, 80 or more another, and 60 through
            // 79 the third; e.g. 75 falls in the middle band.
            if (roleData.getLines().get(position).getScore() < 60) {
                backId = R.drawable.ienglish_fragment_speech_red;
            } else if (roleData.getLines().get(position).getScore() >= 80) {
                backId = R.drawable.ienglish_fragment_speech_green;
            } else {
                backId = R.drawable.ienglish_fragment_speech_blue;
            }
            holder.getScoreLayout().setBackgroundResource(backId);
            // An unhighlighted scored line shows its stored scored text when present. A
            // highlighted line shows plain text in the highlight colour instead.
            if (!highlights.get(position)) {
                if (roleData.getLines().get(position).getScoredText() != null) {
                    SpannableStringBuilder ssb = roleData.getLines().get(position).getScoredText();
                    holder.getEnglish().setText(ssb, TextView.BufferType.SPANNABLE);
                } else {
                    holder.getEnglish().setText(content);
                }

            } else {
                holder.getEnglish().setText(content);
                holder.getEnglish().setTextColor(Color.parseColor(highlights.get(position) ? "#037BFF" : "#333333"));
            }
            // A new listener is attached on every bind so that it captures this row's position.
            holder.getScoreLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (RoleTalkActivity.instance != null) {
                        RoleTalkActivity.instance.onScoreClick(position);
                    }
                }
            });


        } else {
            // Unscored rows show the portrait and hide the badge, undoing any state left behind by
            // a recycled scored row.
            holder.getPortrait().setVisibility(View.VISIBLE);
            holder.getScoreLayout().setVisibility(View.GONE);
        }
        return convertView;
    }
}
