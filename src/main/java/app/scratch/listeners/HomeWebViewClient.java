/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true stops the system from handling it.
 */
package app.scratch.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import melvito.scratchtocash.scratchcard.activities.Home_Activity;

public class HomeWebViewClient extends WebViewClient {
    public HomeWebViewClient(Home_Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
