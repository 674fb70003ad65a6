/*
 * WebViewClient for the notice details page. It hides the activity's progress bar once a page
 * finishes loading, and its error callbacks only defer to the default WebViewClient behaviour.
 */
package app.attendance.listeners;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drarolia.brarinia.kotlin_activity.NoticeDetailsActivity;

public final class NoticeWebViewClient extends WebViewClient {
    public final NoticeDetailsActivity activity;

    public void onPageFinished( WebView view, String url) {
        // The progress bar may be null, so it is checked before being hidden.
        ProgressBar progressLayout = this.activity.getProgressBar();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Nothing here touches the progress bar; hiding it is left to onPageFinished.
     */
    public void onReceivedError( WebView view, WebResourceRequest request,  WebResourceError error) {
        super.onReceivedError(view, request, error);

    }

    public void onReceivedHttpError( WebView view,  WebResourceRequest request,  WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

    }

    public NoticeWebViewClient(NoticeDetailsActivity activity) {
        this.activity = activity;
    }
}
