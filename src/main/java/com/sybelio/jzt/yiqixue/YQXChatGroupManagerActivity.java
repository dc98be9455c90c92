package com.sybelio.jzt.yiqixue;

import android.os.Bundle;
import android.widget.ListView;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.adapter.GroupManagerUserAdapter;
import com.sybelio.jzt.yiqixue.model.Option;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a class group's members (group id from the intent), marking the ones who are muted.
 */
public class YQXChatGroupManagerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xue_group_announcement_activity);
        YQXCommonHeaderView header = (YQXCommonHeaderView) findViewById(R.id.yqx_header_layout);
        header.setCenterTitle("群成员");
        header.setHeaderClickListener(new YQXCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onButtonClick(int viewId) {
                if (viewId == YQXCommonHeaderView.LEFT_BUTTON) {
                    finish();
                }
            }
        });
        final ListView list = (ListView) findViewById(R.id.xue_group_announcement_list);
        String groupId = getIntent().getStringExtra("yqx_key_conversation_id");
        GroupManager.getInstance().fetchGroupMembers(groupId, 0, 100, new ResultCallback<List<YIMFriendProfile>>() {
            @Override
            public void onSuccess(List<YIMFriendProfile> members) {
                List<Option> rows = new ArrayList<>();
                for (YIMFriendProfile member : members) {
                    rows.add(new Option(member.getUserName(), member.getForbid()));
                }
                list.setAdapter(new GroupManagerUserAdapter(YQXChatGroupManagerActivity.this, rows));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
