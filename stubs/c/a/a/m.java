package c.a.a;

import android.app.Activity;

/** Stand-in for the compat library's base activity (shrunk name): a plain android.app.Activity. */
public class m extends Activity {
}
