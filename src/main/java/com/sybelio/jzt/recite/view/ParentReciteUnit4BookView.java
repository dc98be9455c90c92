/*
 * One collapsible unit row of a book: a title with an arrow, a lesson list, a divider, and a
 * position marker. setBookAndUnit must be called before bindUnit, which builds a fresh lesson
 * adapter and copies the unit's expanded flag into the view. Clicking the title flips that flag on
 * the tagged unit object itself. Because the flag lives on the data object, the state survives
 * when the row is rebound. setLessonId and setSelectable push values into the current adapter.
 */
package com.sybelio.jzt.recite.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.adapter.BookLessonAdapter;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonInfo;
import com.sybelio.jzt.recite.bean.ParentReciteBookUnitInfo;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentReciteUnit4BookView extends RelativeLayout implements View.OnClickListener {
    private TextView arrowText;

    private TextView nameText;

    private ListView lessonList;

    private BookLessonAdapter lessonAdapter;

    private List<ParentReciteBookLessonInfo> lessons;

    private View titleRow;

    private Animation expandAnim;

    private Animation collapseAnim;

    private boolean statsEnabled = false;

    private View dividerLine;

    private ImageView positionIcon;

    private String bookId;

    private String unitId;

    private String lessonId;

    /**
     * Holds the bookId argument of the latest bindUnit, which is passed to the adapter.
     */
    private String adapterKey;

    private boolean selectable = false;

    /**
     * Set during bindUnit and read by updatePositionIcon to show or hide the marker.
     */
    private boolean isCurrentUnit = false;

    public ParentReciteUnit4BookView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimations();
    }

    public ParentReciteUnit4BookView(Context context) {
        super(context);
        initAnimations();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrowText = (TextView) findViewById(R.id.parent_item_arrow);
        Drawable drawable = getResources().getDrawable(R.drawable.list_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        arrowText.setCompoundDrawables(null, null, drawable, null);
        nameText = (TextView) findViewById(R.id.parent_item_text_name);
        titleRow = findViewById(R.id.parent_recite_item_title);
        titleRow.setOnClickListener(this);
        lessonList = (ListView) findViewById(R.id.parent_recite_lesson_unit_list);
        lessonList.setVisibility(View.GONE);
        dividerLine = findViewById(R.id.line_unit);
        positionIcon = (ImageView) findViewById(R.id.parent_recite_postion);
    }

    public void bindUnit(ParentReciteBookUnitInfo unitInfo, String unitKey,
            boolean needUpgradeDisplayLastUse, String bookId, int position, String bookType) {
        // Each bind replaces the adapter, so values set on the previous adapter are lost; they
        // come back only from the fields passed on below.
        lessonAdapter = new BookLessonAdapter(getContext(), unitKey);
        adapterKey = bookId;
        lessonAdapter.setBookId(adapterKey);
        lessonAdapter.setUnitPosition(position);
        lessonAdapter.setBookType(bookType);
        lessonList.setAdapter(lessonAdapter);
        lessons = unitInfo.getunit_info_list();
        nameText.setText(unitInfo.getunit_cname());

        // Compares the bookId and unitId fields saved by setBookAndUnit, not the bookId parameter,
        // so those fields must be set before this call.
        isCurrentUnit = StringUtils.isEqual(this.bookId, unitId);
        updatePositionIcon();

        // Restores the expanded or collapsed look from the data object. An expanded unit hides its
        // divider and shows the up arrow.
        if (unitInfo.isExpaned()) {
            dividerLine.setVisibility(View.GONE);
            lessonList.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.list_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            arrowText.setCompoundDrawables(null, null, drawable, null);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            lessonList.setVisibility(View.GONE);

            Drawable drawable = getResources().getDrawable(R.drawable.list_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            arrowText.setCompoundDrawables(null, null, drawable, null);
        }

        // Remembered for onClick, which posts an event only when this is true.
        statsEnabled = needUpgradeDisplayLastUse;
        // The unit object is stored as the tag, so onClick changes the same instance that bindUnit
        // reads on the next bind.
        titleRow.setTag(unitInfo);
        lessonAdapter.setLessons(lessons);
        lessonAdapter.setExtraKey(unitId);
        // Passes on the selectable value set earlier, so setSelectable called before binding still
        // reaches the new adapter.
        lessonAdapter.setNeedUpgrade(selectable);
        lessonAdapter.notifyDataSetChanged();
    }

    public void updatePositionIcon() {
        if (isCurrentUnit) {
            positionIcon.setVisibility(View.VISIBLE);
        } else {
            positionIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only a click whose tag is a ParentReciteBookUnitInfo toggles anything; other tags are
        // ignored.
        if (tag instanceof ParentReciteBookUnitInfo) {
            ParentReciteBookUnitInfo info = (ParentReciteBookUnitInfo) tag;
            if (info.isExpaned()) {
                info.setExpaned(false);
                Drawable drawable = getResources().getDrawable(R.drawable.list_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                arrowText.setCompoundDrawables(null, null, drawable, null);
                lessonList.setVisibility(View.GONE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                info.setExpaned(true);
                Drawable drawable = getResources().getDrawable(R.drawable.list_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                arrowText.setCompoundDrawables(null, null, drawable, null);
                lessonList.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                // Event 1201 is posted only when a unit expands and statsEnabled is true;
                // collapsing never posts it.
                if (statsEnabled) {
                    EventCenter.post(new EventCenter.Event(1201));
                }
            }
        }
    }

    private void initAnimations() {
        expandAnim = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnim.setDuration(100);
        expandAnim.setFillAfter(true);

        collapseAnim = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnim.setDuration(100);
        collapseAnim.setFillAfter(true);
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        // lessonAdapter is created in bindUnit, so calling this before the first bind dereferences
        // null.
        this.lessonId = lessonId;
        lessonAdapter.setUnitKey(lessonId);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Unlike setLessonId, this is safe before binding: the value is kept and applied when
        // bindUnit runs.
        if (lessonAdapter != null) {
            lessonAdapter.setNeedUpgrade(this.selectable);
        }
    }

    /**
     * Only stores the ids; they take effect at the next bindUnit.
     */
    public void setBookAndUnit(String bookId, String unitId) {
        this.bookId = bookId;
        this.unitId = unitId;
    }
}
