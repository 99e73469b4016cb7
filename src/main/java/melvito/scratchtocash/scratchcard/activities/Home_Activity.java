/*
 * Home screen with three image buttons: money, payment history and share. A tap first calls
 * highlightButton, then either shows a loaded interstitial and swaps its listener, or starts the
 * target activity directly and shows a StartApp ad. On first launch, when the "agreed" preference
 * is false, onCreate also opens a privacy dialog that cannot be cancelled. The banner and
 * interstitial are created in onCreate and destroyed in onDestroy. reloadInterstitialAd reloads
 * the same interstitial object and restores HomeAdListener.
 */
package melvito.scratchtocash.scratchcard.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.scratch.listeners.HomeAdDismissListener;
import app.scratch.listeners.HomeAdListener;
import app.scratch.listeners.HomeCheckedListener;
import app.scratch.listeners.HomeDialogClickListener;
import app.scratch.listeners.HomeHistoryAdListener;
import app.scratch.listeners.HomeResetRunnable;
import app.scratch.listeners.HomeWebViewClient;
import app.scratch.listeners.PrivacyDialogClickListener;

import melvito.scratch.guru.R;

public class Home_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to true by the first back press; while it is true, the next press exits. It is cleared
     * only outside this class, by whatever the posted runnable does.
     */
    public boolean backPressedOnce = false;
    /**
     * Read from the "agreed" preference in onCreate. It is used only to decide whether the privacy
     * dialog is shown.
     */
    public boolean privacyAccepted;
    /**
     * One instance per activity, created in onCreate. Its listener changes over time:
     * HomeAdListener at first and after reloadInterstitialAd, and a navigation-specific listener
     * once the ad is shown.
     */
    public InterstitialAd interstitialAd;
    public com.facebook.ads.AdView bannerAd;
    public ImageView moneyButton, paymentHistoryButton, shareButton;

    /**
     * Gives exactly one button its click_ drawable and the other two their un_click_ drawables.
     * For example, 2 highlights payment history. Any value other than 1, 2 or 3 changes nothing.
     * The buttons must already be found, so this only works after onCreate's findViewById calls.
     */
    public final void highlightButton(int i) {

        switch (i) {
            case 1:
                moneyButton.setBackgroundResource(R.drawable.click_money);
                paymentHistoryButton.setBackgroundResource(R.drawable.un_click_rate);
                shareButton.setBackgroundResource(R.drawable.un_click_share);
                break;

            case 2:
                moneyButton.setBackgroundResource(R.drawable.un_click_money);
                paymentHistoryButton.setBackgroundResource(R.drawable.click_rate);
                shareButton.setBackgroundResource(R.drawable.un_click_share);
                break;

            case 3:
                moneyButton.setBackgroundResource(R.drawable.un_click_money);
                paymentHistoryButton.setBackgroundResource(R.drawable.un_click_rate);
                shareButton.setBackgroundResource(R.drawable.click_share);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // A second press inside the window falls through to the default back handling, which
            // finishes the activity.
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // A Handler created on the main thread runs HomeResetRunnable on that thread about
            // 2000 ms later. That sets the length of the double-press window.
            new Handler().postDelayed(new HomeResetRunnable(this), 2000);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgGetMoney:
                highlightButton(1);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // The listener is replaced only when an ad is actually shown;
                    // reloadInterstitialAd later puts HomeAdListener back.
                    interstitialAd.setAdListener(new HomeAdDismissListener(this));
                } else {
                    // With no ad ready, the user is not held up. The scratch card screen opens at
                    // once, and StartAppAd.showAd is then called over it.
                    startActivity(new Intent(Home_Activity.this,
                            ScterchCard_Activity.class));
                    StartAppAd.showAd(this);
                }
                break;

            case R.id.payment_history:
                highlightButton(2);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // This mirrors the money case, but uses HomeHistoryAdListener so that closing
                    // the ad can lead to the payment history screen.
                    interstitialAd.setAdListener(new HomeHistoryAdListener(this));
                } else {
                    startActivity(new Intent(Home_Activity.this,
                            Payment_History_Activity.class));
                    StartAppAd.showAd(this);
                }
                break;
            case R.id.imgShareUs:
                highlightButton(3);
                // Any exception while building or launching the share chooser is swallowed, so a
                // failed share only leaves the share button highlighted.
                try {
                    String shareMessage;
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareMessage = "\n\uD83D\uDCB0\uD83D\uDCB0Scratch Card To Win Cash \uD83D\uDCB0\uD83D\uDCB0   सक्रैच कूपन को स्क्रच करे | और पैसे कमाए | \n\n" +
                            "✅  मार्केट में एकदम नया इसलिए एप्रोक्स 90% स्क्रैच कार्ड में better luck नही आ रहा\n\n" +
                            "✅ नो MLM, नो रेफरल\n " +
                            "\n✅ नो टास्क, नो आदर एप्प डाउनलोड\n\n✅  रोजाना एप्रोक्स 500 रु. कमाई,\n\n" +
                            "✅  पमेंट प्रूफ :  प्ले स्टोर पर दिए स्क्रीन शॉट देखें\n\n Download link\n\n";
                    // The store link uses a fixed package string, not getPackageName(), so it does
                    // not change with the build's application id.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "melvito.scratchtocash.scratchcard" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_page);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of false makes a fresh install, or cleared app data, show the policy dialog.
        privacyAccepted = prefs.getBoolean("agreed",false);
        if (!privacyAccepted){

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Privacy policy");
            // The dialog cannot be dismissed with Back or by touching outside it. The Accept
            // button is the only way out.
            alertDialogBuilder.setCancelable(false);

            final CheckBox checkBox = new CheckBox(this);
            checkBox.setOnCheckedChangeListener(new HomeCheckedListener(this));
            checkBox.setText("I accept this privacy policy");
            WebView webView = new WebView(this);
            webView.loadUrl("https://privacy-policy.example/home");
            webView.setWebViewClient(new HomeWebViewClient(this));

            linearLayout.addView(checkBox);
            linearLayout.addView(webView);

            alertDialogBuilder.setView(linearLayout);

            alertDialogBuilder.setNegativeButton("Accept", new HomeDialogClickListener(this));

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // getButton only returns the button once the dialog has been shown, so this call must
            // come after show(). Replacing the button's OnClickListener bypasses AlertDialog's
            // automatic dismiss. The dialog then stays open unless PrivacyDialogClickListener,
            // which gets the checkbox and dialog, closes it.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new PrivacyDialogClickListener(this, checkBox, alertDialog));

        }

        // The 250-height rectangle banner is created and loaded whether or not the privacy dialog
        // is showing.
        bannerAd = new com.facebook.ads.AdView(Home_Activity.this,
                getString(R.string.fb_rect_banner),
                AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this,
                getResources()
                        .getString(R.string.fb_intrestial_ads));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new HomeAdListener(this));

        moneyButton = findViewById(R.id.imgGetMoney);
        paymentHistoryButton = findViewById(R.id.payment_history);
        shareButton = findViewById(R.id.imgShareUs);

        moneyButton.setOnClickListener(this);
        paymentHistoryButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Money starts highlighted on every creation, including after a configuration change.
        highlightButton(1);
    }

    @Override
    public void onDestroy() {
        // The null checks cover an activity destroyed before onCreate assigned these fields.
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // Loads a fresh interstitial and restores the default listener
    public static void reloadInterstitialAd(Home_Activity activity) {
        // The same InterstitialAd object is reloaded rather than replaced, so onDestroy still
        // destroys the instance in use.
        activity.interstitialAd.loadAd();
        activity.interstitialAd.setAdListener(new HomeAdListener(activity));
    }

}
