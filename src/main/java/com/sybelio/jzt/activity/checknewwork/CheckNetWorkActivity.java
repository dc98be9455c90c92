/*
 * Runs a step-by-step network diagnosis and shows each step's progress as one row of a list. The
 * activity drives NetworkChecker as a chain. Each listener callback updates its row on the UI
 * thread and then starts the next check: network connection, then domain resolve, IP checks, a
 * static page check and finally the CDN node checks. Each step's JSON is gathered into resultJson,
 * and the first non-empty error text is kept in errorMessage. When every CDN node has reported,
 * the collected JSON is shown and sent through NetworkChecker.reportInfo.
 */
package com.sybelio.jzt.activity.checknewwork;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.config.AppConfig;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckNetWorkActivity extends BaseActivity implements NetworkChecker.NetworkCheckListener {
    private ListView listView;
    private CheckItemAdapter adapter;
    private CommonHeaderView headerView;
    private TextView footerView;
    /**
     * First error text of the run. Later steps only fill it while it is still empty, and
     * showResult paints it red in the footer.
     */
    private String errorMessage;

    /**
     * One row per label in NetworkChecker.checkItemLabels. The callbacks address rows by the
     * NetworkChecker state constants used as indexes, so the list must have an entry at each of
     * them.
     */
    private List<NetworkCheckItem> checkItems = new ArrayList<NetworkCheckItem>();    

    NetworkChecker netChecker;
    /**
     * IP list from the domain resolve step, passed unchanged into checkIps.
     */
    private List<String> domains;
    /**
     * Report built up across the steps under check_from, net_type, domain, ip, static_page and
     * static_res, with device info added before it is sent.
     */
    JSONObject resultJson = new JSONObject();
    private String checkFrom = "";

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Records checkFrom first; a JSONException is swallowed and simply leaves the key out.
            resultJson.put("check_from", checkFrom);
        } catch (JSONException e) {
        }

        setContentView(R.layout.common_check_network_activity);
        initViews();
        // Views must exist before the check starts, because the first callback writes into adapter
        // and checkItems.
        startCheck();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.header_view);
        headerView.setLeftVisibility(View.VISIBLE);
        headerView.setCenterTitle("网络检测");
        // Header id 0 closes the screen; other ids are ignored.
        headerView.setOnHeaderClickListener(new CommonHeaderView.HeaderClickListener() {

            @Override
            public void onHeaderClick(int id) {
                switch (id) {
                case 0:
                    finish();
                    break;
                default:
                    break;
                }
            }
        });
        listView = (ListView) findViewById(R.id.teacher_check_list);
        // Null or empty labels leave checkItems empty.
        if (NetworkChecker.checkItemLabels != null && NetworkChecker.checkItemLabels.length > 0) {
            for (String itemLabel : NetworkChecker.checkItemLabels) {
                NetworkCheckItem checkItem = new NetworkCheckItem();
                checkItem.setName(itemLabel);
                checkItems.add(checkItem);
            }
        }
        adapter = new CheckItemAdapter(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (TextView) layoutInflater.inflate(R.layout.common_check_network_listview_footer, null);
        // A second inflation of the footer layout, used as a banner row that appears only while
        // the local proxy is on.
        TextView headerView = (TextView) layoutInflater.inflate(R.layout.common_check_network_listview_footer, null);
        if (ProxyConfig.getInstance().isProxyEnabled()) {
            headerView.setText("本地代理已开启");
            // The header is added before setAdapter, which older ListView versions require.
            listView.addHeaderView(headerView);
        }
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        adapter.setItems(checkItems);
    }

    /**
     * Starts the chain with the connection check and marks the row at index stateIdle as checking
     * at once. The listener is set before the check begins.
     */
    private void startCheck() {
        netChecker = new NetworkChecker(this);
        netChecker.setListener(this);
        netChecker.checkNetworkConnection();
        checkItems.get(NetworkChecker.stateIdle).setState(NetworkCheckItem.STATE_CHECKING);
        adapter.setItems(checkItems);
    }

    @Override
    public void onNetworkChecked(final boolean success, final String message, final JSONObject json,
            final String errorMsg) {
        // runOnUiThread runs the update at once on the UI thread or posts it from any other
        // thread. In both cases the next check below is started by the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkCheckItem item = checkItems.get(NetworkChecker.stateIdle);
                if (success) {
                    item.setState(NetworkCheckItem.STATE_SUCCESS);
                } else {
                    item.setState(NetworkCheckItem.STATE_FAILED);
                }
                item.setDetail(message);
                adapter.setItems(checkItems);
                
                try {
                    resultJson.put("net_type", json);
                } catch (JSONException e) {
                } 
                // This step runs first, so it overwrites errorMessage whenever it has text.
                if (!StringUtils.isEmpty(errorMsg)) {
                	errorMessage = errorMsg;
                }

            }
        });
        // With the environment switch on, pauses the calling thread five seconds before the next
        // step.
        if (ServerConfig.isEnvSwitchOn()) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        // Next link of the chain: domain resolve, reported to onDomainResolved.
        netChecker.checkDomainResolve();
    }

    @Override
    public void onDomainResolved(final boolean success, final String domain, final List<String> ips, final JSONObject json,
            final String errorMsg) {
        // Stored on the calling thread so that checkIps below gets the IPs without waiting for the
        // posted update.
        domains = ips;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkCheckItem item = checkItems.get(NetworkChecker.stateChecking);
                if (success) {
                    item.setState(NetworkCheckItem.STATE_SUCCESS);
                } else {
                    item.setState(NetworkCheckItem.STATE_FAILED);
                }
                // The row detail shows the domain, not the IPs.
                item.setDetail(domain);
                adapter.setItems(checkItems);
                try {
                    resultJson.put("domain", json);
                } catch (JSONException e) {
                }
                // Keeps the earlier error if one was already recorded.
                if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(errorMsg)) {
                	errorMessage = errorMsg;
                }

            }
        });

        // In the test environment, pauses five seconds before the IP checks.
        if (StringUtils.isEqual(AppConfig.getEnvironment(), "test")) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        // IP results come back to onIpsChecked, possibly over several calls.
        netChecker.checkIps(domains);
    }

    /**
     * Called once per batch of IP results. Each call redraws the row's description from that
     * call's details alone. Only the call with last set fixes the row's state, records the ip JSON
     * and marks the static page row as checking.
     */
    @Override
    public void onIpsChecked(final boolean success, final List<CheckNewWorkDetail> details, final JSONObject json,
            final String errorMsg, final boolean last) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, the UI update is dropped, but the next check
                // below still starts on the calling thread.
                if (isFinishing()) {
                    return;
                }
                NetworkCheckItem item = checkItems.get(NetworkChecker.stateSuccess);
                StringBuffer sb = new StringBuffer();
                List<Integer> indexes = new ArrayList<Integer>();
                List<Integer> indexColors = new ArrayList<Integer>();
                // indexes holds line boundaries: 0, plus the text length after each line. Line i
                // therefore spans indexes[i] to indexes[i+1].
                indexes.add(0);
                for (CheckNewWorkDetail o : details) {
                    sb.append("IP:").append(o.getName()).append(" ").append(o.getMessage()).append("\n");
                    indexes.add(sb.length());
                    // The level picks the style: 1 error, 2 warn, anything else OK.
                    indexColors.add(o.getLevel());
                }
                SpannableString str = new SpannableString(sb);

                // With two details, "IP:a ok\n" (8 chars) and "IP:b bad\n" (9 chars), indexes is
                // [0, 8, 17]. With levels 0 and 1, the loop styles [0,8) as OK and [8,17) as
                // error.
                for (int i = 0; i < indexes.size() - 1; i++) {
                    Integer color = indexColors.get(i);
                    if (color == 1) {
                        str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetErrorTextStyle),
                                indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (color == 2) {
                        str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetWarnTextStyle),
                                indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetOKTextStyle),
                                indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                item.setDescription(str);
                if (last) {
                    if (success) {
                        item.setState(NetworkCheckItem.STATE_SUCCESS);
                    } else {
                        item.setState(NetworkCheckItem.STATE_FAILED);
                    }
                    // Opens the next row, which onStaticCheckDone fills, as checking.
                    checkItems.get(NetworkChecker.stateFailure).setState(NetworkCheckItem.STATE_CHECKING);
                    
                    try {
                        resultJson.put("ip", json);
                    } catch (JSONException e) {
                    }
                    if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(errorMsg)) {
                        errorMessage = errorMsg;
                    }
                    
                }
                adapter.setItems(checkItems);
            }
        });
        
        // Only the final IP batch moves the chain on to the static page check.
        if (last) {
            if (StringUtils.isEqual(AppConfig.getEnvironment(), "test")) {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
            }
            netChecker.checkStaticPage();
        }
    }

    /**
     * State shared by the CDN node callbacks: the collected JSON, whether any call failed, whether
     * any succeeded, how many reported isDown, and the groups merged by name.
     */
    private JSONArray staticResults = new JSONArray();
    private boolean staticSuccess = true;
    private boolean staticResolved = false;
    private int finishedStaticCount = 0;
    List<CheckNewWorkGroup> pageResults = new ArrayList<CheckNewWorkGroup>();
    @Override
    public void onStaticCheckDone(final boolean success, final CheckNewWorkGroup group, final JSONObject json,
            final String errorMsg, final boolean last) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                NetworkCheckItem item = checkItems.get(NetworkChecker.stateFailure);

                StringBuffer sb = new StringBuffer();
                List<Integer> indexes = new ArrayList<Integer>();
                List<Boolean> available = new ArrayList<Boolean>();
                indexes.add(0);
                // The text is the group header line followed by one line per detail. Each line is
                // styled OK or error by its own success flag; there is no warn style here.
                sb.append(group.getName()).append(":").append(group.getMessage()).append("\n");
                indexes.add(sb.length());
                available.add(group.isSuccess());
                for (CheckNewWorkDetail o : group.getDetails()) {
                    sb.append(o.getName()).append(" ").append(o.getMessage()).append("\n");
                    indexes.add(sb.length());
                    available.add(o.isSuccess());
                }
                SpannableString str = new SpannableString(sb);

                for (int i = 0; i < indexes.size() - 1; i++) {
                    if (available.get(i)) {
                        str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetOKTextStyle),
                                indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetErrorTextStyle),
                                indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                item.setDescription(str);
                if (last) {
                    if (success) {
                        item.setState(NetworkCheckItem.STATE_SUCCESS);
                    } else {
                        item.setState(NetworkCheckItem.STATE_FAILED);
                    }

                    // Marks the CDN row, which onCdnNodeDone fills, as checking.
                    checkItems.get(NetworkChecker.stateSkipped).setState(NetworkCheckItem.STATE_CHECKING);
                    
                    try {
                        resultJson.put("static_page", json);
                    } catch (JSONException e) {
                    }
                    if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(errorMsg)) {
                        errorMessage = errorMsg;
                    }
                    
                }
                adapter.setItems(checkItems);
            }
        });
        
        if (last) {
            if (StringUtils.isEqual(AppConfig.getEnvironment(), "test")) {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
            }
            // Starts the CDN node checks; onCdnNodeDone may then be called many times.
            netChecker.checkAllCdnNodes();
        }  
    }
    
    /**
     * Each call may add or update one group, and it counts toward completion only when isDown is
     * set. The row text is rebuilt from all groups gathered so far. The run finishes once the
     * isDown count equals NetworkChecker.checkUrls.length.
     */
    @Override
    public void onCdnNodeDone(final boolean success, final CheckNewWorkGroup group, final JSONObject json, final boolean isDown) {
        // The lock covers only the post. The Runnable itself runs later on the UI thread, where
        // all these fields are changed.
        synchronized (this) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (isDown) {
                        finishedStaticCount++;
                    }
                    
                    NetworkCheckItem item = checkItems.get(NetworkChecker.stateSkipped);
                   
                    // A group whose name is already listed replaces that entry's details and keeps
                    // the entry's place, message and success flag. A new name is appended, so
                    // repeated reports for one node do not duplicate lines.
                    if (group != null) {
                        boolean exist = false;
                        for (int k = 0, size = pageResults.size(); k < size; k++) {
                            CheckNewWorkGroup page = pageResults.get(k);
                            if (StringUtils.isEqual(page.getName(), group.getName())) {
                                page.setDetails(group.getDetails());
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            pageResults.add(group);
                        }
                    }
                    
                    StringBuffer sb = new StringBuffer();
                    List<Integer> indexes = new ArrayList<Integer>();
                    List<Boolean> available = new ArrayList<Boolean>();
                    indexes.add(0);
                    // Every group gives a header line followed by its detail lines. available
                    // lines up one-to-one with the spans bounded by indexes.
                    for (final CheckNewWorkGroup g : pageResults) {
                        sb.append(g.getName()).append(":").append(g.getMessage()).append("\n");
                        indexes.add(sb.length());
                        available.add(g.isSuccess());
                        for (CheckNewWorkDetail o : g.getDetails()) {
                            sb.append(o.getName()).append(" ").append(o.getMessage()).append("\n");
                            indexes.add(sb.length());
                            available.add(o.isSuccess());
                        }
                    }
                    SpannableString str = new SpannableString(sb);

                    for (int i = 0; i < indexes.size() - 1; i++) {
                        if (available.get(i)) {
                            str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetOKTextStyle),
                                    indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            str.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this, R.style.network_check_NetErrorTextStyle),
                                    indexes.get(i), indexes.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    item.setDescription(str);

                    // staticSuccess drops to false on any failed call and never returns to true;
                    // staticResolved turns true on any successful call.
                    if (!success) {
                        staticSuccess = false;
                    } else {
                        staticResolved = true;
                    }
                    
                    // A null json is skipped rather than stored.
                    if (json != null) {
                        staticResults.put(json);
                    }
                    
                    // all static resource checks have reported
                    if (finishedStaticCount == NetworkChecker.checkUrls.length) {
                    	// This is an equality check, so the summary runs on the call that brings
                    	// the count to exactly checkUrls.length.
                    	try {
                            resultJson.put("static_res", staticResults);
                            // Device info is added to the report just before it is serialized.
                            LogReporter.addDeviceInfo(resultJson);
                        } catch (JSONException e) {
                        }
                        String tmp = "";
                        if (staticSuccess) {
                            item.setState(NetworkCheckItem.STATE_SUCCESS);
                        } else {
                            item.setState(NetworkCheckItem.STATE_FAILED);
                            // If at least one call succeeded, the failure text is
                            // network_check_parse_static_source_failed; otherwise it is
                            // network_check_static_exception. Either one fills errorMessage only
                            // if no earlier step set it.
                            if (staticResolved) {
                                tmp = getString(R.string.network_check_parse_static_source_failed);
                            } else {
                                tmp = getString(R.string.network_check_static_exception);
                            }
                            if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(tmp)) {
                                errorMessage = tmp;
                            }
                            
                        }
                        
                        
                        // Shows and sends the whole report.
                        showResult(resultJson.toString());
                    }
                    adapter.setItems(checkItems);
                }
            });
        }
    }

    /**
     * Paints errorMessage red in the footer when any step recorded one. It then passes the encoded
     * report to NetworkChecker.reportInfo whether or not there were errors.
     */
    private void showResult(String result) {
        if (!StringUtils.isEmpty(errorMessage)){
        	footerView.setText(errorMessage);
        	footerView.setTextColor(Color.RED);
        	adapter.setItems(checkItems);
        }
        netChecker.reportInfo(StringUtils.encodeForReport(result));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics and push SDK lifecycle hooks, paired with the onPause calls below.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

}
