package com.sybelio.jzt.activity.studyself;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentStudyTabInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.config.ConfigListParameter;
import com.sybelio.jzt.config.ParentStudyTabResponse;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.parentstudy.ParentStudyFunAdapter;
import com.sybelio.jzt.view.parentstudy.ParentStudyLearnAdapter;
import com.sybelio.jzt.view.parentstudy.ParentStudyTabCache;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

/**
 * All self-study entries of the selected child (opened by "more" on the home tab): the study
 * functions in a grid and the learning contents in a list; an entry opens its page.
 */
public class ParentStudySelfAppActivity extends MyBaseActivity implements CommonHeaderView.HeaderClickListener {
    private ParentStudyFunAdapter funAdapter;
    private ParentStudyLearnAdapter learnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_study_self_app_activity);
        CommonHeaderView headerView = (CommonHeaderView) findViewById(R.id.parent_study_self_header);
        headerView.setCenterTitle(getString(R.string.parent_use_self_study_title));
        headerView.setOnHeaderClickListener(this);
        GridView funGrid = (GridView) findViewById(R.id.parent_study_self_fun_grid);
        ListView learnList = (ListView) findViewById(R.id.parent_study_self_learn_list);
        funAdapter = new ParentStudyFunAdapter(this);
        learnAdapter = new ParentStudyLearnAdapter(this);
        funGrid.setAdapter(funAdapter);
        learnList.setAdapter(learnAdapter);
        funGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(funAdapter.getItems(), position);
                funAdapter.refreshItem(position);
            }
        });
        learnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(learnAdapter.getItems(), position);
                learnAdapter.refreshItem(position);
            }
        });
        loadData();
    }

    private void loadData() {
        RequestDispatcher.dispatch(new ConfigListParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                ParentStudyTabInfo info = response instanceof ParentStudyTabResponse
                        ? ((ParentStudyTabResponse) response).getParentStudyTab() : null;
                if (info != null) {
                    funAdapter.setItems(info.getSelf_study_config_list());
                    learnAdapter.setItems(info.getLearn_content_config_list());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(ParentStudySelfAppActivity.this, errorCode, message)).show();
            }
        });
    }

    private void openItem(List<ParentStudyTabInfo.ParentStudyItem> items, int position) {
        if (items == null || position >= items.size()) {
            return;
        }
        ParentStudyTabInfo.ParentStudyItem item = items.get(position);
        ParentStudyTabCache.markTypeRead(ParentStudyTabCache.typeInfoKey, item.getConfig_reminding_id());
        if (!StringUtils.isEmpty(item.getConfig_key())) {
            ParentPageRouter.openWebViewByUrl(this, item.getConfig_key());
        }
    }

    @Override
    public void onHeaderClick(int type) {
        if (type == CommonHeaderView.TYPE_LEFT_BUTTON) {
            finish();
        }
    }
}
