/*
 * Shows a speech-bubble PopupWindow above one of five bottom tabs and remembers it by tab index.
 * showPopup measures the bubble, places text and arrow over the tab's fifth of the screen, shows
 * it from the tab view's message queue and schedules dismissal after 5 seconds; dismissPopup
 * closes it and blanks that tab's bubble text in the tab JSON stored in preferences.
 */
package com.sybelio.jzt.parenttab;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentTabInfoList;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名字：ParentTabPopupManager
 * @类描述：底导弹窗管理类
 */

public class ParentTabPopupManager {
    private static ParentTabPopupManager instance;
    /**
     * One window per tab index; a second popup for the same index replaces the entry, leaving the
     * earlier window out of dismissPopup's reach.
     */
    private Map<Integer, PopupWindow> popupWindows = new HashMap<>();


    public synchronized static ParentTabPopupManager getInstance() {
        if (null == instance) {
            instance = new ParentTabPopupManager();
        }
        return instance;
    }

    public void showPopup(final Activity activity, final View tabView, final int tabIndex, String content) {
        final int screenWith = ScreenUtils.getScreenWidth();
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.parent_tab_popupwindow_show_view, null);
        TextView msg = (TextView) popupView.findViewById(R.id.parent_tab_popup_content);
        ImageView arrow = (ImageView) popupView.findViewById(R.id.parent_tab_popup_arrow);
        msg.setText(content);
        // Spans the screen width, so the bubble's horizontal place comes from margins inside the
        // layout, not from the window's x.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Unspecified measure specs give the natural size before anything is attached; a text
        // wider than the screen is clamped to it.
        popupView.measure(0, 0);
        popupWindow.setOutsideTouchable(false);
        final int popupWidth = msg.getMeasuredWidth();
        final int popupHeight = popupView.getMeasuredHeight();
        int popupWith = popupWidth > screenWith ? screenWith : popupWidth;
        final int[] location = new int[2];
        tabView.getLocationOnScreen(location); // 获取在整个屏幕内的绝对坐标
        //(screenWith/5*(tabIndex-1)+screenWith/5*0.5) 等于0.5*1*screenWith/5,0.5*2.*screenWith/5...
        int x = (tabIndex - 1) * screenWith / 5 + screenWith / 5 / 2 - popupWith / 2;
        // x centres the text over the tab's fifth of the screen, tabIndex counting from 1, then
        // keeps it on screen; width 1080, tabIndex 2 and text 300 px give 216 + 108 - 150 = 174.
        if (x < 0) {
            x = 0;
        } else if ((x + popupWith) > screenWith) {
            x = screenWith - popupWith;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(popupWith, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, 0, 0, 0);
        msg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsArrow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow's left edge is the tab's centre minus 5 dp: 324 px minus 5 dp for width 1080
        // and tabIndex 2.
        int xArrow = screenWith * tabIndex / 5 - screenWith / 5 / 2 - StringUtils.dpToPx(5.0F);
        layoutParamsArrow.setMargins(xArrow, StringUtils.dipToPx(activity, 50 * 0.69f), 0, 0);
        arrow.setLayoutParams(layoutParamsArrow);

        // When finishing, nothing is shown, stored or scheduled.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // location is read now; the window's bottom sits 10 dp below the tab's top edge, since y
        // is that top minus popup height plus 10 dp.
        tabView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(tabView, Gravity.NO_GRAVITY, 0, location[1] - popupHeight + StringUtils.dpToPx(10.0F));
            }
        });
        popupWindows.put(tabIndex, popupWindow);//这里把tabIndex作为map的key存到map里面。
        //popwindow自动消失
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismisses whatever window is stored for this index at that moment; the Handler
                // binds to the calling thread's Looper, so showPopup must run on a Looper thread
                // such as the main thread.
                if (!activity.isFinishing()) {
                    dismissPopup(tabIndex, false);

                }
            }
        }.sendEmptyMessageDelayed(0, 5 * 1000L);
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup(int tabIndex, boolean showAlpha) {
        // Stored bubble text is cleared only when a showing window is actually closed here.
        PopupWindow popupWindow = popupWindows.get(tabIndex);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            clearBubbleContent(tabIndex);
        }
    }

    /**
     * 清除弹窗
     */
    public void clearPopups() {
        // Only forgets stored windows; it dismisses none that are showing.
        popupWindows.clear();
    }

    /**
     * 清除缓存中该tab的弹窗显示内容
     * 已经显示的则不再显示
     */
    public void clearBubbleContent(int tabIndex) {
        // Reparses the stored JSON, blanks the bubble text of element tabIndex - 1 (tabIndex 3
        // means element 2) and writes the whole parsed list back; empty storage or an empty list
        // leaves preferences untouched.
        String rawData = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_tab_info_new", "");
        if (!StringUtils.isEmpty(rawData)) {
            ParentTabInfoResponse response = ParentTabInfoResponse.parseRawData(rawData);
            if (null != response) {
                ParentTabInfoList parentTabInfoList = response.getParentTabInfoList();
                if (null != parentTabInfoList) {
                    List<ParentTabInfoList.ParentTabInfo> list = parentTabInfoList.getTab_list();
                    if (null != list && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ParentTabInfoList.ParentTabInfo tabInfo = list.get(i);
                            if (i == tabIndex - 1 && !StringUtils.isEmpty(tabInfo.getTab_bubble_content())) {
                                tabInfo.setTab_bubble_content("");
                            }
                        }
                        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_tab_info_new", JsonUtils
                                .getGson().toJson(parentTabInfoList));
                    }
                }
            }
        }
    }

}
