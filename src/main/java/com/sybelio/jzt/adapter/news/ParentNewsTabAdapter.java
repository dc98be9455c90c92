/*
 * Supplies a fragment pager with one page per news tag, each titled by the tag's name. The page
 * type is chosen from the tag each time the pager asks for a new fragment. A tag with a URL
 * becomes a web view page, a tag with no id becomes a recommend page, and any other tag becomes a
 * normal news page. instantiateItem lets the base class create or restore the fragment. It then
 * uses reflection to point that fragment's saved state bundle at the fragment's own class loader
 * before the fragment is used.
 */
package com.sybelio.jzt.adapter.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.fragment.news.ParentNewsNormalFragment;
import com.sybelio.jzt.fragment.news.ParentNewsRecommendFragment;
import com.sybelio.jzt.webkit.fragment.ParentNoTitleWebViewFragment;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ParentNewsTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference from setTabs, not copied. getCount and getPageTitle treat a null list as
     * empty.
     */
    private List<NewsTag> tabs = new ArrayList<NewsTag>();
    private int currentIndex = 0;

    public ParentNewsTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        NewsTag tag = tabs.get(position);
        String url = tag.getTagUrl();

        Fragment target;
        // The URL check comes first, so a tag with both a URL and an id still opens as a web page.
        // For example, a tag with an empty URL and an empty id gets the recommend fragment with an
        // empty bundle.
        if (!StringUtils.isEmpty(url)) {
            target = new ParentNoTitleWebViewFragment();
            bundle.putString("load_url", url);
            target.setArguments(bundle);
        } else if(StringUtils.isEmpty(tag.getTagId())){
            target = new ParentNewsRecommendFragment();
            target.setArguments(bundle);
        } else {
            target = new ParentNewsNormalFragment();
            bundle.putString("tab_id", tabs.get(position).getTagId());
            target.setArguments(bundle);
        }

        return target;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs != null ? tabs.get(position).getTagName() : "";
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Let the restored state bundle unmarshal with the fragment's class loader
        try {
            // Looks the field up only on the direct superclass of the fragment's class. If that
            // class does not declare it, NoSuchFieldException is thrown, and the catch below
            // leaves the fragment unchanged and still returns it.
            Field mSavedFragmentState = fragment.getClass().getSuperclass().getDeclaredField("mSavedFragmentState");
            if (mSavedFragmentState != null) {
                mSavedFragmentState.setAccessible(true);
                Bundle sfs = (Bundle) mSavedFragmentState.get(fragment);
                if (sfs != null) {
                    sfs.setClassLoader(fragment.getClass().getClassLoader());
                }
                // Resets the accessible flag once the bundle has been read.
                mSavedFragmentState.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void setTabs(List<NewsTag> tabs) {
        this.tabs = tabs;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
