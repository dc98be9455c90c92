/*
 * Supplies one DubingAlbumListFragment page per LevelInfo to a tabbed pager, and takes each tab
 * title from the level name. setCategory and setLevels must be called before pages are created,
 * because getItem copies the level and the current category id and name into each new fragment's
 * arguments. instantiateItem points a restored fragment's saved-state bundle at the fragment's
 * class loader before returning it.
 */
package com.sybelio.dub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.dub.fragment.DubingAlbumListFragment;
import com.sybelio.dub.model.LevelInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DubingAlbumPagerTabAdapter extends FragmentStatePagerAdapter {

    private int currentIndex = 0;

    private List<LevelInfo> levels;

    /**
     * These stay empty until setCategory runs, so fragments created earlier receive empty strings.
     */
    private String categoryId = "";
    private String categoryName = "";

    public DubingAlbumPagerTabAdapter(FragmentManager fm) {
        super(fm);
        levels = new ArrayList<>();
    }


    public void setCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (levels != null && levels.size() >= position) {
            Bundle data = new Bundle();
            fragment = new DubingAlbumListFragment();
            LevelInfo level = levels.get(position);
            // putSerializable requires LevelInfo to be Serializable, and the fragment receives the
            // level as part of its argument bundle.
            data.putSerializable("key_level_data", level);
            data.putString("key_category_id", categoryId);
            data.putString("key_category_name", categoryName);
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence levelTitle = "";
        // An out-of-range position or a null list yields an empty title instead of an exception.
        if (levels != null && levels.size() > position) {
            levelTitle = levels.get(position).getLevelName();
        }
        return levelTitle;
    }

    @Override
    public int getCount() {
        return levels != null ? levels.size() : 0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object object = super.instantiateItem(container, position);
        Fragment listFragment = (Fragment) object;

        try {
            String fieldName = "mSavedFragmentState";
            // getSuperclass is applied once, so the field is found only when the fragment's direct
            // superclass declares mSavedFragmentState. Otherwise NoSuchFieldException is caught
            // and printed, and the fragment is returned unchanged.
            Field field = listFragment.getClass().getSuperclass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                Bundle savedState = (Bundle) field.get(listFragment);
                if (savedState != null) {
                    // With the fragment's class loader set, the bundle can unmarshal the app's own
                    // Parcelable or Serializable values when the fragment reads its saved state.
                    savedState.setClassLoader(listFragment.getClass().getClassLoader());
                }
                field.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Stores the list by reference and does not notify the pager, so the caller must call
     * notifyDataSetChanged before a changed count takes effect.
     */
    public void setLevels(List<LevelInfo> levels) {
        this.levels = levels;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
