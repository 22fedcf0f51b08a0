/*
 * Maps the three bottom-navigation pages to fragments: position 0 gets a channel list, 1 a
 * category list and 2 the favorites. The resume-only-current behavior lets just the visible page
 * reach the resumed state. PAGER_NUMBER sets the page count and has to match the cases in getItem.
 */
package com.app.solodroidstreamjson.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.solodroidstreamjson.fragments.FragmentCategory;
import com.app.solodroidstreamjson.fragments.FragmentChannel;
import com.app.solodroidstreamjson.fragments.FragmentFavorite;

public class NavigationAdapter {

    public static final int PAGER_NUMBER = 3;

    public static class BottomNavigationAdapter extends FragmentPagerAdapter {

        public BottomNavigationAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment instance; FragmentPagerAdapter calls this only when no
            // fragment for the position is already held by the manager.
            switch (position) {
                case 0:
                    return new FragmentChannel();
                case 1:
                    return new FragmentCategory();
                case 2:
                    return new FragmentFavorite();
                default:
                    // getCount keeps the pager within positions 0 to 2, so this branch is not
                    // reached in normal paging.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return PAGER_NUMBER;
        }

    }

}
