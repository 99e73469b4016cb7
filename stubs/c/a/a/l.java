package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

/** Stand-in for the compat library's AlertDialog (shrunk names), handing on to android.app.AlertDialog. */
public class l extends AlertDialog {

    public final AlertController c_4 = new AlertController(this);

    l(Context context, AlertController.a_2 params) {
        super(context);
        setTitle(params.f);
        setView(params.z);
        setCancelable(params.r);
        if (params.i != null) {
            setButton(BUTTON_POSITIVE, params.i, params.k);
        }
        if (params.l != null) {
            setButton(BUTTON_NEGATIVE, params.l, params.n);
        }
    }

    /** The builder: field a holds the params. */
    public static class a_2 {
        public final AlertController.a_2 a = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(View view) {
            a.z = view;
            return this;
        }

        public a_2 a(boolean cancelable) {
            a.r = cancelable;
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.l = text;
            a.n = listener;
            return this;
        }

        public l a() {
            return new l(context, a);
        }
    }
}
