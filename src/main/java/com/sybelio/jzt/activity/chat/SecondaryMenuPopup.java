/*
 * Popup window that lists secondary chat menu items in a single-column grid near an anchor point.
 * The caller supplies the items; the constructor inflates the layout, builds the adapter and logs
 * one exposure event per item. A tap opens the homework trends screen for the stored student,
 * routes the item URL through ParentPageRouter, or only logs, and then closes the popup. showAt
 * toggles the popup, and both showing and dismissing set the activity window alpha to 1.
 */
package com.sybelio.jzt.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.HomeWorkTrendsActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.ParentBottomMenuData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondaryMenuPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    private List<ParentBottomMenuData> menuItems = new ArrayList<ParentBottomMenuData>();

    private GridView gridView;
    private View contentView;
    private ImageView arrowView;

    private Context context;

    private ChatMenuAdapter adapter;

    private String studentId = "";

    /**
     * The context must be an Activity, because showAt and onDismiss cast it to one.
     */
    public SecondaryMenuPopup(Context context, List<ParentBottomMenuData> menuItems, Fragment fragment, String studentId) {
        super(context);
        this.context = context;
        this.menuItems = menuItems;
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.parent_chat_secondary_menu_pop_layout, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets a tap outside the
        // popup or the back key dismiss it; the drawable itself is fully transparent.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        initView(contentView);
        // Assigned after initView, which works because the click listener reads this field only
        // when an item is tapped.
        this.studentId = studentId;
        update();
        setOnDismissListener(this);
    }

    public void initView(View contentView) {
        gridView = (GridView) contentView.findViewById(R.id.parent_chat_secondary_menu_select_gridview);
        arrowView = (ImageView) contentView.findViewById(R.id.parent_menu_arrow);
        adapter = new ChatMenuAdapter(context, menuItems);
        setSingleColumn();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are read from the adapter's list at click time, so position indexes
                // whatever list the adapter currently holds.
                String item_type = adapter.getMenuItems().get(position).getItem_type();
                String item_url = adapter.getMenuItems().get(position).getItem_url();
                // 菜单描述，用于统计
                String item_desc = adapter.getMenuItems().get(position).getItem_desc();

                // Only "homework_report" and an empty type open a page; any other type just logs
                // the tap and dismisses.
                if ("homework_report".equals(item_type)) {
                    Intent intent = new Intent(context, HomeWorkTrendsActivity.class);
                    intent.putExtra("studentId", studentId);
                    context.startActivity(intent);
                } else if (StringUtils.isEmpty(item_type)) {
                    ParentPageRouter.openPage(context, item_url);
                }

                // The tap is logged with the item description before dismissing, whatever the
                // type.
                EventLogger.logEventSlots("m_sQN9Duwp", "o_DTs8UgTN", new String[]{item_desc});

                dismiss();
            }
        });
        // One exposure event is logged per item when the popup is built, not each time it is
        // shown.
        if (menuItems != null && menuItems.size() != 0) {
            for (ParentBottomMenuData menu : menuItems) {
                EventLogger.logEventSlots("m_sQN9Duwp", "o_Hs57j3rd", new String[]{menu.getItem_desc()});
            }
        }
    }

    /**
     * 设置gridview为单列显示
     */
    private void setSingleColumn() {
        gridView.setNumColumns(1);
    }

    /**
     * Calling this while the popup is visible closes it instead, so one button can toggle it.
     */
    public void showAt(View view, int x, int y) {
        if (!isShowing()) {
            setSingleColumn();
            adapter.notifyDataSetChanged();
            // measure(0, 0) measures with unspecified size, so widths and heights are known before
            // the window is shown.
            contentView.measure(0, 0);
            arrowView.measure(0, 0);
            // With BOTTOM|LEFT gravity, x is measured from the left and y from the bottom. For x
            // 500, grid width 300 and arrow height 30, the popup is placed at left 350 with a
            // bottom offset of y + 50, centring the grid on x.
            this.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.LEFT,
                    x - (gridView.getMeasuredWidth() / 2), (y + arrowView.getMeasuredHeight() + 20));
            setWindowAlpha((Activity) context, 1f);
        } else {
            dismiss();
        }
    }

    /**
     * Sets the window alpha and adds FLAG_DIM_BEHIND; every call in this class passes 1f, so the
     * activity stays fully opaque.
     */
    public void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha((Activity) context, 1f);
    }

}
