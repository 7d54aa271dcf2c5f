/*
 * Feeds a ViewPager with pages and tab titles that can be replaced at runtime. setFragments swaps
 * both and then notifies the pager. Item ids follow each fragment's identity, and getItemPosition
 * reports fragments missing from the new list as POSITION_NONE, so the pager drops those pages
 * instead of keeping stale ones.
 */
package app.core.sdk.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签标题的 ViewPager 适配器：{@link #setFragments(List, String[])} 设置各页和标题
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[0];

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments, String[] titles) {
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        // A null titles array becomes an empty one, so getPageTitle never indexes null.
        this.titles = titles == null ? new String[0] : titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its cached fragments by this id, so an identity-based id stops
        // a new fragment at the same position from being mistaken for the old one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than the page list; for example, with 3 pages and 2 titles,
        // position 2 gets a null title.
        return position < titles.length ? titles[position] : null;
    }
}
