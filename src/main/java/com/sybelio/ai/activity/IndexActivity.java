/*
 * Home screen of the course area: on resume it fetches course info, then shows either a purchase
 * web page or two tabs, a learn tab and a map tab, switched by a radio group. The tabs are built
 * only once camera, storage and audio permissions are granted, so initFragments runs from one of
 * three places: right after the response if all are already granted, from the permission result
 * for request code 910, or from onResume once they appear. initFragments reuses fragments the
 * fragment manager restored by tag and, with saved state, reselects the last tab. Checking a radio
 * button then shows its fragment through switchFragment, which keeps added fragments and only
 * hides and shows them.
 */
package com.sybelio.ai.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sybelio.ai.api.CourseInfoResponse;
import com.sybelio.ai.api.OptionalUnitRequest;
import com.sybelio.ai.bean.CourseInfo;
import com.sybelio.ai.fragment.AiWebViewFragment;
import com.sybelio.ai.fragment.LearnFragment;
import com.sybelio.ai.navigation.AiNavigator;
import com.sybelio.ai.view.UserNameDialog;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PermissionUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends MyBaseFragmentActivity implements RadioGroup
        .OnCheckedChangeListener {

    public static final String ORIGIN_EXTRA = "origin";

    /**
     * Bundle key for the selected tab's radio button id, saved in onSaveInstanceState and read
     * back in initFragments.
     */
    private static final String LAST_SELECT_TAG_KEY = "last_select_fragment_tag";

    private LinearLayout indexLayout;
    private FrameLayout buyContentLayout;
    private RadioGroup tabGroup;
    /**
     * The checked radio button id, which is also the key into fragments and the fragment tag; 0
     * until a tab is chosen.
     */
    private int selectedTabId = 0;
    private CustomErrorInfoView errorInfoView;
    /**
     * Set only on the course tabs path; the purchase path leaves it false.
     */
    private boolean contentLoaded;
    private String origin;
    /**
     * Maps tab radio ids to their fragments; it stays empty until initFragments runs, and onResume
     * reads that as tabs still to be built.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private Fragment currentFragment;
    private CourseInfo courseInfo;
    /**
     * Kept from onCreate so that initFragments, which runs later and asynchronously, can restore
     * the previous tab.
     */
    private Bundle savedState;

    public static void start(Context context, String origin) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra(ORIGIN_EXTRA, origin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startPageStatistics("IndexActivity");
        super.onCreate(savedInstanceState);
        origin = getIntent().getStringExtra(ORIGIN_EXTRA);
        setContentView(R.layout.activity_ai_index);
        savedState = savedInstanceState;

        indexLayout = (LinearLayout) findViewById(R.id.ai_index);
        buyContentLayout = (FrameLayout) findViewById(R.id.ai_index_buy_content);

        tabGroup = (RadioGroup) findViewById(R.id.ai_rg);
        tabGroup.setOnCheckedChangeListener(this);

        errorInfoView = (CustomErrorInfoView) findViewById(R.id.ai_error_info_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries on each resume until the course tabs have loaded once; the purchase page never
        // sets contentLoaded, so it is fetched again on every resume. Tabs held back by a denied
        // permission are built once it has been granted (in the settings).
        if (!contentLoaded) {
            loadCourseInfo();
        } else if (fragments.size() == 0 && PermissionUtils.hasPermissions(this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)) {
            initFragments(courseInfo);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isActivityDestroyed() {
        // isDestroyed exists only from API 17, so older devices always get false here and rely on
        // isFinishing alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed();
    }

    private void loadCourseInfo() {
        errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
        RequestDispatcher.dispatch(new OptionalUnitRequest(null), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!isFinishing() && !isActivityDestroyed()) {
                    if (response != null) {
                        CourseInfoResponse data = (CourseInfoResponse) response;
                        courseInfo = data.getCourseInfo();
                        if (courseInfo != null) {
                            // "401" shows the purchase page instead of the course tabs
                            if ("401".equals(courseInfo.getData())) {
                                indexLayout.setVisibility(View.GONE);
                                buyContentLayout.setVisibility(View.VISIBLE);
                                // The origin from the launching intent is appended as a query
                                // parameter; a missing extra becomes the text "null" through
                                // string concatenation.
                                String url = AiNavigator.adUrl + "?origin=" + origin;
                                CommonWebViewFragment fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("load_url", url);
                                fragment.setArguments(bundle);

                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                // replace removes whatever is in the container first, so a
                                // purchase response on each resume swaps in a new page instead of
                                // stacking pages.
                                transaction.replace(R.id.ai_index_buy_content, fragment, "aiBuy");
                                transaction.show(fragment).commitAllowingStateLoss();
                            } else {
                                contentLoaded = true;
                                indexLayout.setVisibility(View.VISIBLE);
                                buyContentLayout.setVisibility(View.GONE);
                                // Fragments are built now only if all three permissions are
                                // already granted; otherwise initFragments runs from
                                // onRequestPermissionsResult with request code 910, or from
                                // onResume once they are granted.
                                if (PermissionUtils.requestPermissions(IndexActivity.this,
                                        new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.RECORD_AUDIO
                                        },
                                        910)) {
                                    initFragments(courseInfo);
                                }
                            }
                            // Runs on both paths and hides the overlay; a null courseInfo skips
                            // it, so the loading state stays shown.
                            showLoadState(true, null);
                        }
                    }
                }
            }

            @Override
            public void onError3(int code, String message) {
                if (!isFinishing() && !isActivityDestroyed()) {
                    // An empty server message is replaced by the generic parse error text.
                    if (StringUtils.isEmpty(message)) {
                        message = getString(R.string.error_data_parse);
                    }
                    showLoadState(false, message);
                }
            }
        });
    }

    /**
     * Opens the name dialog only when the user name is null or empty; it is checked at the start
     * of each initFragments run.
     */
    private void checkUserName() {
        if (TextUtils.isEmpty(courseInfo.getUserName())) {
            new UserNameDialog(this).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected tab id; initFragments reads it back only when the activity was
        // recreated with state.
        outState.putInt(LAST_SELECT_TAG_KEY, selectedTabId);
    }

    private void initFragments(CourseInfo data) {
        checkUserName();
        // Fragment tags are the radio ids as strings, the same tags switchFragment uses when
        // adding, so after recreation these lookups return the restored fragments and only missing
        // ones are created below.
        fragments.put(R.id.ai_tab_study, getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_study + ""));
        fragments.put(R.id.ai_tab_map, getSupportFragmentManager().findFragmentByTag(R.id.ai_tab_map + ""));
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.valueAt(i) == null) {
                switch (fragments.keyAt(i)) {
                    case R.id.ai_tab_study:
                        // The learn tab gets the loaded course info, with null passed as the first
                        // argument.
                        fragments.setValueAt(i, LearnFragment.create(null, data));
                        break;
                    case R.id.ai_tab_map:
                        AiWebViewFragment mapFragment = new AiWebViewFragment();
                        Bundle mapBundle = new Bundle();
                        mapBundle.putString("load_url", AiNavigator.mapUrl);
                        mapFragment.setArguments(mapBundle);
                        fragments.setValueAt(i, mapFragment);
                        break;
                }
            }
        }

        // Default tab when there is no saved state.
        selectedTabId = R.id.ai_tab_study;

        // After recreation the restored fragments are already attached, so each is shown or hidden
        // to match the saved tab, and currentFragment is set so switchFragment does not add or
        // show it again.
        if (savedState != null) {
            selectedTabId = savedState.getInt(LAST_SELECT_TAG_KEY);
            currentFragment = fragments.get(selectedTabId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.keyAt(i) == selectedTabId) {
                    transaction.show(fragments.valueAt(i));
                } else {
                    transaction.hide(fragments.valueAt(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }

        // Checking the button triggers onCheckedChanged, which shows the matching fragment.
        tabGroup.check(selectedTabId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedTabId = checkedId;
        // fragments.get returns null for an id with no fragment, and switchFragment ignores null.
        switchFragment(fragments.get(selectedTabId));
    }

    private void switchFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Reselecting the shown tab does nothing; otherwise the old fragment is hidden, the
            // new one is added once under its radio-id tag, and then it is shown.
            if (currentFragment != fragment) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                if (!fragment.isAdded()) {
                    transaction.add(R.id.ai_index_content, fragment, selectedTabId + "");
                }

                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, but the change is lost if the activity is then recreated.
                transaction.show(fragment).commitAllowingStateLoss();
                currentFragment = fragment;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 910) {
            // Collects every denied permission; one denial is enough to skip building the tabs and
            // show the dialog for the denied ones, after which onResume builds the tabs once all
            // are granted.
            boolean success = true;
            List<String> denies = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_DENIED) {
                    success = false;
                    denies.add(permission);
                }
            }
            if (!success) {
                PermissionUtils.showPermissionDialog(this,
                        denies.toArray(new String[denies.size()]));
            } else if (courseInfo != null) {
                initFragments(courseInfo);
            }
        }
    }

    /**
     * Success clears the overlay and its click handler; failure shows the message and turns the
     * error view into a retry button that calls loadCourseInfo.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
            errorInfoView.setOnClickListener(null);
        } else {
            errorInfoView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, message);
            errorInfoView.hideFirstImage(false);
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorInfoView.showState(CustomErrorInfoView.ViewState.LOADING);
                    loadCourseInfo();
                }
            });
        }
    }

}
