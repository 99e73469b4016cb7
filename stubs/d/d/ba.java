package d.d;

import android.content.Context;

/** Stand-in for the push notification SDK (shrunk names). There is no push service here: init does nothing. */
public class ba {
    private static a_2 current;

    public enum h { Notification }

    public static a_2 e(Context context) {
        current = new a_2();
        return current;
    }

    public static a_2 i() {
        return current;
    }

    /** The init builder: i display option, f and h_3 flags. */
    public static class a_2 {
        public h i;
        public boolean f, h_3;

        public void a() {
        }
    }
}
