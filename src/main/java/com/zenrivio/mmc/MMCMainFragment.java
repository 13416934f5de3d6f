/*
 * Hosts a WebView that loads a page from the configured server login URL and lets the page's
 * script request a purchase through a JavaScript bridge. The bridge posts its work to a Handler
 * created in onCreate, so the resulting startActivity runs on the thread that created the Handler.
 * The Handler and WebView are static, so each new instance overwrites them. onDestroy clears the
 * static view only if it still belongs to the instance being destroyed.
 */
package com.zenrivio.mmc;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.app.PluginActivity;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

public class MMCMainFragment extends PluginActivity  {
    /**
     * Created on the UI thread in onCreate, so posted runnables run on the main looper;
     * PurchaseMMC relies on it being set first.
     */
    static Handler handler;
    private static WebView webView;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context = this;        
        setContentView(R.layout.mmclayout);
        handler = new Handler();
        webView = (WebView)findViewById(R.id.mmcLayoutView);
        webView.setNetworkAvailable(true);
        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        
        // These settings are applied only when the reported SDK version is above the threshold;
        // lower versions keep the WebView defaults.
        if (CommonPhoneUtils.getSDKVersion(context) > 6)
        { 
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAppCacheEnabled(true);
        }
        
        if (CommonPhoneUtils.getSDKVersion(context) > 4)
        {
            webView.setScrollbarFadingEnabled(false);
            webView.getSettings().setDatabaseEnabled(true) ;
        }
        
        webView.setWebChromeClient(new webCromeClient());
        webView.setWebViewClient(new webViewClient());
        // Exposes the bridge to page script under the name MMCControlInterface, which is how the
        // loaded page reaches PurchaseMMC.
        webView.addJavascriptInterface(new MMCControlInterface(this),"MMCControlInterface");
        ConfigManager configManager =  ConfigManager.getInstance(context);
        // The path is appended directly to the configured value, so a base of X loads
        // X/mobile/mmcinfo.aspx.
        String mmcUrl = configManager.getStringConfig(ConfigManager.Configuration.SERVER_LOGIN_URL) + "/mobile/mmcinfo.aspx";

        webView.loadUrl(mmcUrl);          
    }
    
    /**
     * Setting any WebViewClient keeps link navigation inside this WebView; the overridden
     * callbacks here have empty bodies.
     */
    public class webViewClient extends WebViewClient{
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    }
    
    public class webCromeClient extends WebChromeClient {
        
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false leaves the alert to the WebView's default handling.
            return false;
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            
        }
    }
    
      public class MMCControlInterface {

        /** Instantiate the interface */
        public MMCControlInterface(Context c) {
        }

        /**
         * Script calls arrive on a thread other than the UI thread, so the work is posted to the
         * static handler instead of starting the activity here.
         */
        public void PurchaseMMC() {
            handler.post(new PurchaseRunnable(this));
        }        
        
      }
      
      class PurchaseRunnable implements Runnable {
        private MMCControlInterface mParentRef;
        
        PurchaseRunnable(MMCControlInterface parent) {
            mParentRef = parent;
        }
        @Override
        public void run() {
            // The intent is built from the outer activity's context field, which is set only once
            // onCreate has run.
            Intent _intent = new Intent(context,MMCMainFragment.class);
            startActivity(_intent);            
         }
      }
      
      @Override
      public void onDestroy(){
        super.onDestroy();
        
        WebView ownView = (WebView)findViewById(R.id.mmcLayoutView);
        if (null != ownView){
            ownView.stopLoading();
            ownView.destroy();
            // The static reference is cleared only if it still points at this instance's view, so
            // a newer instance's WebView is kept.
            if (webView == ownView) webView = null;
        }
        
    }
    
}
