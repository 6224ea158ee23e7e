// Stand-in for AndroidX PreferenceFragmentCompat: makes the manager (W) and asks for the preferences (L0) at
// create; lists the screen's preferences once the view is ready (b0), or when message 1 comes.
package d.t;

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
import androidx.preference.Preference;

public abstract class f_2 extends Fragment {
    public j_2 W;
    /** The screen has preferences to list. */
    public boolean a0;
    /** The view is ready. */
    public boolean b0;
    public final Handler d0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bindPreferences();
            }
        }
    };
    public ListView list;

    /** onCreatePreferences */
    public abstract void L0(Bundle savedInstanceState, String rootKey);

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        W = new j_2(p());
        L0(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(p());
        return list;
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        if (a0) {
            bindPreferences();
        }
        b0 = true;
    }

    public void bindPreferences() {
        list.setAdapter(new ArrayAdapter<>(p(), android.R.layout.simple_list_item_1, W.g.children));
        list.setOnItemClickListener((parent, view, position, id) -> W.g.children.get(position).onClick());
    }
}
