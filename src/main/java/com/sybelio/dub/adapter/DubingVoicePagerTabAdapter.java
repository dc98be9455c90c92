/*
 * Serves a caller-supplied list of DubingVoiceListFragment pages to a tabbed pager and takes each
 * tab title from its fragment's getTitle. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop every page and request it again. instantiateItem sets
 * the saved-state bundle's class loader to the fragment's own class loader, the same way the album
 * pager adapter does.
 */
package com.sybelio.dub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.dub.fragment.DubingVoiceListFragment;

import java.lang.reflect.Field;
import java.util.List;

public class DubingVoicePagerTabAdapter extends FragmentStatePagerAdapter {

    private List<DubingVoiceListFragment> fragments;

    public DubingVoicePagerTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null or empty list is ignored and the previous fragments are kept; no refresh is
     * triggered.
     */
    public void setFragments(List<DubingVoiceListFragment> fragments) {
        if (fragments != null && fragments.size() > 0) {
            this.fragments = fragments;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so setFragments must run before the pager asks for
        // its first page.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles fall back to an empty string until fragments are set.
        return fragments != null ? fragments.get(position).getTitle() : "";
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Object object = super.instantiateItem(container, position);
        Fragment fragment = (Fragment) object;

        try {
            String fieldName = "mSavedFragmentState";
            // When the direct superclass lacks the field, the exception is printed and the
            // fragment is returned as is.
            Field field = fragment.getClass().getSuperclass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                Bundle savedState = (Bundle) field.get(fragment);
                if (savedState != null) {
                    savedState.setClassLoader(fragment.getClass().getClassLoader());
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
}
