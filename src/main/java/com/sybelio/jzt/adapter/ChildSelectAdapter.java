/*
 * Renders a child picker in which each Student becomes a row with an avatar, a name, a selection
 * mark and an info strip. The mark shows on the row whose student id matches the stored selected
 * id. The info strip holds subject badges, a join-class prompt, or the student's getJie text. A
 * trailing student with id 0 is drawn as the add-child entry instead. selectChild sets the
 * selected id from a position, refreshes the list and saves the chosen name and id to preferences,
 * while setStudents and setSelectedChildId only replace fields. The join-class prompt's click
 * listener logs an event and launches the student app, casting the context to Activity.
 */
package com.sybelio.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.crypto.StudentAppLauncher;
import com.sybelio.jzt.view.ChildSelectViewHolder;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ChildSelectAdapter extends BaseAdapter {
    /**
     * Null when the adapter is built with the short constructor; getCount then reports 0 until
     * setStudents supplies a list.
     */
    private List<Student> students;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Held as text and compared with the decimal form of each student's id, so id 1024L matches
     * "1024".
     */
    private String selectedChildId;

    public ChildSelectAdapter(Context context, List<Student> students, String selectedChildId) {
        super();
        this.context = context;
        this.students = students;
        this.selectedChildId = selectedChildId;
        inflater = LayoutInflater.from(context);
    }

    public ChildSelectAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void setStudents(List<Student> students) {
        this.students = students;
    }

    /**
     * Like setStudents, this stores the value only; the marks move after the next
     * notifyDataSetChanged.
     */
    public void setSelectedChildId(String selectedChildId) {
        this.selectedChildId = selectedChildId;
    }

    @Override
    public int getCount() {
        return students != null ? students.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Student itself and throws when the list is null or the position is out of
        // range.
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildSelectViewHolder mHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_center_select_child_item, null);
            mHolder = new ChildSelectViewHolder();
            mHolder.nameText = (TextView) convertView.findViewById(R.id.user_child_name);
            mHolder.singleNameText = (TextView) convertView.findViewById(R.id.user_child_name_single);
            mHolder.headIcon = (AutoDownloadImgView) convertView.findViewById(R.id.head_child_icon);
            mHolder.selectIcon = (ImageView) convertView.findViewById(R.id.head_child_select);
            mHolder.defaultIcon = (ImageView) convertView.findViewById(R.id.head_child_default);
            mHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.user_student_info);
            mHolder.line = convertView.findViewById(R.id.user_child_line);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildSelectViewHolder) convertView.getTag();
        }

        int size = students.size();
        // Rows are recycled, so these visibilities are reset to the defaults on every bind and the
        // branches below override only what differs.
        mHolder.singleNameText.setVisibility(View.GONE);
        mHolder.nameText.setVisibility(View.VISIBLE);
        mHolder.line.setVisibility(View.VISIBLE); // Set line visible by default

        if (students != null && position >= 0 && position < size) {
            Student student = students.get(position);
            // Check if it's the "Add Child" item (last position with ID 0)
            if (position == size - 1 && student.getStudent_id() == 0L) {
                mHolder.nameText.setText("添加孩子");
                // When the add-child entry is the only item, its label moves from the regular name
                // view to the separate single-name TextView.
                if (size <= 1) {
                    mHolder.nameText.setVisibility(View.GONE);
                    mHolder.singleNameText.setVisibility(View.VISIBLE);
                }
                // The add-child row hides the divider, the selection mark and the avatar, and
                // shows the default icon; the info strip turns INVISIBLE, so it keeps its space.
                mHolder.line.setVisibility(View.GONE);
                mHolder.selectIcon.setVisibility(View.GONE);
                mHolder.headIcon.setVisibility(View.GONE);
                mHolder.defaultIcon.setVisibility(View.VISIBLE);
                mHolder.infoLayout.setVisibility(View.INVISIBLE);
            } else {
                // The last real student hides its divider too, so the final row never shows a
                // trailing line.
                if (position == size - 1) {
                    mHolder.line.setVisibility(View.GONE);
                }
                String childName = student.getReal_name();

                // An empty name clears the text, so a recycled row never keeps the previous
                // child's name.
                if (!StringUtils.isEmpty(childName)) {
                    mHolder.nameText.setText(childName);
                } else {
                    mHolder.nameText.setText("");
                }

                mHolder.defaultIcon.setVisibility(View.GONE);
                mHolder.headIcon.setVisibility(View.VISIBLE);
                mHolder.infoLayout.setVisibility(View.VISIBLE);
                mHolder.headIcon.setImageWithPlaceholder(student.getImg_url(),
                        R.drawable.parent_user_child_default);
                // Defaults to INVISIBLE, not GONE, so the mark keeps its space; while
                // selectedChildId is empty, no row is marked.
                int selectChild = View.INVISIBLE;
                if (!StringUtils.isEmpty(selectedChildId)) {
                    if (selectedChildId.equals("" + student.getStudent_id())) {
                        selectChild = View.VISIBLE;
                    } else {
                        selectChild = View.INVISIBLE;
                    }
                }
                mHolder.selectIcon.setVisibility(selectChild);
                // The strip's children are removed first, so badges from an earlier bind of this
                // row do not pile up.
                mHolder.infoLayout.removeAllViews();
                mHolder.infoLayout.setOnClickListener(null);
                mHolder.infoLayout.setClickable(false);
                String childInfo = student.getJie();
                // Three cases apply. Graduates show the getJie text, non-graduates in a class get
                // one badge per subject code, and non-graduates without a class get the join-class
                // prompt.
                if (!student.isGraduate()) {
                    if (student.isStudent_had_clazz()) {
                        List<String> subList = student.getSubject_list();
                        if (subList != null && subList.size() > 0) {
                            for (int i = 0; i < subList.size(); i++) {
                                String type = subList.get(i).toString();
                                TextView text = new TextView(context);
                                String item = "";
                                // Codes 101, 102 and 103 each map to a one-character label on the
                                // circle background; any other code yields a badge with empty text
                                // and the default background.
                                if (type.equals("101")) {
                                    item = "语";
                                    text.setBackgroundResource(R.drawable.shape_child_subject_circle_bg);
                                } else if (type.equals("102")) {
                                    text.setBackgroundResource(R.drawable.shape_child_subject_circle_bg);
                                    item = "数";
                                } else if (type.equals("103")) {
                                    item = "英";
                                    text.setBackgroundResource(R.drawable.shape_child_subject_circle_bg);
                                }
                                text.setText(item);
                                text.setTextColor(context.getResources().getColor(R.color.white));
                                text.setTextSize(10);
                                // setPadding and setMargins take raw pixel values, so these
                                // spacings are not scaled by screen density.
                                text.setPadding(8, 3, 8, 3);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 2, 5, 2);
                                text.setLayoutParams(params);
                                text.setGravity(Gravity.CENTER);
                                mHolder.infoLayout.addView(text);
                            }
                        }
                    } else {
                        TextView text = new TextView(context);
                        text.setText("加入班级");
                        text.setBackgroundResource(R.drawable.shape_common_midlle_white_add_class_view);
                        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        text.setTextSize(11);
                        text.setTextColor(context.getResources().getColor(R.color.parent_common_new_main_base_color));
                        text.setGravity(Gravity.CENTER);
                        text.setSingleLine(true);
                        text.setPadding(10, 4, 10, 4);
                        mHolder.infoLayout.addView(text);
                        mHolder.infoLayout.setGravity(Gravity.CENTER);
                        // The launch listener is attached only on this branch; it is cleared above
                        // on every bind, so a recycled row does not keep it.
                        bindLaunchClickListener(mHolder.infoLayout, position);
                    }
                } else {
                    TextView text = new TextView(context);
                    text.setText(childInfo);
                    text.setGravity(Gravity.CENTER);
                    text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    text.setTextSize(11);
                    text.setTextColor(context.getResources().getColor(R.color.white));
                    text.setBackgroundResource(R.drawable.shape_common_midlle_white_view);
                    text.setPadding(10, 4, 10, 4);
                    mHolder.infoLayout.addView(text);
                }
            }
        }
        return convertView;
    }

    /**
     * The position is captured as final and read only at click time through
     * students.get(position), so the list must still hold that index when the user taps.
     */
    public void bindLaunchClickListener(LinearLayout view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventLogger.logEventSlots("m_1dib82tl", "o_KgKffhZa", new String[0]);
                String studentId = "" + students.get(position).getStudent_id();
                StudentAppLauncher.openStudentApp((Activity) context, false, 0);
            }
        });
    }

    /**
     * Stores the id as a decimal string (id 7 becomes "7") and refreshes the list so the mark
     * moves. It then saves the name and id under two keys in one preference file. A null list
     * makes the call do nothing; otherwise the position must be in range.
     */
    public void selectChild(int position) {
        if (students != null) {
            selectedChildId = students.get(position).getStudent_id() + "";
            String childName = students.get(position).getReal_name();
            notifyDataSetChanged();
            PreferenceUtils.putString("shared_preferences_set",
                    "shared_preferences_select_child_user_name", childName);
            PreferenceUtils.putString("shared_preferences_set",
                    "shared_preferences_select_child_user_id", selectedChildId);
        }
    }
}
