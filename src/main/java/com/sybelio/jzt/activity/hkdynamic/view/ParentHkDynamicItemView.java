/*
 * Renders one homework activity card as a vertical layout. onFinishInflate looks up every child
 * view once after inflation. bindItem fills those views from a ParentHwDynItem and shows or hides
 * each part depending on whether its field is blank. Extra info entries go into a nested list
 * backed by a fresh ParentHwExpAdapter, and setClickListener hooks the card's click layout.
 * bindItem and setClickListener use the views found in onFinishInflate, so the card must come from
 * inflating a layout that declares these ids.
 */
package com.sybelio.jzt.activity.hkdynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.hkdynamic.adapter.ParentHwExpAdapter;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.jzt.view.ListViewForListView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentHkDynamicItemView extends LinearLayout {

    private LinearLayout clickLayout;
    private TextView timeView;
    private TextView typeTitleView;
    private AutoDownloadImgView contentImage;
    private AutoDownloadImgView subjectIcon;
    private TextView statusView;
    private TextView contentView;
    private ListViewForListView extInfoList;
    private TextView btnView;
    private TextView detailBtn;

    private TextView teacherName;
    private AutoDownloadImgView teacherAvatar;

    private ParentHomeworkDynInfo.ParentHwDynItem dynItem;
    private Context context;
    private ParentHwExpAdapter expAdapter;

    public ParentHkDynamicItemView(Context context) {
        super(context, null);
    }

    public ParentHkDynamicItemView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; before this, all view fields are null.
        clickLayout = (LinearLayout) findViewById(R.id.parent_hw_dyma_layout);
        timeView = (TextView) findViewById(R.id.parent_hw_time);
        typeTitleView = (TextView) findViewById(R.id.parent_hk_type_title_name);
        subjectIcon = (AutoDownloadImgView) findViewById(R.id.parent_hw_subject_icon);
        statusView = (TextView) findViewById(R.id.parent_hw_type_title_status);
        contentImage = (AutoDownloadImgView) findViewById(R.id.parent_hw_image_icon);
        contentView = (TextView) findViewById(R.id.parent_hw_item_content);
        extInfoList = (ListViewForListView) findViewById(R.id.parent_hw_item_list_info);

        teacherAvatar = (AutoDownloadImgView) findViewById(R.id.parent_hw_teacher_image);
        teacherName = (TextView) findViewById(R.id.parent_hw_teacher_name);
        btnView = (TextView) findViewById(R.id.parent_hw_btn);
        detailBtn = (TextView) findViewById(R.id.parent_hw_btn_detail);

    }

    /**
     * Every section sets its visibility in each branch, and both buttons are first reset to GONE,
     * so a recycled card shows nothing left over from its previous item. context is stored before
     * the null check because bindExtInfo builds its adapter from it.
     */
    public void bindItem(ParentHomeworkDynInfo.ParentHwDynItem dynItem, Context context, int position, List<ParentHomeworkDynInfo.ParentHwDynItem> parentHwDynItems) {
        this.context = context;
        if (dynItem == null) {
            return;
        }

        this.dynItem = dynItem;
        if (null == this.dynItem) {
            return;
        }

        String type = dynItem.type_name;
        // 更新日期
        if (!StringUtils.isBlank(this.dynItem.show_date)) {
            timeView.setText(this.dynItem.show_date);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
        typeTitleView.setVisibility(View.VISIBLE);
        typeTitleView.setText(this.dynItem.title);
        if (!StringUtils.isBlank(this.dynItem.subject)) {
            // subject is used as an image URL for the subject icon; a blank value hides the icon.
            subjectIcon.loadUrl(this.dynItem.subject);
            subjectIcon.setVisibility(View.VISIBLE);
        } else {
            subjectIcon.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(this.dynItem.top_tag)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(this.dynItem.top_tag);
            if (!StringUtils.isBlank(this.dynItem.top_tag_color)) {
                statusView.setTextColor(Color.parseColor(this.dynItem.top_tag_color));
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the layout, so the header row
            // keeps its shape without a tag.
            statusView.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isBlank(this.dynItem.content)) {
            contentView.setVisibility(VISIBLE);
            // content is parsed as HTML, so markup in it becomes styled text and is not shown as
            // raw tags.
            contentView.setText(Html.fromHtml(this.dynItem.content));
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(this.dynItem.content_img)) {
            contentImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mParams = contentImage.getLayoutParams();
            // The width is the screen width less 60 dp, and the height is that width times a fixed
            // ratio. For example, a 1080 px screen at density 3 gives 1080 - 180 = 900 px wide and
            // (int)(0.37014925 * 900) = 333 px high.
            mParams.width = (int) (ScreenUtils.getScreenWidth() - 60.0f * ScreenUtils.getDensity());
            mParams.height = (int) (0.37014925f * mParams.width);
            contentImage.setLayoutParams(mParams);
            contentImage.loadUrl(this.dynItem.content_img);
        } else {
            contentImage.setVisibility(View.GONE);
        }

        // A null or empty card_ext_info hides the nested list; otherwise bindExtInfo builds a new
        // adapter for it.
        if (null != this.dynItem.card_ext_info && this.dynItem.card_ext_info.size() > 0) {
            extInfoList.setVisibility(VISIBLE);
            bindExtInfo(this.dynItem.card_ext_info);
        } else {
            extInfoList.setVisibility(View.GONE);
        }


        if (!StringUtils.isBlank(this.dynItem.teacher_avatar)) {
            teacherAvatar.loadUrl(this.dynItem.teacher_avatar);
            teacherAvatar.setVisibility(View.VISIBLE);
        } else {
            teacherAvatar.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(this.dynItem.teacher_name)) {
            teacherName.setText(this.dynItem.teacher_name);
            teacherName.setVisibility(View.VISIBLE);
        } else {
            teacherName.setVisibility(View.GONE);
        }

        // 是否有提交作业的按钮
        btnView.setVisibility(View.GONE);
        // Both buttons start hidden, and at most one of them becomes visible below.
        detailBtn.setVisibility(View.GONE);
        // The three listed type names get the plain button. Any other type uses detailBtn, with an
        // arrow drawable at the end when btn_link is set and no drawable otherwise. In every case
        // the text comes from btn_tag, and nothing is shown when btn_tag is blank.
        if (StringUtils.isEqual(this.dynItem.type_name, "OFFLINE_HOMEWORK")
                || StringUtils.isEqual(this.dynItem.type_name, "HOMEWORK_CHECK")
                || StringUtils.isEqual(this.dynItem.type_name, "HOMEWORK_NEW")) {
            if (!StringUtils.isBlank(this.dynItem.btn_tag)) {
                btnView.setText(this.dynItem.btn_tag);
                btnView.setVisibility(View.VISIBLE);
            }
        } else if (!StringUtils.isBlank(this.dynItem.btn_link)) {
            if (!StringUtils.isBlank(this.dynItem.btn_tag)) {
                detailBtn.setText(this.dynItem.btn_tag);
                detailBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.parent_hw_detail_arrow), null);
                detailBtn.setFocusable(false);
                detailBtn.setVisibility(View.VISIBLE);
            } else {
                detailBtn.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtils.isBlank(this.dynItem.btn_tag)) {
                // The drawables are cleared explicitly because a recycled card may still carry the
                // arrow from a linked item.
                detailBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                detailBtn.setText(this.dynItem.btn_tag);
                detailBtn.setVisibility(View.VISIBLE);
            } else {
                detailBtn.setVisibility(View.GONE);
            }
        }
    }

    private void bindExtInfo(List<ParentHomeworkDynInfo.ParentHwExpInfo> extInfos) {
        // 设置Listview的Adapter
        expAdapter = new ParentHwExpAdapter(context);
        // 设置扩展信息
        expAdapter.setExpItems(extInfos);
        extInfoList.setAdapter(expAdapter);
        // 展示
        extInfoList.setVisibility(VISIBLE);
        expAdapter.notifyDataSetChanged();
        extInfoList.setClickable(false);
        // The nested list is made neither clickable nor focusable, so it does not take focus.
        extInfoList.setFocusable(false);
    }

    public void setClickListener(OnClickListener listener) {
        // Attaches to the layout found in onFinishInflate. The adapter's listener therefore
        // receives clicks only on that layout, whose id it switches on.
        clickLayout.setOnClickListener(listener);
    }
}
