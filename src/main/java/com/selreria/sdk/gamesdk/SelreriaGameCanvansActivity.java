/*
 * Game screen that stacks a WebView, a splash image and a centered spinner in one FrameLayout, so
 * the later views cover the page until something hides them. A bridge class from
 * defaultAndroidJSSet is built with this activity as its Context and exposed to pages as
 * AndroidJs. Returning null, as this base class does, adds no bridge.
 */
package com.selreria.sdk.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.core.x5webview.X5WebView;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateModel;

public class SelreriaGameCanvansActivity extends Activity {
    public X5WebView webView;
    public ImageView splashImage;
    public View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        webView = new X5WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        splashImage = new ImageView(this);
        progressLayout = new ProgressBar(this);
        layout.addView(webView);
        layout.addView(splashImage);
        layout.addView(progressLayout, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(layout);
        Class js = defaultAndroidJSSet();
        if (js != null) {
            try {
                // The bridge class needs a public constructor taking a Context; any reflection
                // failure is only printed, and the page then runs without AndroidJs.
                webView.addJavascriptInterface(js.getConstructor(Context.class).newInstance(this), "AndroidJs");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSplashImage(Drawable drawable) {
        splashImage.setImageDrawable(drawable);
    }

    //url为空时加载解压后的游戏
    public void loadGame(String url) {
        // The path joins getFilesDir() and HotupdateConst.DIR, the folder HotupdateController
        // unpacks into; a null url throws NullPointerException.
        webView.loadUrl(url.isEmpty() ? "file://" + getFilesDir() + "/" + HotupdateConst.DIR + "/index.html" : url);
    }

    protected Class defaultAndroidJSSet() {
        return null;
    }

    public void appRestart() {
        HotupdateModel model = (HotupdateModel) Factory.getInstance().M(HotupdateConst.ID);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so the splash starts alone
        // and runs its version step again.
        startActivity(new Intent(this, model.gameSplashActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
