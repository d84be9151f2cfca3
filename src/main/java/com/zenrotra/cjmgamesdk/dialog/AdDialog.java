/*
 * Shows a web page full screen inside a dialog. showAd stores the URL before the fragment is
 * committed, and initViews loads it only after the layout is inflated, so the field has to be set
 * first. The WebViewClient drives the progress bar: it is shown when a page starts and hidden when
 * a page finishes or any error is reported. The content frame is revealed only when a page
 * finishes. The close label goes through the base class, which resets the showing flag.
 */
package com.zenrotra.cjmgamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.R;

public class AdDialog extends BaseDialog {
    private FrameLayout contentLayout;
    private WebView webView;
    private TextView tvClose;
    private ProgressBar progressBar;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.cjm_pladyad_dialog;
    }

    /**
     * Use this entry point rather than showDialog alone, because only this method sets url before
     * initViews passes it to loadUrl.
     */
    public void showAd(Activity activity, String url) {
        this.url = url;
        showDialog(activity);
    }

    @Override
    public void initViews() {
        contentLayout = rootView.findViewById(R.id.cjm_playad_dialog_content);
        webView = rootView.findViewById(R.id.cjm_playad_dialog_webview);
        tvClose = rootView.findViewById(R.id.cjm_playad_dialog_tvClose);
        progressBar = rootView.findViewById(R.id.cjm_playad_dialog_progressBar);

        // Caching of responses is turned off, while DOM storage, database storage and app cache
        // are turned on. HTML5 pages therefore keep their local storage but fetch content from the
        // network instead of from the cache.
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setSupportZoom(false);
        webViewSettings.setBuiltInZoomControls(false);
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setDatabaseEnabled(true);
        webViewSettings.setDomStorageEnabled(true);//设置适应Html5
        // With this client installed, links load inside this WebView and page events reach the
        // progress bar.
        webView.setWebViewClient(new AdWebViewClient());
        webView.loadUrl(url);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    @Override
    public DialogFragment getDialogFragment() {
        return this;
    }

    private class AdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning the base result (false) keeps every navigation inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the spinner is hidden here. The content frame stays as the layout left it,
            // because only onPageFinished reveals it.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Revealing the frame only here means no half-loaded page is shown while loading is
            // still in progress.
            contentLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner reappears for every page start, including navigations inside the ad
            // page.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.cjm_dialog_fullscreen);
    }


}
