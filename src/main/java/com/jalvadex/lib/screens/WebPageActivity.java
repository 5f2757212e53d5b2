/*
 * Opens a web page in a WebView, taking the address and title from the launching intent's extras
 * under the keys url and title. initViews reads both, sets the title bar, and then configures the
 * WebView and loads the page.
 */
package com.jalvadex.lib.screens;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.util.LogUtil;

public class WebPageActivity extends BaseActivity {

    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.web_layout;
    }

    @Override
    protected void initViews() {

        Bundle bundle = getIntent().getExtras();
        // Without extras, both url and title stay null and are passed on as null.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }

        LogUtil.debug("url===" + url + "|||" + "title===" + title);

        titleBar.setTitleText(title);
        initWebView();
    }

    private void initWebView() {
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSavePassword(false);
        // Together with overview mode, this lets the page lay out at its own width before it is
        // fitted to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages are requested with this fixed tablet browser user-agent instead of the WebView's
        // own.
        webView.getSettings().setUserAgentString(
                "Mozilla/5.0   (iPad;  U;  CPU  OS   3_2  like  Mac   OS  X;  en-us) AppleWebKit/531.21.10 "
                        + "(KHTML, like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10");
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.setInitialScale(100); // 初始缩放100%

        webView.loadUrl(url);
    }

}
