/*
 * Lets the user ask for a payout of the wallet balance kept in DatabaseHelper, while showing
 * banner and interstitial ads. onCreate builds the ads, the wallet, the progress dialog and the
 * three option images, and routes every option's click to onClick. Each option needs a balance of
 * at least 5000, and only imgPayTm opens an input dialog; that dialog and its EditText are passed
 * to RedeemShowListener. PayoutTask posts the balance and mobileNumber off the main thread, then
 * on the main thread stores the returned Id and dismisses the shared progressDialog.
 */
package melvito.scratchtocash.scratchcard.activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.scratch.data.DatabaseHelper;

import app.scratch.listeners.RedeemAdCloseListener;
import app.scratch.listeners.RedeemAdListener;
import app.scratch.listeners.RedeemCancelListener;
import app.scratch.listeners.RedeemShowListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import melvito.scratch.guru.R;

public class Redeem_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The option images are all bound to this activity's onClick in onCreate, so onClick tells
     * them apart by view id.
     */
    public ImageView payTmImage,payPalImage,bankImage;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    /**
     * PayoutTask sends this as the mobileNumber parameter; it starts empty and is posted as-is, so
     * an unset value goes out as an empty parameter.
     */
    public String mobileNumber="";
    /**
     * Created in onCreate and dismissed by PayoutTask.onPostExecute whether or not the response
     * parses.
     */
    public ProgressDialog progressDialog;

    /**
     * Supplies the balance for the 5000 check and the payout amount, and is the database
     * PayoutTask writes to; it is null until onCreate runs.
     */
    public DatabaseHelper wallet;

    @Override
    public void onBackPressed() {
        // When an interstitial is ready it is shown and the activity is not finished here, and
        // super.onBackPressed is never called, so the default back handling never runs.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new RedeemAdCloseListener(this));
        } else {
            // With no loaded interstitial, a StartApp ad is shown and the activity closes at once.
            StartAppAd.showAd(this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgPayTm:{
                // Compares the balance in the wallet's own units: 4999 is refused, while 5000 and
                // above open the input dialog.
                if (wallet.totalAmount() >= 5000) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View mView = inflater.inflate(R.layout.user_input_dialog_box, null);
                    AlertDialog.Builder payTm_Ald = new AlertDialog.Builder(this);
                    payTm_Ald.setView(mView);
                    final EditText userInput = mView.findViewById(R.id.userInputDialog);
                    // Not cancelable, so the back key does not close the dialog; only its buttons
                    // do.
                    payTm_Ald.setCancelable(false);
                    // positive button text without a click listener
                    payTm_Ald.setPositiveButton("Send", null);
                    payTm_Ald.setNegativeButton("Cancel", new RedeemCancelListener(this));
                    final AlertDialog payTm_dialog = payTm_Ald.create();
                    // RedeemShowListener gets the created dialog and the EditText, and takes
                    // effect once the dialog is shown.
                    payTm_dialog.setOnShowListener(new RedeemShowListener(this,userInput,payTm_dialog));
                    payTm_dialog.show();

                } else {
                    // Below the threshold, a Hindi notice is passed to a.a.a.b_2.c together with
                    // this activity.
                    a.a.a.b_2.c(Redeem_Activity.this, "पहली बार आपका बॅलेन्स 5000 points होने के बाद आप अपने बॅलेन्स को ट्रान्स्फर करवा सकते है ! और उसके बाद रोजाना बॅलेन्स ट्रान्स्फर करवा सकते है.");
                }
                break;
            }
            case R.id.imgPayPal:{
                if (wallet.totalAmount() >= 5000) {
                    // imgPayPal and imgBank give the same Hindi reply above the threshold and the
                    // same notice as imgPayTm below it; neither starts a payout.
                    a.a.a.b_2.c(Redeem_Activity.this, "यह पर्याय अभी के लिये उपलब्ध नही है, कृपया दुसरा विकल्प इस्तेमाल करें !");
                } else {
                    a.a.a.b_2.c(Redeem_Activity.this, "पहली बार आपका बॅलेन्स 5000 points होने के बाद आप अपने बॅलेन्स को ट्रान्स्फर करवा सकते है ! और उसके बाद रोजाना बॅलेन्स ट्रान्स्फर करवा सकते है.");
                }
                break;
            }
            case R.id.imgBank:{
                if (wallet.totalAmount() >= 5000) {
                    a.a.a.b_2.c(Redeem_Activity.this, "यह पर्याय अभी के लिये उपलब्ध नही है, कृपया दुसरा विकल्प इस्तेमाल करें !");
                } else {
                    a.a.a.b_2.c(Redeem_Activity.this, "पहली बार आपका बॅलेन्स 5000 points होने के बाद आप अपने बॅलेन्स को ट्रान्स्फर करवा सकते है ! और उसके बाद रोजाना बॅलेन्स ट्रान्स्फर करवा सकते है.");
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_redeem);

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
        // The listener is attached after loadAd and is given this activity.
        interstitialAd.setAdListener(new RedeemAdListener(this));

        // wallet and progressDialog are created before the click listeners are registered, so
        // onClick never sees them unset.
        wallet = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        payTmImage = findViewById(R.id.imgPayTm);
        payPalImage = findViewById(R.id.imgPayPal);
        bankImage = findViewById(R.id.imgBank);
        payTmImage.setOnClickListener(this);
        payPalImage.setOnClickListener(this);
        bankImage.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // The ads are destroyed before super.onDestroy; the null checks cover an onCreate that
            // ended before they were created.
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static task, so it reads the enclosing activity's wallet, mobileNumber and
     * progressDialog. doInBackground runs on a worker thread, and the string it returns goes to
     * onPostExecute on the main thread.
     */
    public class PayoutTask extends AsyncTask<Void,Void,String>{
        @Override
        public void onPostExecute(String response) {
            try {
                // An empty response, which doInBackground returns when the request fails, makes
                // the JSONObject constructor throw, and so does a body without Id; the catch then
                // skips both database steps.
                String _Id = new JSONObject(response).getString("Id");
                a.a.a.b_2.c(Redeem_Activity.this, "ID = " + _Id);

                //DELETE EXISTING DATA IN _TRANSACTION TABLE
                SQLiteDatabase deleteDat = wallet.getWritableDatabase();
                // Removes every row of _transaction, not only today's, and runs only after an Id
                // was parsed.
                deleteDat.execSQL("delete from _transaction");
                deleteDat.close();

                //INSERT NEW DATA IN _PayOutransaction TABLE
                SQLiteDatabase tableins = wallet.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("Id",_Id);
                tableins.insert("_PayOutransaction", null, contentValues);
                tableins.close();

                a.a.a.b_2.c(Redeem_Activity.this, "अभिनंदन ! आपकी पे-आऊट रिक्वेस्ट सबमिट हो चुकी है ! उपर दिये हुये \" All PayOuts \" बटन को क्लिक करके आप अपने रिक्वेस्ट का स्टेटस देख सकते है !.\n");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the try/catch so the dialog is dismissed on success and on parse
            // failure alike.
            progressDialog.dismiss();
        }

        @Override
        public String doInBackground(Void... voids) {
            StringBuilder result = new StringBuilder();
            HttpURLConnection urlConnection = null;
            try {
                // The base address comes from the payout.server system property, with a built-in
                // default, and the endpoint path is appended to it.
                URL url = new URL(System.getProperty("payout.server", "http://payments.example") + "/index.php/paymentprocess/PostData");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                // The amount is totalAmount divided by 100 as a float: 5000 becomes "50.0" and
                // 5050 becomes "50.5". Uri.Builder form-encodes each value.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("amount", String.valueOf((float) wallet.totalAmount() / 100))
                        .appendQueryParameter("mobileNumber", mobileNumber)
                        .appendQueryParameter("paymentType", "PayTm");

                // getEncodedQuery returns amount=…&mobileNumber=…&paymentType=PayTm without a
                // leading "?", and that string is the POST body written below.
                String query = builder.build().getEncodedQuery();
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                // The writer and the stream are closed before the response is read, which ends the
                // request body.
                writer.close();
                os.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String line;
                // Lines are joined without separators, so a JSON body spread over several lines
                // still parses.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

            } catch (Exception e) {
                // On any failure, result stays empty or partial and is still returned to
                // onPostExecute.
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }

            return result.toString();
        }
    }//end of PayoutTask.
}
