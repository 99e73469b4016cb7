package a.a.a;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the app's message helper (shrunk names): shows a text in a dialog with an OK button. */
public class b_2 {
    public static void c(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
