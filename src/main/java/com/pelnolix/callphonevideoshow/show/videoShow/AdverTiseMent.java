/*
 * Activity that shows a web page in a WebView, with the address and title read from the launching
 * intent's "url" and "title" extras. The close button has its own listener and a custom
 * WebViewClient takes over page handling. The back key walks the page history before the
 * activity's default back handling runs.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class AdverTiseMent extends FragmentActivity {
    WebView webView;

    private void initViews() {
        findViewById(R.id.btn_close).setOnClickListener(
                new AdverTiseMentCloseListener(this));
        // A missing extra makes getStringExtra return null, and that null is passed on to setText
        // and loadUrl unchanged.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        webView = (WebView) findViewById(R.id.wv_adver);
        webView.loadUrl(url);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages always come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_adver_tise_ment);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when there is no earlier page does
        // the key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
