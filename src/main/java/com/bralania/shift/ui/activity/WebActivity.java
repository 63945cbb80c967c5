/*
 * Opens the url passed in the intent inside a WebView with JavaScript on. The plain WebViewClient
 * makes links load in this view rather than in an external browser, and the title bar shows the
 * url itself.
 */
package com.bralania.shift.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bralania.shift.R;
import com.bralania.shift.widget.TitleView;

/**
 * Shows the page of the "url" extra under a title bar whose back button closes it.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(url);
        // Back on the title bar closes the activity; it does not step back through the page
        // history.
        titleView.setTitleListener(this::finish);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
