package com.sybelio.jzt.yiqixue;

import android.os.Bundle;
import android.widget.ListView;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.adapter.YQXGroupAnnouncementListAdapter;
import com.sybelio.jzt.yiqixue.model.Notice2;
import com.sybelio.jzt.yiqixue.view.YQXCommonHeaderView;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.ResultCallback;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a class group's announcements (group id from the intent), newest as the server sends them.
 */
public class XueGroupAnnouncementActivity extends BaseFragmentActivity {

    private YQXGroupAnnouncementListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xue_group_announcement_activity);
        YQXCommonHeaderView header = (YQXCommonHeaderView) findViewById(R.id.yqx_header_layout);
        header.setCenterTitle("通知公告");
        header.setHeaderClickListener(new YQXCommonHeaderView.OnHeaderClickListener() {
            @Override
            public void onButtonClick(int viewId) {
                if (viewId == YQXCommonHeaderView.LEFT_BUTTON) {
                    finish();
                }
            }
        });
        adapter = new YQXGroupAnnouncementListAdapter(this);
        ((ListView) findViewById(R.id.xue_group_announcement_list)).setAdapter(adapter);
        String groupId = getIntent().getStringExtra("yqx_key_conversation_id");
        GroupManager.getInstance().fetchGroupNotices(groupId, 0, new ResultCallback<List<YIMNotice>>() {
            @Override
            public void onSuccess(List<YIMNotice> notices) {
                List<Notice2> rows = new ArrayList<>();
                for (YIMNotice notice : notices) {
                    Notice2 row = new Notice2();
                    row.contents = notice.content;
                    row.time = notice.createTime;
                    row.notified = notice.isReaded;
                    rows.add(row);
                }
                adapter.setAnnouncements(rows);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
