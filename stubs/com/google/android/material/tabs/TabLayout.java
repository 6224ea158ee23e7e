// Stand-in for Material Components' TabLayout: a scrollable strip (child 0) of tabs made from a ViewPager's
// page titles; a tab click selects its page and a page change selects its tab, telling the selected-tab listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /** A tab: its tag, its layout and its view. */
    public static class Tab {
        public Object tag;
        public TabLayout parent;
        public final TextView view;

        Tab(TabLayout layout, CharSequence text) {
            parent = layout;
            view = new TextView(layout.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 12, 8, 12);
            view.setOnClickListener(v -> layout.select(this));
        }

        public Tab setIcon(Drawable icon) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final LinearLayout strip;
    public ViewPager pager;
    public Tab selected;
    public int mode = MODE_FIXED;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(new LinearLayout.LayoutParams(mode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, mode == MODE_FIXED ? 1 : 0));
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Each call adds one more page-change listener and keeps the earlier ones, whereas
        // Material removes the listener it added before.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabs.get(position) != selected) {
                    select(tabs.get(position));
                }
            }
        });
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        // A null adapter throws here, whereas Material just clears its tabs.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(this, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view);
        }
        setTabMode(mode);
        select(tabs.get(viewPager.getCurrentItem()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed tabs share the width: the strip is exactly as wide as the layout.
        if (mode == MODE_FIXED && strip.getMeasuredWidth() != getMeasuredWidth()) {
            strip.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(strip.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void select(Tab tab) {
        Tab old = selected;
        selected = tab;
        for (Tab each : tabs) {
            each.view.setBackgroundColor(each == tab ? 0xFFBBDEFB : 0x00000000);
            each.view.setTypeface(null, each == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Each listener here is told of the unselect and then the select before the next listener,
        // whereas Material tells every listener of the unselect before any of the select.
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            if (old == tab) {
                listener.onTabReselected(tab);
            } else {
                if (old != null) {
                    listener.onTabUnselected(old);
                }
                listener.onTabSelected(tab);
            }
        }
        scrollTo(tab.view.getLeft(), 0);
        int position = tabs.indexOf(tab);
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
    }
}
