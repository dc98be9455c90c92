/*
 * Builds a vertical column with one icon row per ItemSlot and keeps each row's selection state in
 * the slot objects it was given. A tap flips the slot's selected flag and reports the new state,
 * with the slot's holder, to the MenuListener. select() and deselect() find rows by holder, set
 * the flag directly and report the change the same way. The WhiteboardLifecycle hooks do nothing.
 */
package com.sybelio.library.live.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybelio.library.live.model.ItemSlot;
import com.sybelio.library.live.widget.whiteboard.WhiteboardLifecycle;
import com.sybelio.library.live_module.R;

import java.util.List;

/**
 * 学生端的悬浮菜单
 */
public class FloatMenu extends LinearLayout implements WhiteboardLifecycle {

    private MenuListener listener;
    private Context context;

    private LayoutParams itemParams;        // 菜单项的布局参数
    private LayoutParams iconParams;        // 菜单图标的布局参数

    private List<ItemSlot> items;           // 需要构建的菜单项

    public FloatMenu(Context context, List<ItemSlot> items) {
        super(context);
        this.context = context;
        // The caller's ItemSlot objects are kept and have their selected flags changed as rows are
        // tapped.
        this.items = items;
        this.setOrientation(VERTICAL);
        buildMenu();
    }

    /**
     * 根据传入的参数构建菜单项
     */
    private void buildMenu() {

        if (itemParams == null) {
            // Zero height with weight 1 splits the column's height evenly; for example, four items
            // in a 400-pixel column get 100 pixels each.
            itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
            itemParams.weight = 1;
            itemParams.gravity = Gravity.CENTER;
        }

        if (iconParams == null) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int iconSize = (int) getResources().getDimension(R.dimen.live_student_float_menu_size);
            iconParams = new LayoutParams(iconSize, iconSize);
        }

        if (items != null && items.size() > 0) {
            for (final ItemSlot slot : items) {

                LinearLayout itemLayout = new LinearLayout(context);
                ImageView imageView = new ImageView(context);

                // The slot's index is used as a drawable resource id, and 0 leaves the icon empty.
                if (slot.index != 0) {
                    imageView.setImageDrawable(context.getResources().getDrawable(slot.index));
                }

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                itemLayout.addView(imageView, iconParams);
                // The tag ties the row back to its slot, which select() and deselect() read.
                itemLayout.setTag(slot);

                addView(itemLayout, itemParams);

                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap toggles the flag, so tapping twice reports true and then false.
                        slot.selected = !slot.selected;

                        if (listener != null) {
                            listener.onMenuChanged(slot.selected, slot.holder);
                        }
                    }
                });
            }
        }
    }

    /**
     * 选中指定的菜单项
     */
    public void select(MenuItem holder) {

        // The loop does not stop at a match: every row whose holder equals the argument is set,
        // and the listener is told even if the row was already selected.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) getChildAt(i);
            ItemSlot slot = (ItemSlot) itemLayout.getTag();

            if (slot.holder.equals(holder)) {
                slot.selected = true;
                if (listener != null) {
                    listener.onMenuChanged(slot.selected, slot.holder);
                }
            }
        }
    }

    /**
     * 反选指定的菜单项
     */
    public void deselect(MenuItem holder) {

        // Works like select(): every matching row is cleared and reported, including rows that
        // were already cleared.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) getChildAt(i);
            ItemSlot slot = (ItemSlot) itemLayout.getTag();

            if (slot.holder.equals(holder)) {
                slot.selected = false;
                if (listener != null) {
                    listener.onMenuChanged(slot.selected, slot.holder);
                }
            }
        }
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onDestroy2() {

    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onMenuChanged(boolean selected, MenuItem holder);
    }

    // 菜单项
    public enum MenuItem {
        HAND_UP,        // 举手
        RANK_LIST,      // 排行榜
        CHAT,           // 聊天
        SETTING,        // 设置
        QUIT,           // 退出
        NULL            // 空
    }
}
