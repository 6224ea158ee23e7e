// Stand-in for AndroidX PreferenceFragmentCompat: makes the manager and asks for the preferences at create;
// lists the screen's preferences once the view is ready, or when MSG_BIND_PREFERENCES comes.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public static final int MSG_BIND_PREFERENCES = 1;

    public PreferenceManager mPreferenceManager;
    /** The screen has preferences to list. */
    public boolean mHavePrefs;
    /** The view is ready. */
    public boolean mInitDone;
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BIND_PREFERENCES) {
                bindPreferences();
            }
        }
    };
    public ListView list;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getContext());
        // AndroidX passes the root key from the fragment's arguments; this always passes null.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This uses a ListView of plain text rows, where AndroidX uses a RecyclerView with a
        // layout for each preference.
        list = new ListView(getContext());
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mHavePrefs) {
            bindPreferences();
        }
        mInitDone = true;
    }

    public void bindPreferences() {
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                mPreferenceManager.mPreferenceScreen.children));
        list.setOnItemClickListener((parent, view, position, id) -> mPreferenceManager.mPreferenceScreen.children.get(position).onClick());
    }
}
