/*
 * Hosts the chart pager and its tab strip, and tracks the current period tab in currentTag. The
 * starting tag comes from the arguments and is read in both onAttach and onCreate.
 * onActivityCreated looks up the ViewPager and TabLayout in the activity, attaches a
 * ChartPagerAdapter built on the child fragment manager, draws dividers between the tabs and tags
 * each tab. onDestroy removes every child fragment through the saved child manager.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.miniloto.R;

import java.util.List;

public class ChartTabFragment extends Fragment {

    /**
     * Runs parallel to the pager's titles: index i tags tab i, so tab 2 gets "40".
     */
    public static final String[] TAB_TAGS = {"10", "20", "40", "100",};

    public String currentTag;
    /**
     * Set in onActivityCreated; if that never ran, this stays null and onDestroy skips the
     * removal.
     */
    public FragmentManager fragmentManager;

    public View rootView;
    public Activity activity;
    public ChartPagerAdapter pagerAdapter;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
        Bundle bundle = this.mArguments;
        if (bundle != null) {
            currentTag = this.mArguments.getString("currentTag");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.mArguments;
        if (bundle != null) {
            currentTag = this.mArguments.getString("currentTag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chart_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        // Save the fragment manager for destroy the child fragment manually
        fragmentManager = getChildFragmentManager();

        //Setup ViewPager and PagerAdapter.
        ViewPager viewPager = activity.findViewById(R.id.stat_viewpager);
        pagerAdapter = new ChartPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);

        //Give the TabLayout the ViewPager.
        TabLayout tabLayout = activity.findViewById(R.id.stat_tab);
        // The first child of a TabLayout is the strip that holds the tab views, so dividers set on
        // it fall between the tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.AnalysisGrey));
        // A 1 by 1 grey drawable gives a divider one pixel wide, inset 15 pixels at top and bottom
        // by the padding.
        drawable.setSize(1, 1);
        linearLayout.setDividerDrawable(drawable);
        linearLayout.setDividerPadding(15);

        // This creates one tab per adapter page, four here, so TAB_TAGS covers every index in the
        // loop below.
        tabLayout.setupWithViewPager(viewPager);

        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.tag = TAB_TAGS[index];
            }
        }

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // Each tag was set to a String in the loop above, so this cast holds for these
                    // tabs.
                    currentTag = (String) tab.tag;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // Register the tab listener only once
        if (!tabLayout.selectedListeners.contains(tabListener)) {
            tabLayout.selectedListeners.add(tabListener);
        }
    }

    @Override
    public void onDestroy() {
        // Destroy all the child fragments manually
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (!fragmentList.isEmpty()) {
                // A single transaction removes all of them, and commitNow applies it at once,
                // before super.onDestroy tears the fragment down.
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                for (Fragment fragment : fragmentList) {
                    fragmentTransaction.remove(fragment);
                }
                fragmentTransaction.commitNow();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbind the reference to rootView
        if (rootView != null) {
            rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
