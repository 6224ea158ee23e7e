/*
 * Supplies the four chart pages to a ViewPager, one ChartFragment per period, and gives each page
 * its title. getItem creates the pages. instantiateItem and destroyItem keep a sparse map from
 * position to each fragment currently instantiated.
 */
package app.analysis;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.gallatia.miniloto.R;

public class ChartPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The order matches the positions 0 to 3 in getItem, and the length of this array is the page
     * count.
     */
    public static final String[] TAB_TITLES = {"10", "20", "40", "100",};
    public static final int TAB_COUNT = TAB_TITLES.length;

    public final Context context;
    public final SparseArray<Fragment> fragments;

    public ChartPagerAdapter(FragmentManager fm, Context context) {
        // Only the visible page reaches the resumed state, so banners on off-screen chart pages
        // are not resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int pos) {
        // Any position outside 1 to 3, including 0, gets the "10" page.
        switch (pos) {
            case 3:
                return ChartFragment.newInstance("100");
            case 2:
                return ChartFragment.newInstance("40");
            case 1:
                return ChartFragment.newInstance("20");
            default:
                return ChartFragment.newInstance("10");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab string is a format pattern; at position 2, for example, "40" is inserted into
        // it.
        return String.format(context.getResources().getString(R.string.chart_tab_nodraw), TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held for this position or else one from getItem, and
        // either one is recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super, so the map never holds a page that is being torn
        // down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

}
