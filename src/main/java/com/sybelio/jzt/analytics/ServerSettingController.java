/*
 * Hidden developer panel for choosing the backend server. bind attaches a tap counter to the root
 * view. After enough quick taps, and when ServerConfig allows environment switching, the panel
 * shows the current server from the server_setting array, plus a private IP field for index 3.
 * Picking a server in the dialog, or typing an IP, updates ServerConfig through switchServer.
 * State lives in a singleton, so setRootView must come before bind, and the context last passed to
 * getInstance is used for resources, dialogs and keyboard hiding.
 */
package com.sybelio.jzt.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.view.ServerChoiceDialog;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class ServerSettingController {

    private static ServerSettingController instance;

    /**
     * Start of the current tap window and the number of taps since then, both maintained by
     * countDebugTap.
     */
    private long lastTapTime = 0;
    private int tapCount = 0;

    /**
     * Static and overwritten on every getInstance call; bind's click handler casts it to Activity,
     * so the last caller must pass an Activity.
     */
    private static Context appContext;

    private View rootView;

    private TextView configInfoView;

    private EditText ipEditText;

    private LinearLayout container;

    public synchronized static ServerSettingController getInstance(Context context) {
        if (instance == null) {
            instance = new ServerSettingController();
        }
        appContext = context;
        return instance;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Does nothing without a root view; every tap on the root counts toward unlocking the panel
     * and hides the soft keyboard of the focused view.
     */
    public void bind() {
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    countDebugTap();
                    if (appContext != null) {
                        InputMethodManager imm = (InputMethodManager) appContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusView = ((Activity) appContext).getCurrentFocus();
                        if (focusView != null) {
                            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            });
            initViews();
        }
    }

    private void initViews() {
        // The panel container must hold the config info text and the private IP field, since both
        // are looked up inside it.
        container = (LinearLayout) rootView.findViewById(R.id.servier_type);
        configInfoView = (TextView) container.findViewById(R.id.server_setting_config_info);
        ipEditText = (EditText) container.findViewById(R.id.server_setting_private_ip);
        ipEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character, storing the partial text and re-switching to the saved
                // server, so ServerConfig follows the IP as it is typed; the setText calls
                // elsewhere in this class trigger it too.
                PreferenceUtils.putString("shared_preferences_set", "private_user_ip", s.toString());
                ServerConfig.switchServer(PreferenceUtils.getInt("shared_preferences_set", "setting_server", 1));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupConfigClick();
    }

    private void showServerConfig() {
        if (ServerConfig.isEnvSwitchOn()) {
            // The saved flag, default 1, indexes the server_setting array; index 3 is the entry
            // that shows the private IP field.
            int serverFlag = PreferenceUtils.getInt("shared_preferences_set", "setting_server", 1);
            List<String> servers = Arrays.asList(appContext.getResources().getStringArray(R.array.server_setting));
            container.setVisibility(View.VISIBLE);
            configInfoView.setText(servers.get(serverFlag));
            ipEditText.setVisibility(View.GONE);
            String privateIp = PreferenceUtils.getString("shared_preferences_set", "private_user_ip", "");
            if (serverFlag == 3) {
                ipEditText.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(privateIp)) {
                ipEditText.setText(privateIp);
            }
        }
    }

    private void setupConfigClick() {
        configInfoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picking item n shows its name, shows the IP field only for n equal to 3, refills
                // any saved IP and switches the server to n.
                final List<String> servers = Arrays.asList(appContext.getResources().getStringArray(
                        R.array.server_setting));
                ServerChoiceDialog dialog = new ServerChoiceDialog(appContext, R.style.fillet_dialog_style, false);
                dialog.setOnChoiceListener(new ServerChoiceDialog.OnChoiceListener() {

                    @Override
                    public void onChoice(int position) {
                        configInfoView.setText(servers.get(position));
                        if (position == 3) {
                            ipEditText.setVisibility(View.VISIBLE);
                        } else {
                            ipEditText.setVisibility(View.GONE);
                        }

                        String privateIp = PreferenceUtils.getString("shared_preferences_set", "private_user_ip", "");
                        if (!StringUtils.isEmpty(privateIp)) {
                            ipEditText.setText(privateIp);
                        }
                        ServerConfig.switchServer(position);
                    }
                });

                dialog.setItems(servers);
                dialog.show();
            }
        });
    }

    // 3.5秒内连续点击多次后显示服务器配置
    private void countDebugTap() {
        if (ServerConfig.isEnvSwitchOn()) {
            // The window is measured from the first tap after a gap of more than 3500 ms, and
            // later taps don't move lastTapTime. Tap 1 resets the count to 0, and taps 2 to 7
            // raise it to 6, with a toast on tap 5 when it reads 3. Tap 8, and any later tap
            // inside the window, opens the panel.
            if ((System.currentTimeMillis() - lastTapTime) > 3500) {
                tapCount = 0;
                lastTapTime = System.currentTimeMillis();
            } else {
                if (tapCount >= 6) {
                    showServerConfig();
                } else if (tapCount == 3) {
                    ToastUtil.makeText("(*^__^*)……加油啊,还差几次!!!!", Toast.LENGTH_SHORT).show();
                } else if (tapCount == 15) {
                    ToastUtil.makeText("喝口茶，休息会..真木有了...", Toast.LENGTH_SHORT).show();
                }
                tapCount++;
            }
        }
    }
}
