/*
 * Supplies the pages and tab titles of a fragment pager. The page count and the titles come from
 * one string array loaded at construction. Each page's fragment is built on demand by the
 * FragmentFactory that a subclass returns from getPageFactory. getItem and getPageTitle are both
 * keyed by position, but positions 0 and 1 read their titles from the opposite array slots.
 * Subclasses must implement getPageFactory; every other override here is final.
 */
package com.drabedex.widget.battery.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drabedex.widget.battery.ValueIds;
import com.drabedex.widget.battery.fragment.switcher.FragmentFactory;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        // Loaded once here: the array's length fixes the page count and its entries are the tab
        // titles, so adding a page means adding a title to this array.
        this.titles = this.context.getResources().getStringArray(ValueIds.pager_titles);
    }

    /**
     * Positions 0 to 3 map to the options, battery info, detail and view fragments; every position
     * of 4 or more gets the content fragment.
     */
    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return getPageFactory().createOptionsFragment();
        } else {
            if (position == 1) {
                return getPageFactory().createBatteryInfoFragment();
            } else {
                if (position == 2) {
                    return getPageFactory().createDetailFragment();
                } else {
                    if (position == 3) {
                        return getPageFactory().createViewFragment();
                    } else {
                        // The pager asks only for positions below getCount, so this branch is
                        // reached only when the titles array has five or more entries.
                        return getPageFactory().createContentFragment();
                    }
                }
            }
        }
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The first two titles are stored in swapped order
        if (position == 0) {
            return titles[1];
        } else {
            if (1 == position) {
                return titles[0];
            } else {
                // Positions 2 and up read the matching slot directly; for example, position 3
                // returns titles[3].
                return titles[position];
            }
        }
    }

    /**
     * Called afresh on every getItem call rather than cached, so each page is built by whatever
     * factory the subclass returns at that moment.
     */
    protected abstract FragmentFactory getPageFactory();
}
