/*
 * Declares five abstract callbacks matching the same-named WebViewClient and WebChromeClient
 * hooks; none has a default body, so every implementer must provide all five, even those it
 * ignores.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** What a JLWebView reports while it loads a page. */
public interface WebLoadingListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

    void onProgressChanged(WebView view, int progress);
}
