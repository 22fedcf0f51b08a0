/*
 * Sets up a two-page tabbed screen. The ViewPager's adapter creates the settings fragment for page
 * 0 and the more-apps fragment for page 1. A TabLayout bound to the pager takes its tab labels
 * from getPageTitle. The adapter's count, item and title methods must agree on the same two
 * positions.
 */
package com.app.solodroidstreamjson.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.fragments.FragmentMoreApps;
import com.app.solodroidstreamjson.fragments.FragmentSettings;
import com.app.solodroidstreamjson.utils.Tools;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the settings and more apps pages as two tabs.
 */
public class ActivityMoreOptions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_more_options);
        Tools.setupToolbar(this, findViewById(R.id.toolbar), getString(R.string.title_more_options), true);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the page off screen stays merely started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the more apps page; getCount of 2 keeps
                // positions to 0 and 1.
                return position == 0 ? new FragmentSettings() : new FragmentMoreApps();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.title_settings : R.string.title_more_apps);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

}
