/*
 * Opens a web page inside the app. onCreate reads the "title" and "url" extras from the launching
 * intent, puts the title in the toolbar and loads the url into a WebView. No state is kept beyond
 * the view.
 */
package com.app.solodroidstreamjson.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.utils.Tools;

/**
 * Shows the "title" extra in the toolbar and loads the "url" extra.
 */
public class ActivityWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_web_view);
        Tools.setupToolbar(this, findViewById(R.id.toolbar), getIntent().getStringExtra("title"), true);
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The url is passed on as given by the intent; the caller alone decides what page loads.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
