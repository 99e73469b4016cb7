package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for appcompat's AppCompatActivity: a plain android.app.Activity. */
public class AppCompatActivity extends Activity {
}
