/*
 * Builds a WebView in code as the whole content and loads the URL from the "resurl" extra. Setting
 * a plain WebViewClient keeps link navigation inside this view instead of passing it to a browser.
 */
package com.mivitia.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the results page given as "resurl". */
public class ResultShowActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("resurl"));
    }
}
