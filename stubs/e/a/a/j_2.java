// Stand-in for AdColony's AdColonyAdView: a banner view that shows nothing.
package e.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public j_2(Context context) {
        super(context);
    }
}
