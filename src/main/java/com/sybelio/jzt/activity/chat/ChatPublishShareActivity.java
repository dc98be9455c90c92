/*
 * Hosts the homework-sharing web page in a single fragment. onCreate copies the share settings and
 * the student and group ids from the launching Intent. It then either reuses the fragment the
 * FragmentManager restored under the tag "common_chat_view", or builds a new one through
 * loadFragment. loadFragment derives the page URL from the server base URL plus the ids, and
 * passes it to the fragment as an argument along with the share settings. Resume and pause are
 * reported to the Umeng and JPush SDKs.
 */
package com.sybelio.jzt.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.crypto.MobileMaskUtil;

public class ChatPublishShareActivity extends MyBaseFragmentActivity {

    /**
     * Intent extra keys that callers use to pass the student id and group id, which loadFragment
     * appends to the page URL.
     */
    public static final String STUDENT_ID_KEY = "key_student_id";
    public static final String GROUP_ID_KEY = "key_group_id";

    /**
     * Public, so other code can reach the hosted fragment; it is set either from the restored
     * fragment or by loadFragment.
     */
    public ChatPublishShareFragment fragment;
    private String shareHmPath = "/view/mobile/parent/share_hm";
    /**
     * 分享内容
     */
    private String shareContent = "";

    /**
     * 分享链接
     */
    private String shareUrl = "";

    /**
     * webview url
     */
    private String loadUrl = "";

    /**
     * fragment title
     */
    private String webViewTitle = "";

    /**
     * 分享类型
     */

    private String shareType = "";

    /**
     * 是否显示headView
     */

    private int headViewVisible = 0;

    private String studentId = "";

    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_add_child_detail_layout);
        initViews();
        if (getIntent() != null) {
            // getStringExtra returns null for a missing key, so any of these fields can end up
            // null and be passed on as a null argument; the "" defaults only survive when there is
            // no Intent.
            shareType = getIntent().getStringExtra("share_type");
            shareContent = getIntent().getStringExtra("share_content");
            shareUrl = getIntent().getStringExtra("share_url");
            webViewTitle = getIntent().getStringExtra("key_webview_title");
            headViewVisible = getIntent().getIntExtra("key_head_view_visible", 0);
            studentId = getIntent().getStringExtra(STUDENT_ID_KEY);
            groupId = getIntent().getStringExtra(GROUP_ID_KEY);
        }
        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up by tag instead of a second copy being added on top of it.
        if (savedInstanceState != null) {
            fragment = (ChatPublishShareFragment) getSupportFragmentManager()
                    .findFragmentByTag("common_chat_view");
        }
        if (fragment == null) {
            loadFragment();
        }
    }

    private void initViews() {

    }

    /**
     * Must run after onCreate has read the extras, because it copies those fields into the
     * fragment's arguments.
     */
    private void loadFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragment = new ChatPublishShareFragment();
        Bundle bundle = new Bundle();
        // The URL is the server base plus the share path; sid and then ease_mob_group_id are
        // appended in that order through MobileMaskUtil.appendParam.
        loadUrl = ServerConfig.WEB_BASE_URL + shareHmPath;
        loadUrl = MobileMaskUtil.appendParam(loadUrl, "sid", studentId);
        loadUrl = MobileMaskUtil.appendParam(loadUrl, "ease_mob_group_id", groupId);
        // These argument keys mirror the Intent keys, so the fragment reads the same names the
        // caller sent.
        bundle.putString("load_url", loadUrl);
        bundle.putString("share_type", shareType);
        bundle.putString("share_content", shareContent);
        bundle.putString("share_url", shareUrl);
        bundle.putString("key_webview_title", webViewTitle);
        bundle.putInt("key_head_view_visible", headViewVisible);
        fragment.setArguments(bundle);
        // This tag is the one onCreate searches for on recreation; changing one requires changing
        // the other.
        fragmentTransaction.add(R.id.parent_add_child_detail_fragment, fragment, "common_chat_view");
        fragmentTransaction.addToBackStack("common_chat_view");
        // commitAllowingStateLoss commits even if the activity state has already been saved; in
        // that case the transaction may be lost on restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume report to Umeng and JPush is paired with the onPause report below so the
        // SDKs can track the page session.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
