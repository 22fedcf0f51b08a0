/*
 * Mirrors a ViewPager for right-to-left layouts while callers keep logical positions. Translation
 * runs both ways through convert. setAdapter wraps the adapter in ReversedAdapter, which builds
 * page count-1-p wherever the pager places page p. setCurrentItem, getCurrentItem and the wrapped
 * page listeners flip positions back. When rtl is false, every override passes positions through
 * untouched.
 */
package com.app.solodroidstreamjson.utils;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that lays its pages out in reverse when the layout direction is RTL, so the first
 * page sits on the right. Callers keep logical positions: setCurrentItem, getCurrentItem and the
 * page change listeners all speak in the adapter's own order.
 */
public class RtlViewPager extends ViewPager {

    private final boolean rtl;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, so a later change of direction only takes effect on a new view.
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Maps a logical position to a physical one and back; the mapping is its own inverse.
     */
    private int convert(int position) {
        // With three pages, logical 0 is physical 2 and 1 stays 1. Without an adapter there is no
        // count, so positions pass through.
        return rtl && getAdapter() != null ? getAdapter().getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter is handed on unwrapped, so clearing the pager works the same in both
        // directions.
        super.setAdapter(rtl && adapter != null ? new ReversedAdapter(adapter) : adapter);
        if (rtl && adapter != null) {
            // ViewPager opens on physical page 0, which here is the last logical page; jumping to
            // convert(0) without animation shows logical page 0 first. The call goes to super so
            // the position isn't flipped twice.
            super.setCurrentItem(convert(0), false);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return convert(super.getCurrentItem());
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the position is flipped; the offset and pixels are passed on as the pager
                // measures them.
                listener.onPageScrolled(convert(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(convert(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Hands the wrapped adapter logical positions for the physical ones the pager asks about.
     */
    private class ReversedAdapter extends PagerAdapter {

        private final PagerAdapter adapter;

        ReversedAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // Same count as the wrapped adapter, so convert, which reads the pager's adapter,
            // flips against the right total.
            return adapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager asks for physical slots; with three pages, slot 0 builds the wrapped
            // adapter's page 2, which puts the first page on the right.
            return adapter.instantiateItem(container, convert(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same flip as instantiateItem, so each page is destroyed under the position
            // it was built for.
            adapter.destroyItem(container, convert(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, convert(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }

}
