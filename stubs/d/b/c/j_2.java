// Stand-in for AppCompatActivity: an activity with a fragment manager (n()) that follows its lifecycle, and
// the framework's action bar behind s().
package d.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

public class j_2 extends Activity {
    public final d.m.b.r fragments = new d.m.b.r(this, null);

    /** getSupportFragmentManager */
    public d.m.b.r n() {
        return fragments;
    }

    /** getSupportActionBar */
    public a s() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(2);
        fragments.dispatch(3);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(4);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatch(2);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(0);
        super.onDestroy();
    }
}
