/*
 * Supplies the main screen's five tabs to a ViewPager: one position maps both to a title resource
 * in tabTitles and to a newly created fragment from getItem. instantiateItem and destroyItem keep
 * the fragments SparseArray in step with the fragments the state adapter currently holds, so other
 * code can reach the live fragment for a position.
 */
package app.analysis;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.gallatia.miniloto.R;

/**
 * tabTitles order and the position branches in getItem must stay aligned, because one position selects
 * both the title and the fragment.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter
{
	public static final int[]	tabTitles	={ R.string.tab_latest, R.string.tab_history,
			R.string.tab_analysis, R.string.tab_chart, R.string.tab_draw };

	public static final int	tabCount	= tabTitles.length;

	public final Context		context;

	public final SparseArray<Fragment>	fragments;

	public MainPagerAdapter(Context context, FragmentManager fm)
	{
		// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; pages off
		// screen are held at most in the started state.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

		this.context = context;
		this.fragments = new SparseArray<>();
	}

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment;
		// Any position outside 1 to 4, including 0, falls through to LatestFragment.
		if ( position == 1 )
			fragment = new HistoryFragment();
		else if ( position == 2 )
		{
			fragment = new AnalysisTabFragment();
			Bundle bundle = new Bundle();
			// Each of these tabs receives its starting "currentTag" in the bundle handed to setArguments.
			bundle.putString("currentTag", "hotcool");
			fragment.setArguments(bundle);

		}
		else if ( position == 3 )
		{
			fragment = new ChartTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("currentTag", "10");
			fragment.setArguments(bundle);
		}
		else if ( position == 4 )
			fragment = new DrawFragment();
		else
			fragment = new LatestFragment();

		return fragment;
	}

	@Override
	public int getCount()
	{
		return tabCount;
	}

	public CharSequence getPageTitle(int position)
	{
		// position indexes tabTitles directly, so a value outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException here, unlike getItem, which falls back to LatestFragment.
		return context.getResources().getString(tabTitles[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The superclass may return a fragment restored from saved state without calling getItem,
		// so the map is filled here rather than in getItem.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}
}
