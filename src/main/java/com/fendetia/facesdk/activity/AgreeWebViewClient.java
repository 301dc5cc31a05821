/*
 * Keeps followed links inside the agreement WebView and hides the activity's loading view when a
 * page finishes loading.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreeWebViewClient extends WebViewClient {

    final Aty_AgreeItem agreeItem;

    AgreeWebViewClient(Aty_AgreeItem ai) {
        agreeItem = ai;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true keeps every followed link in this WebView.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        agreeItem.loadingView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

}
