/*
 * Renders one lesson's locally stored data as a title row, a name and time, and a non-scrolling
 * grid of audio items. The grid's adapter reports step changes back to this view as a
 * ReciteProgressListener. This view forwards each one to the registered RangeListener, tagged with
 * lessonIndex, so the owner knows which lesson fired. Edit mode lives here and is pushed into the
 * adapter whenever it changes. Text setters ignore empty input, so earlier values stay shown.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.adapter.AudioItemAdapter;
import com.sybelio.jzt.recite.bean.ParentReciteAudioItemInfo;
import com.sybelio.jzt.recite.listener.RangeListener;
import com.sybelio.jzt.recite.listener.ReciteProgressListener;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentReciteLessonLocalDataView extends LinearLayout implements ReciteProgressListener {

    private Context context;

    /**
     * Field initializers run before the constructor body, so bindViews already sees false here.
     */
    private boolean editMode = false;// 默认非编辑模式

    private TextView dayTimeText;

    // 课程名称
    private TextView lessonNameText;

    private TextView lessonTimeText;

    // 音频列表所在grid
    private ParentScrollDisableGridView audioGrid;

    private AudioItemAdapter audioAdapter;

    private List<ParentReciteAudioItemInfo> audioItems;

    private LinearLayout contentLayout;

    private LinearLayout titleLayout;

    private int lessonIndex;// 当前课程的索引，传递给回调

    private RangeListener actionListener;

    private View firstDivider;

    private View secondDivider;

    public ParentReciteLessonLocalDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout as children of this LinearLayout, so every
        // later lookup and visibility change acts on this view's own subtree.
        View view = inflater.inflate(R.layout.parent_recite_local_data_item_info, this, true);
        bindViews(view);
    }

    public ParentReciteLessonLocalDataView(Context context) {
        this(context, null);
    }

    private void bindViews(View view) {
        titleLayout = (LinearLayout) view.findViewById(R.id.parent_recite_top_title);
        dayTimeText = (TextView) view.findViewById(R.id.parent_recite_lesson_day_time_short);
        lessonNameText = (TextView) view.findViewById(R.id.parent_recite_lesson_name);
        lessonTimeText = (TextView) view.findViewById(R.id.parent_recite_lesson_time);
        audioGrid = (ParentScrollDisableGridView) view
                .findViewById(R.id.parent_recite_local_audios_detail);
        firstDivider = view.findViewById(R.id.parent_recite_local_data_first_divide_line);
        secondDivider = view.findViewById(R.id.parent_recite_local_data_second_divide_line);

        contentLayout = (LinearLayout) view.findViewById(R.id.parent_recite_local_view_layout);

        audioAdapter = new AudioItemAdapter(context);
        // Step callbacks from the grid items arrive in onStepChanged and onStepFinished below.
        audioAdapter.setListener(this);// 设置本身为监听接口

        // 默认情况为非编辑状态
        audioAdapter.setEditMode(editMode);

        audioGrid.setAdapter(audioAdapter);
    }

    /**
     * The title row and the first divider are always shown or hidden together.
     */
    public void setTitleVisibility(int visiable) {
        titleLayout.setVisibility(visiable);
        firstDivider.setVisibility(visiable);
    }

    public void setContentBackground(int drawableResId) {
        // -1 acts as a "no background" sentinel and falls back to the white color resource; any
        // other value is used as a resource id as given.
        if (drawableResId != -1) {
            contentLayout.setBackgroundResource(drawableResId);
        } else {
            contentLayout.setBackgroundResource(R.color.white);
        }
    }

    public void setSecondDividerVisibility(int visiable) {
        secondDivider.setVisibility(visiable);
    }

    public void setDayTimeText(String text) {
        // Null or empty text is skipped, so the label keeps whatever it showed before.
        if (dayTimeText != null && !StringUtils.isEmpty(text)) {
            dayTimeText.setText(text);
        }
    }

    public void setDayTimeVisibility(int visibility) {
        dayTimeText.setVisibility(visibility);
    }

    public void setLessonNameText(String text) {
        if (lessonNameText != null && !StringUtils.isEmpty(text)) {
            lessonNameText.setText(text);
        }
    }

    public void setLessonTimeText(String text) {
        if (lessonTimeText != null && !StringUtils.isEmpty(text)) {
            lessonTimeText.setText(text);
        }
    }

    public void setAudioItems(List<ParentReciteAudioItemInfo> items) {
        // An empty list only hides the grid; the adapter keeps its previous items, which reappear
        // if a later non-empty call makes the grid visible.
        if (items == null || items.size() == 0) {
            audioGrid.setVisibility(View.GONE);
            return;
        }

        audioGrid.setVisibility(View.VISIBLE);
        audioAdapter.setAudioItems(items);
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStepChanged(int changeTime) {
        if (actionListener != null) {
            actionListener.onRangeChanged(lessonIndex, changeTime);
        }
    }

    @Override
    public void onStepFinished(int finishTime) {
        if (actionListener != null) {
            actionListener.onRangeSelected(lessonIndex, finishTime);
        }
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public RangeListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(RangeListener actionListener) {
        this.actionListener = actionListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Only the adapter flag is updated here; no notifyDataSetChanged follows, so already drawn
        // items change only when the adapter next refreshes them.
        this.editMode = editMode;
        audioAdapter.setEditMode(this.editMode);
    }

}
