package com.sybelio.jzt.fragment;

import android.os.Bundle;

import com.sybelio.jzt.bean.ParentTabInfoList;
import com.sybelio.jzt.parenttab.ParentTabManager;
import com.sybelio.jzt.webkit.fragment.ParentNoTitleWebViewFragment;

import java.util.List;

/**
 * The live tab of the main screen: the web page that the tab settings name for tab 2.
 */
public class ParentLiveFragment extends ParentNoTitleWebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        if (!args.containsKey("load_url")) {
            args.putString("load_url", findTabUrl(String.valueOf(ParentTabManager.TAB_TYPE_TWO)));
        }
        super.onCreate(savedInstanceState);
    }

    private static String findTabUrl(String tabShowId) {
        List<ParentTabInfoList.ParentTabInfo> tabs = ParentTabManager.getInstance().getCachedTabList();
        if (tabs != null) {
            for (ParentTabInfoList.ParentTabInfo tab : tabs) {
                if (tab != null && tabShowId.equals(tab.getTab_show_id())) {
                    return tab.getTab_url();
                }
            }
        }
        return "";
    }
}
