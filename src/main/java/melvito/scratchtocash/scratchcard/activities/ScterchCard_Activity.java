/*
 * Runs the daily scratch-card screen. It shows the wallet balance from DatabaseHelper, picks the
 * reward for the next card, and counts the remaining coupons as a fixed daily allowance, plus
 * coupons earned by sharing, minus today's stored entries. onCreate sets up the ads, the wallet
 * and the buttons, then calls updateDisplay before setupScratchCard so the reward is chosen before
 * the scratch view is attached. Scratch progress, the get-money button and ad events are handled
 * by listener classes that are given this activity. A share started with request code 1 comes back
 * through onActivityResult as an extra coupon.
 */
package melvito.scratchtocash.scratchcard.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.scratch.data.DatabaseHelper;

import app.scratch.listeners.ScratchAdListener;
import app.scratch.listeners.ScratchClickListener;
import app.scratch.listeners.ScratchProgressListener;

import melvito.scratch.guru.R;

public class ScterchCard_Activity extends AppCompatActivity {

    public TextView winValueText, balanceText, daysRemainingText;

    /**
     * The daily coupon allowance; it is static, so changing it changes getRemainingPoints for
     * every instance.
     */
    public static int startingPoints = 10;

    public Button getMoneyButton, redeemButton, shareButton;

    /**
     * The reward updateDisplay picked for the current card; 0 means no win.
     */
    public int winAmount = 0;
    /**
     * Coupons earned by sharing. It is an instance field that starts at 0 and is not stored, so it
     * resets whenever the activity is recreated.
     */
    public int extraCoupons = 0;
    public int nextClickCount = 0;

    public InterstitialAd interstitialAd;
    public AdView bannerAd;

    public ConstraintLayout scratchCardLayout;

    public DatabaseHelper wallet;

    /** Used points of today plus the coupons gained by sharing */
    public static int getUsedPlusExtraCoupons(ScterchCard_Activity activity) {
        // Example: 4 entries today plus 1 shared coupon give 5.
        return activity.getUsedPoints() + activity.extraCoupons;
    }

    public static void reloadInterstitialAd(ScterchCard_Activity activity) {
        // Loads a fresh interstitial and attaches a new ScratchAdListener to it.
        activity.interstitialAd.loadAd();
        activity.interstitialAd.setAdListener(new ScratchAdListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_get_money);

        // Instantiate an AdView view
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestial_ads));
        // Load a new interstitialAd.
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new ScratchAdListener(this));

        // wallet has to exist before updateDisplay below, which reads the balance and today's
        // entries from it.
        wallet = new DatabaseHelper(this);

        getMoneyButton = findViewById(R.id.btnGetMoney);
        redeemButton = findViewById(R.id.btnRedeem);
        shareButton = findViewById(R.id.btnShare);

        getMoneyButton.setOnClickListener(new ScratchClickListener(this));
        redeemButton.setOnClickListener(new RedeemClickListener());

        // updateDisplay runs first so winAmount and the texts are ready before the scratch view
        // and its listener exist.
        updateDisplay();
        setupScratchCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled share.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            // Request code 1 is the one shareApp uses, so only a completed share adds a coupon;
            // any other OK result just shows a Hindi prompt.
            if (requestCode == 1) {
                extraCoupons++;
                Toast.makeText(getApplicationContext(), "अभिनंदन!\nआपके खाते मे एक कुपन बढाया गया है", Toast.LENGTH_SHORT).show();
                // Refreshes the screen so the coupon count includes the new coupon; this also
                // draws a new reward.
                updateDisplay();
            } else {
                Toast.makeText(this, "प्लिज शेअर किजिए", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // StartApp handles the back press first, then the default handling closes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    public final void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The intent is limited to one package. If that app is missing, startActivityForResult
        // throws ActivityNotFoundException, which the catch below turns into a toast.
        sendIntent.setPackage("com.whatsapp");
        // The share text ends with a store link built from this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDCB0\uD83D\uDCB0Scratch Card To Win Cash \uD83D\uDCB0\uD83D\uDCB0   सक्रैच कूपन को स्क्रच करे | और पैसे कमाए | \n" +
                "\n" +
                "✅  मार्केट में एकदम नया इसलिए एप्रोक्स 90% स्क्रैच कार्ड में better luck नही आ रहा\n" +
                "\n" +
                "✅ नो MLM, नो रेफरल\n" +
                " \n" +
                "✅ नो टास्क, नो आदर एप्प डाउनलोड\n" +
                "\n" +
                "✅  रोजाना एप्रोक्स 500 रु. कमाई,\n" +
                "\n" +
                "✅  पमेंट प्रूफ :  प्ले स्टोर पर दिए स्क्रीन शॉट देखें\n\n" + " Download link\n\n" + "https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName());
        try {
            startActivityForResult(sendIntent, 1);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }
    }

    public final void updateDisplay() {
        // The views are looked up again on every call instead of once in onCreate.
        winValueText = findViewById(R.id.txtWinValue);
        balanceText = findViewById(R.id.txtBalance);
        daysRemainingText = findViewById(R.id.txtDayremaining);

        int walletBallance = wallet.totalAmount();
        balanceText.setText("₹ " + walletBallance);
        // Every call draws a new reward from randomReward(false, balance), and a result of 0
        // selects the no-win text.
        winAmount = DatabaseHelper.randomReward(false, walletBallance);
        if (winAmount == 0) {
            winValueText.setText("Better Luck Next time");
        } else {
            winValueText.setText("You Won " + winAmount + " ₹");
        }
        // Shows getRemainingPoints, for example an allowance of 10 plus 1 shared coupon minus 4
        // entries gives 7.
        daysRemainingText.setText("आपके खाते मे आजके लिये टोटल कुपन्स है... "+getRemainingPoints());
    }

    public final void setupScratchCard() {
        scratchCardLayout = findViewById(R.id.lnrScratchCard);
        // The get-money button is hidden while the card is set up.
        getMoneyButton.setVisibility(View.GONE);
        // Every call creates a new e.a.a.b_2 and adds it to lnrScratchCard, so repeated calls add
        // more views.
        e.a.a.b_2 scratchView = new e.a.a.b_2(this);
        scratchCardLayout.addView(scratchView);
        shareButton.setOnClickListener(new ShareClickListener());
        scratchView.setVisibility(View.VISIBLE);
        scratchView.setScratchDrawable(ContextCompat.getDrawable(this, R.drawable.scratch_card));
        // ScratchProgressListener is given both this activity and the view.
        scratchView.setOnScratchListener(new ScratchProgressListener(this,scratchView));
    }

    class RedeemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Redeem_Activity is started, and a StartApp ad is shown right after.
            startActivity(new Intent(ScterchCard_Activity.this, Redeem_Activity.class));
            StartAppAd.showAd(ScterchCard_Activity.this);
        }
    }

    class ShareClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            shareApp();
        }
    }

    /** This method is needed to calculate how many points have been used so far*/
    public final int getUsedPoints() {
        // Each entry stored for today counts as one used coupon.
        return wallet.countTodayEntries();
    }

    /** This method is needed to calculate how many points remain for today*/
    public final int getRemainingPoints() {
        // Goes negative if today's entries exceed the allowance plus extraCoupons.
        return startingPoints + extraCoupons - wallet.countTodayEntries();
    }

}
