/*
 * Keeps link navigation inside the web view. Each requested URL is loaded into that same view, and
 * returning true stops the default handling.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final AdverTiseMent owner;

    AdWebViewClient(AdverTiseMent adverTiseMent) {
        owner = adverTiseMent;

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
