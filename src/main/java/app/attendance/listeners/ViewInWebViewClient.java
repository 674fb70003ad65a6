/*
 * WebViewClient for the in-app web view screen. When a page finishes loading it hides the loading
 * indicators. Errors are passed to the default WebViewClient handling.
 */
package app.attendance.listeners;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drarolia.brarinia.kotlin_activity.ViewInWebViewActivity;

public final class ViewInWebViewClient extends WebViewClient {

    public final ViewInWebViewActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        // The progress bar may be null, so it is checked before it is hidden.
        ProgressBar progressBar = activity.getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Pull-to-refresh reloads end here as well, because the spinner is stopped once the page
        // finishes.
        if (activity.getSwipeRefreshLayout().isRefreshing()) {
            activity.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the default handling runs. Neither the progress bar nor the refresh spinner is
        // changed here.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error responses also get only the default handling. Nothing on the screen is
        // updated in this method.
        super.onReceivedHttpError(view, request, errorResponse);
    }

    public ViewInWebViewClient(ViewInWebViewActivity activity) {
        super();
        this.activity = activity;
    }

}
