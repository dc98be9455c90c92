package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.model.DubbingHistoryItem;
import com.sybelio.dub.util.TimeFormatter;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.List;

/**
 * 我的配音列表的一项：封面、名称、时间、是否作业/合成完成；编辑时可勾选删除，未发布的可发布
 */
public class DubingVoiceListItemView extends RelativeLayout {

    public ImageView mbtnDelSelect;
    public TextView mbtnPublish;
    private AutoDownloadImgView mivVideoImg;
    private TextView mtvVideoTitle;
    private TextView mtvVideoTime;
    private View mivHomeworkIcon;
    private View mvSynthesise;

    private DubbingHistoryItem item;
    private List<DubbingHistoryItem> selectedVoices;

    public DubingVoiceListItemView(Context context) {
        super(context);
    }

    public DubingVoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mbtnDelSelect = (ImageView) findViewById(R.id.dubing_voice_item_select_btn);
        mbtnPublish = (TextView) findViewById(R.id.dubing_publish_btn);
        mivVideoImg = (AutoDownloadImgView) findViewById(R.id.dubing_video_img);
        mtvVideoTitle = (TextView) findViewById(R.id.dubing_video_title);
        mtvVideoTime = (TextView) findViewById(R.id.dubing_video_time);
        mivHomeworkIcon = findViewById(R.id.dubing_is_homework_icon);
        mvSynthesise = findViewById(R.id.dubing_is_synthesise);
    }

    /**
     * @param category "true" 为已发布页，"false" 为未发布页（未发布的才显示发布按钮）
     */
    public void bindData(DubbingHistoryItem item, String category, boolean selectMode, List<DubbingHistoryItem> selectedVoices) {
        this.item = item;
        this.selectedVoices = selectedVoices;
        mtvVideoTitle.setText(item.getDubbingName());
        mtvVideoTime.setText(TimeFormatter.formatDate(item.getCreateTime()));
        mivVideoImg.setImageWithPlaceholder(item.getCoverImg(), R.drawable.dubing_history_item_default_img);
        mivHomeworkIcon.setVisibility(item.isHomework() ? VISIBLE : GONE);
        mvSynthesise.setVisibility(item.isSynthesise() ? GONE : VISIBLE);
        mbtnPublish.setVisibility(!selectMode && "false".equals(category) && item.isSynthesise() ? VISIBLE : GONE);
        mbtnDelSelect.setVisibility(selectMode ? VISIBLE : GONE);
        updateSelectIcon();
    }

    public boolean isDeleteSelected() {
        return selectedVoices != null && selectedVoices.contains(item);
    }

    public void setDeleteSelected(boolean selected) {
        if (selectedVoices == null) {
            return;
        }
        if (selected && !selectedVoices.contains(item)) {
            selectedVoices.add(item);
        } else if (!selected) {
            selectedVoices.remove(item);
        }
        updateSelectIcon();
    }

    private void updateSelectIcon() {
        mbtnDelSelect.setImageResource(isDeleteSelected() ? R.drawable.dubing_voice_select_icon : R.drawable.dubing_voice_unselect_icon);
    }
}
