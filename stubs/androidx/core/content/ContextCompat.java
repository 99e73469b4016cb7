package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for androidx.core's ContextCompat. */
public class ContextCompat {
    /**
     * Unlike ContextCompat, which falls back below API 21, this always calls Context.getDrawable,
     * which exists only from API 21.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
