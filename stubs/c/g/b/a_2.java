package c.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the compat library's ContextCompat (shrunk names). */
public class a_2 {
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
