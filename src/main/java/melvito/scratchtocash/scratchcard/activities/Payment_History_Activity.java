/*
 * Lists payout transactions whose ids are stored locally. onCreate reads the ids from
 * DatabaseHelper and, if there are any, shows a progress dialog and calls loadNextTransaction.
 * Each TransactionFetchTask posts one id to the payout server. Its onPostExecute advances
 * fetchIndex, adds the parsed item to transactions, and calls loadNextTransaction again. Requests
 * therefore run strictly one after another. After the last id, the adapter is built from the whole
 * list and the dialog is dismissed. The banner and interstitial are handled as on the home screen,
 * and Back shows the interstitial if one is loaded.
 */
package melvito.scratchtocash.scratchcard.activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.scratch.data.DatabaseHelper;
import app.scratch.data.TransactionAdapter;
import app.scratch.data.TransactionItem;
import app.scratch.listeners.PaymentHistoryAdCloseListener;
import app.scratch.listeners.PaymentHistoryAdListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import melvito.scratch.guru.R;

public class Payment_History_Activity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public com.facebook.ads.AdView bannerAd;

    public ProgressDialog progressDialog;
    public ListView listView;
    public ArrayList<TransactionItem> transactions;
    public ArrayList<String> transactionIds;
    public DatabaseHelper transactionDatabase;

    /**
     * Static, so it is shared by every instance of this activity. It is replaced each time a load
     * finishes.
     */
    public static TransactionAdapter transactionAdapter;

    /**
     * The index of the next id to request. doInBackground reads it, and only onPostExecute on the
     * UI thread increments it, so a running task always sees a stable value.
     */
    public int fetchIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay_out_transactions);

        bannerAd = new com.facebook.ads.AdView(Payment_History_Activity.this,
                getString(R.string.fb_banner),
                AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this,
                getResources()
                        .getString(R.string.fb_intrestial_ads));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new PaymentHistoryAdListener(this));

        listView = findViewById(R.id.list);
        transactions = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");

        transactionDatabase = new DatabaseHelper(this);
        transactionIds = transactionDatabase.getPaymentIds();

        // With no stored ids, only a toast is shown. No dialog opens and no adapter is set, so the
        // list stays empty.
        if (transactionIds.size() == 0) {
            Toast.makeText(this, "आपने अभितक एक भी पे-आऊट ट्रांजेक्शन नहीं किया है", Toast.LENGTH_LONG).show();
        } else {
            // The dialog is dismissed only by the final branch of loadNextTransaction, once every
            // id has been handled.
            progressDialog.show();
            loadNextTransaction();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }

    public void loadNextTransaction() {
        // With 3 ids, tasks run for indexes 0, 1 and 2. After the third, fetchIndex is 3, which is
        // not less than 3, so the else branch runs.
        if (fetchIndex < transactionIds.size()) {
            new TransactionFetchTask().execute();
        } else {
            // The adapter is set once, with the finished list, not updated item by item. Ids whose
            // fetch failed are simply absent.
            transactionAdapter = new TransactionAdapter(transactions, getApplicationContext());
            listView.setAdapter(transactionAdapter);
            Toast.makeText(this, "Fnished", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    private class TransactionFetchTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            StringBuilder result = new StringBuilder();
            HttpURLConnection urlConnection = null;
            try {
                // The base URL comes from the "payout.server" system property, falling back to the
                // built-in host when the property is unset.
                URL url = new URL(System.getProperty("payout.server", "https://payout-service.example") + "/index.php/paymentprocess/getTransactionDetailsById");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                // The POST body is form-encoded as a single Id parameter. Uri.Builder
                // percent-encodes the value.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("Id", transactionIds.get(fetchIndex));
                String query = builder.build().getEncodedQuery();
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // Lines are joined without separators, which is enough to parse a JSON body.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                // On any failure, the partial or empty text is still returned. In onPostExecute,
                // new JSONObject("") throws JSONException, so that id is skipped and the chain
                // continues.
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // The index is incremented before parsing, so a bad response can never cause the same
            // id to be requested again.
            fetchIndex++;
            try {
                JSONObject jsonObject = new JSONObject(str);
                // All eight keys must be present: getString throws JSONException on a missing key,
                // and that item is dropped; the next id is requested either way.
                TransactionItem item = new TransactionItem(jsonObject.getString("Date_"),
                        jsonObject.getString("Id"), jsonObject.getString("Status"),
                        jsonObject.getString("amount"), jsonObject.getString("attachmenturl"),
                        jsonObject.getString("mobileNumber"), jsonObject.getString("paymentType"),
                        jsonObject.getString("message"));
                transactions.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after both success and parse failure, and is what drives the fetch loop
            // forward.
            loadNextTransaction();
        }
    }

    @Override
    public void onBackPressed() {
        // When an ad is shown, finish() is not called here; the activity's exit is left to
        // PaymentHistoryAdCloseListener. Otherwise StartApp's back hook runs first, then the
        // activity finishes.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new PaymentHistoryAdCloseListener(this));
        } else {
            StartAppAd.onBackPressed(this);
            finish();
        }
    }

}
