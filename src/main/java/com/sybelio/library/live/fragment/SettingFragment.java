/*
 * Shows a camera row checked against the storage permission helper and a microphone row checked
 * against the audio permission helper, each with an info text and a button that opens that
 * permission's settings page. The info texts are refreshed from the helpers when the view is
 * built, on every resume, when the fragment is shown again, and on event 60127 while that event is
 * registered. Below Lollipop the info texts are hidden and only the buttons remain.
 */
package com.sybelio.library.live.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.permission.AudioPermissionHelper;
import com.sybelio.library.live.permission.StoragePermissionHelper;
import com.sybelio.library.live_module.R;

public class SettingFragment extends Fragment implements View.OnClickListener, EventCenter.EventListener {

    private TextView cameraInfo;
    private TextView cameraButton;
    private TextView microInfo;
    private TextView microButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_fragment, container,false);
        // The views are looked up here instead of in onViewCreated because refreshPermissionState,
        // at the end of this method, already writes to them.
        cameraInfo = (TextView) root.findViewById(R.id.live_setting_camera_info);
        cameraButton = (TextView) root.findViewById(R.id.live_setting_camera_bt);
        microInfo = (TextView) root.findViewById(R.id.live_setting_micro_info);
        microButton = (TextView) root.findViewById(R.id.live_setting_micro_bt);
        cameraButton.setBackgroundResource(R.drawable.live_setting_bt_circle);
        cameraButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.live_color_white));
        cameraButton.setOnClickListener(this);
        microButton.setBackgroundResource(R.drawable.live_setting_bt_circle);
        microButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.live_color_white));
        microButton.setOnClickListener(this);

        // Below API 21 both info texts are removed from the layout, but refreshPermissionState
        // still sets their text.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cameraInfo.setVisibility(View.GONE);
            microInfo.setVisibility(View.GONE);
        }

        refreshPermissionState();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshPermissionState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming covers coming back from the settings page opened in onClick, so a permission
        // change made there is picked up.
        refreshPermissionState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 根据权限状态刷新提示文字
    private void refreshPermissionState() {
        // Both helpers are given the hosting activity, so this must only run while the fragment is
        // attached.
        if (!StoragePermissionHelper.isGranted(getActivity())) {
            cameraInfo.setText("");
        } else {
            cameraInfo.setText("");
        }
        if (!AudioPermissionHelper.isGranted(getActivity())) {
            microInfo.setText("");
        } else {
            microInfo.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 去权限管理设置页面
    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view has one id, so each click opens at most one
        // settings page.
        if(v.getId() == R.id.live_setting_camera_bt)
        {
            StoragePermissionHelper.openSettings(getActivity());
        }
        if(v.getId() == R.id.live_setting_micro_bt)
        {
            AudioPermissionHelper.openSettings(getActivity());
        }
    }

    /**
     * Event 60127 reaches onEvent only between a call to this method and the matching
     * unregisterEvents.
     */
    protected void registerEvents() {
        EventCenter.register(60127, this);
    }

    protected void unregisterEvents() {
        EventCenter.unregister(60127, this);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event.id == 60127) {
           refreshPermissionState();
        }
    }
}
