/*
 * Shows a terms page in a WebView, with a back button that closes the screen. initView looks up
 * the title, web view and loading views and sets the title. initActions then picks the page by
 * locale country and attaches AgreeWebViewClient, so initView must run before initActions or
 * viewerview is still null.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

public class Aty_AgreeItem extends BaseActivity {

    TextView barTitleView;
    private WebView viewerview;
    LinearLayout loadingView;

    public void btnBack(View view) {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_agreeitem");
    }

    @Override
    protected void initActions() {
        // Country CN gets the first page and TW or HK the second; any other country, including an
        // empty one, gets the third.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            viewerview.loadUrl("http://terms.example/html/fwtk.html");
        } else if (getResources().getConfiguration().locale.getCountry().equals("TW") || getResources().getConfiguration().locale.getCountry().equals("HK")) {
            viewerview.loadUrl("http://terms.example/html/fwtk_zh.html");
        } else {
            viewerview.loadUrl("http://terms.example/html/fwtk_en.html");
        }
        viewerview.setWebViewClient(new AgreeWebViewClient(Aty_AgreeItem.this));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        barTitleView = (TextView) findViewById("bar_title");
        viewerview = (WebView) findViewById("webView");
        loadingView = (LinearLayout) findViewById("loading");
        barTitleView.setText(MResource.getStringId(this, "superid_title_srvitem"));
    }

}
