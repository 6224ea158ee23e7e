/*
 * Builds the two-tab analysis screen. It attaches an AnalysisPagerAdapter, backed by the child
 * fragment manager, to the ViewPager and draws thin grey dividers between the tabs. It then links
 * the TabLayout to the pager, tags each tab and stores the selected tab's tag in currentTag.
 * currentTag starts from the "currentTag" argument, which is read in both onAttach and onCreate.
 * The pager and tab views are looked up on the host activity, not on this fragment's own view.
 */
package app.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.miniloto.R;

public class AnalysisTabFragment extends Fragment {
    /**
     * Index-aligned with the pager's page positions; the tagging loop covers only this many tabs.
     */
    public static final String[] TAB_TAGS = new String[]{"hotcool", "oddeven"};

    public AppCompatActivity host;
    public AnalysisPagerAdapter pagerAdapter;
    public Context context;
    /**
     * Starts as the "currentTag" argument (null when absent) and is replaced only when the user
     * selects a tab.
     */
    public String currentTag;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        this.host = (AppCompatActivity) this.getActivity();
        this.context = context;
        if (this.mArguments != null) {
            this.currentTag = this.mArguments.getString("currentTag");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.mArguments != null) {
            this.currentTag = this.mArguments.getString("currentTag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return inflater.inflate(R.layout.fragment_analysis_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
        this.setHasOptionsMenu(true);
        // Lookups go through the activity's view hierarchy, so they return the first views there
        // with these ids.
        ViewPager viewPager = host.findViewById(R.id.analysis_viewpager);
        // Uses the child manager, so the page fragments are nested inside this fragment and follow
        // its lifecycle.
        pagerAdapter = new AnalysisPagerAdapter(this.context, this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = host.findViewById(R.id.analysis_tab);
        // Child 0 of the TabLayout is the strip LinearLayout that holds the tab views, so the
        // dividers are drawn between the tabs.
        LinearLayout pagerTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        pagerTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        GradientDrawable divider = new GradientDrawable();
        divider.setColor(getResources().getColor(R.color.AnalysisGrey));
        // The divider has no intrinsic size of its own, so a 1x1 size makes a 1 px line. The
        // padding of 20 px shortens it at the top and bottom.
        divider.setSize(1, 1);
        pagerTabStrip.setDividerDrawable(divider);
        pagerTabStrip.setDividerPadding(20);
        // This creates the tabs from the adapter's page titles, so the tags must be set after this
        // call, not before.
        tabLayout.setupWithViewPager(viewPager);
        // tag each tab so the selected one can be remembered
        for (int i = 0; i < TAB_TAGS.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The null check covers the case where the adapter yields fewer tabs than there are
            // tags.
            if (tab != null) {
                tab.tag = TAB_TAGS[i];
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener is added only after setupWithViewPager has selected the first tab,
                // so that initial selection does not update currentTag.
                currentTag = (String) tab.tag;
            }
        };
        if (!tabLayout.selectedListeners.contains(listener)) {
            tabLayout.selectedListeners.add(listener);
        }
    }

    @Override
    public void onDetach() {
        mCalled = true;
        this.host = null;
    }
}
