/*
 * Offers three actions: adding a child by account in ParentAddChildActivity, opening a binding web
 * page in ParentCommonWebViewActivity, or showing a hint dialog through AddChildManager. The web
 * page's path depends on AddChildManager's isConfirmed flag, read at the moment the button is
 * pressed. Each action except the add button's navigation logs an event, as does opening the
 * screen. Closing or tapping outside the fields hides the soft keyboard, as in the other add-child
 * screens.
 */
package com.sybelio.jzt.activity.user.addchild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.library.views.AutoDownloadImgView;

public class ParentHasChildSelectActivity extends MyBaseActivity implements View.OnClickListener {

    private CommonHeaderView headerView;
    private TextView addButton, noAddButton, titleInfoView;
    private static String SUCCESS_TAG = "success";
    private AutoDownloadImgView avatarView;
    private TextView nameView;
    /**
     * Same string value as ParentAddChildActivity.FORM_FUNC_KEY.
     */
    public static final String KEY_FORM_FUNC = "KEY_FORM_FUNC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_has_child_select);
        initViews();
        // The open event is logged after the views are built, whereas the sibling screens log it
        // first.
        EventLogger.logEventSlots("m_f1kSDnHG", "o_ELY7JF1e", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.parent_add_head_view);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        headerView.setCenterTitle("");
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                // Only header click id 0 closes the screen.
                if (id == 0) {
                    finish();
                }
            }
        });

        addButton = (TextView) findViewById(R.id.parent_add_btn);
        noAddButton = (TextView) findViewById(R.id.parent_no_add_btn);
        titleInfoView = (TextView) findViewById(R.id.parent_add_select_title_info);
        addButton.setOnClickListener(this);
        noAddButton.setOnClickListener(this);
        titleInfoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.parent_add_btn:
                EventLogger.logEventSlots("m_f1kSDnHG", "o_pDuTHuTc", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                Intent toLogin = new Intent(ParentHasChildSelectActivity.this, ParentAddChildActivity.class);
                // Started without the FORM_FUNC extra, so ParentAddChildActivity reads null for
                // it. This screen stays open underneath.
                startActivity(toLogin);
                break;
            case R.id.parent_no_add_btn:
                //显示未绑定引导页
                Intent toBinding = new Intent(this, ParentCommonWebViewActivity.class);
                // isConfirmed picks isBindPhone=true or isBindPhone=false; isFromNative=true is
                // sent either way. The value is a relative path given to the web activity under
                // "load_url".
                toBinding.putExtra("load_url", AddChildManager.getInstance().isConfirmed()?
                        "/view/mobile/parent/binding_child/index.vpage?isBindPhone=true&isFromNative=true":
                        "/view/mobile/parent/binding_child/index.vpage?isBindPhone=false&isFromNative=true");
                EventLogger.logEventSlots("m_f1kSDnHG", "o_0ktdeT7N", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                startActivity(toBinding);
                break;
            case R.id.parent_add_select_title_info:
                EventLogger.logEventSlots("m_f1kSDnHG", "o_uBVUK83G", new String[]{ParentLoginRequestManager.Companion.showLoadingDialog()});
                // The dialog title is a literal string, the body comes from a string resource, and
                // this activity is the context.
                AddChildManager.getInstance().showHintDialog(this, "什么是星桥学习账号?", this.getString(R.string.parent_17zuoye_hint));
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard through the decor view's token before closing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only touches that no view consumed reach here; ACTION_DOWN hides the keyboard for
        // whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
