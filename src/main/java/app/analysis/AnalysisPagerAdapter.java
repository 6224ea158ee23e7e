package app.analysis;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import net.gallatia.miniloto.R;

/**
 * Has two pages: position 1 is the odd/even page, and any other position is the hot/cool page.
 */
public class AnalysisPagerAdapter extends d.m.b.w {
    public static final int[] TAB_TITLES = new int[]{R.string.analysis_tab1, R.string.analysis_tab2};
    public static final int TAB_COUNT = TAB_TITLES.length;
    public final Context context;
    public final SparseArray<Fragment> fragments;

    public AnalysisPagerAdapter(Context context, d.m.b.r fm) {
        super(fm, 1);
        this.context = context;
        this.fragments = new SparseArray<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (this.c == null) {
            this.c = new d.m.b.a(this.a_4);
        }

        // The position doubles as the item ID, so each position has a stable tag. A fragment the
        // manager already holds under that tag is reused rather than recreated.
        long itemId = position;
        String tag = d.m.b.w.a(container.getId(), itemId);
        Fragment fragment = this.a_4.I(tag);
        if (fragment != null) {
            // op 7: attach the fragment that is already known to the manager
            this.c.b(new d.m.b.b0.a(7, fragment));
        } else {
            if (position != 1) {
                fragment = new HotCoolFragment();
                Bundle bundle = new Bundle();
                // Both pages are given bDebug false.
                bundle.putBoolean("bDebug", false);
                fragment.B0(bundle);
            } else {
                fragment = new OddEvenFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bDebug", false);
                fragment.B0(bundle);
            }
            this.c.e(container.getId(), fragment, d.m.b.w.a(container.getId(), itemId), 1);
        }

        if (fragment != this.d_5) {
            fragment.D0(false);
            if (this.b_3 == 1) {
                this.c.h(fragment, d.p.e_2.b.STARTED);
            } else {
                fragment.J0(false);
            }
        }
        // fragments mirrors the live pages by position, and destroyItem removes the entry.
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        this.fragments.remove(position);
        Fragment fragment = (Fragment) object;
        if (this.c == null) {
            this.c = new d.m.b.a(this.a_4);
        }
        d.m.b.a transaction = (d.m.b.a) this.c;
        d.m.b.r fragmentManager = fragment.r;
        // A fragment that belongs to another manager cannot be detached through this transaction.
        if (fragmentManager != null && fragmentManager != transaction.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // op 6: detach
        transaction.b(new d.m.b.b0.a(6, fragment));
        // The primary item reference must not outlive the fragment it points to.
        if (fragment.equals(this.d_5)) {
            this.d_5 = null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are valid; any other position throws
        // ArrayIndexOutOfBoundsException.
        return this.context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Tied to TAB_TITLES so every page has a title.
        return TAB_COUNT;
    }
}
