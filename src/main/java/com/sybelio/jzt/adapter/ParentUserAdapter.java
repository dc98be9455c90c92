/*
 * Shows group members, each with a name and an avatar, and gives one row a distinct style. That
 * row hides its divider line, shows a spacing view and uses the teacher avatar placeholder.
 * teacherPosition, set by the caller, picks the row: row 0 when the value is 0, otherwise the row
 * just before it. setUserList swaps the list reference without notifying.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.GroupUserList.GroupUserInfo;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.logcore.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ParentUserAdapter extends BaseAdapter {
    private Logger2 logger = new Logger2("ParentInfo");
    private List<GroupUserInfo> userList;
    private Context context = null;
    /**
     * With 0, only row 0 gets the distinct style; with 3, only row 2 does.
     */
    private int teacherPosition = 0;

    public ParentUserAdapter(Context context) {
        super();
        this.userList = new ArrayList<GroupUserInfo>();
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the current list directly, so the list passed to setUserList must not be null.
        return getUserList().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentUserViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ParentUserViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_user_list_item_view, null);
            mHolder.nameText = (TextView) convertView.findViewById(R.id.parent_user_Name);
            mHolder.groupLine = convertView.findViewById(R.id.parent_group_line);
            mHolder.groupDistance = convertView.findViewById(R.id.parent_group_distance);
            mHolder.avatar = (AutoDownloadImgView) convertView.findViewById(R.id.parent_user_avatar_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ParentUserViewHolder) convertView.getTag();
        }
        GroupUserInfo info = getUserList().get(position);
        // The default divider and spacer states are restored on every bind, so a recycled row
        // drops any earlier distinct styling.
        mHolder.groupLine.setVisibility(View.VISIBLE);
        mHolder.groupDistance.setVisibility(View.GONE);
        // Both this branch and the next apply the same styling; they differ only in which row they
        // match.
        if (teacherPosition == 0 && position == teacherPosition) {
            mHolder.groupLine.setVisibility(View.GONE);
            mHolder.groupDistance.setVisibility(View.VISIBLE);
            mHolder.avatar.setImageWithPlaceholder(info.getImg_url(), R.drawable.chat_avatar_teacher_default);
        } else if (teacherPosition - 1 == position) {
            mHolder.groupLine.setVisibility(View.GONE);
            mHolder.groupDistance.setVisibility(View.VISIBLE);
            mHolder.avatar.setImageWithPlaceholder(info.getImg_url(), R.drawable.chat_avatar_teacher_default);
        } else {
            mHolder.avatar.setImageWithPlaceholder(info.getImg_url(), R.drawable.parent_avatar_default);
        }
        mHolder.nameText.setText(info.getName());
        return convertView;
    }

    /**
     * Builds a 4x5 colour matrix that adds brightness to the red, green and blue offsets and
     * leaves alpha unchanged. With brightness 40, a pixel (100, 150, 250) becomes (140, 190, 255),
     * since channel results are clamped at 255. The filter goes on the drawable currently set in
     * the view, so one must be present.
     */
    private void setImageBrightness(AutoDownloadImgView imageView, int brightness) {
        //首先创建一个ColorMatrix
        float[] mColorMatrix = new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0
        };
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(mColorMatrix);
        imageView.getDrawable().setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public void setTeacherPosition(int teacherPosition) {
        this.teacherPosition = teacherPosition;
    }

    public class ParentUserViewHolder {

        TextView nameText;
        AutoDownloadImgView avatar;
        View groupLine;
        View groupDistance;

        public ParentUserViewHolder() {

        }

    }

    public List<GroupUserInfo> getUserList() {
        return userList;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged afterwards.
     */
    public void setUserList(List<GroupUserInfo> userList) {
        this.userList = userList;
    }
}
