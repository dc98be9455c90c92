/*
 * Supplies a ViewPager with the pre-built WordFragment pages passed to the constructor, one page
 * per list entry in list order. As a FragmentStatePagerAdapter it lets the FragmentManager save
 * and remove the state of pages that move out of range.
 */
package com.galveren.ienglish.speech.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galveren.ienglish.speech.fragment.WordFragment;

import java.util.List;

public class WordPagerAdapter extends FragmentStatePagerAdapter{
    private List<String> titles;
    private List<WordFragment> fragments;

    public WordPagerAdapter(FragmentManager fm, List<WordFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 获取特定位置页的Fragment
     */

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when titles is null, otherwise the title at the same index as the page.
        return titles == null ? null : titles.get(position);
    }
}
