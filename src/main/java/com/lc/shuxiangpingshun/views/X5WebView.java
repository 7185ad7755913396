/*
 * WebView subclass from the com.tencent.smtt library that keeps browsing inside the app. Only the
 * two-argument constructor installs the custom clients, stores the context and applies the
 * settings; the one-argument one just makes the background transparent. The view client sends a
 * few app and contact URL schemes out as ACTION_VIEW intents and loads every other URL in this
 * same view. It also cancels any load that hits an SSL error. The settings turn on JavaScript and
 * DOM storage, turn off caching and start with network images blocked.
 */
package com.lc.shuxiangpingshun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    TextView title;
    /**
     * Set only by the two-argument constructor, which is also the only one that installs the
     * client that uses it to start activities.
     */
    Context mContext;
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView handle a null URL itself.
            if (url == null) return false;

            try {
                // For example, "tel:123" becomes an ACTION_VIEW intent for the phone app, and
                // returning true keeps the WebView from trying to load it.
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("mailto:") //邮箱
                        || url.startsWith("tel:")//电话
                        || url.startsWith("dianping://"))//大众点评
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
            }

            // Every other URL, including custom schemes not listed above, is loaded here.
            // Returning true marks it handled, so no outside browser is picked.
            view.loadUrl(url);
            return true;
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView arg0, SslErrorHandler sslErrorHandler, SslError sslError) {
            // There is no proceed path, so a page with any certificate problem never loads.
            sslErrorHandler.cancel();
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // Only delegates, so JavaScript alerts get the library's default handling.
            return super.onJsAlert(webView, s, s1, jsResult);
        }

    };

    public X5WebView(Context context) {
        super(context);
        // This constructor installs no clients or settings and leaves mContext null.
        this.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setWebViewClient(client);
        this.setWebChromeClient(chromeClient);
        initWebViewSettings();
        getView().setClickable(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setAllowContentAccess(true);//该方法默认是允许加载content类型的url
        // File URLs stay sandboxed: they may not read other files or other origins, even though
        // plain file access is allowed below.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUserAgentString("User-Agent:Android");//设置用户代理，一般不用
        webSetting.setSupportZoom(true);//设置此属性，可任意比例缩放
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(true);

        // Mixed-content mode exists only from Lollipop, and the constant is taken from
        // android.webkit rather than the library's settings class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https页面不加载http内容
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Network images stay blocked until this flag is turned off; nothing in this class turns
        // it off.
        webSetting.setBlockNetworkImage(true);
    }


}
