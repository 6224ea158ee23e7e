// Stand-in for AppCompatResources: getDrawable.
package d.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {
    public static Drawable b(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
