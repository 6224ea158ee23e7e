// Stand-in for ContextCompat: getColor.
package d.i.c;

import android.content.Context;

public final class a {
    public static int b(Context context, int resId) {
        return context.getColor(resId);
    }
}
