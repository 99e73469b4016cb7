package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/** Stand-in for appcompat's AlertController (shrunk names): a dialog's buttons, and a_2 the builder's params. */
public class AlertController {
    private final AlertDialog dialog;

    public AlertController(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public Button a(int whichButton) {
        return dialog.getButton(whichButton);
    }

    /** f title, r cancelable, z custom view, y view layout id, E view-spacing flag, i/k positive and l/n negative text/listener. */
    public static class a_2 {
        public CharSequence f, i, l;
        public boolean r = true, E;
        public View z;
        public int y;
        public DialogInterface.OnClickListener k, n;
    }
}
