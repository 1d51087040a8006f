/*
 * Base splash screen that shows three white text lines for message, progress and resource version,
 * then hands off to the subclass's step02_syncVersion. The game screen opens only when both
 * isX5WebviewReady and isVersionReady are true. preInitX5Enviroment sets the first flag and starts
 * the game at once if the second is already set.
 */
package com.selreria.sdk.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateModel;

public abstract class SelreriaSplashActivity extends Activity {
    protected TextView msgTxt, progressTxt, versionTxt;
    protected boolean isX5WebviewReady, isVersionReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        msgTxt = addText(layout);
        progressTxt = addText(layout);
        versionTxt = addText(layout);
        setContentView(layout);
        step02_syncVersion();
    }

    private TextView addText(LinearLayout layout) {
        TextView txt = new TextView(this);
        txt.setTextColor(Color.WHITE);
        layout.addView(txt);
        return txt;
    }

    public void setBackgroundImage(Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * Called at the end of onCreate, after the three text views exist, so implementations can
     * write to them.
     */
    protected abstract void step02_syncVersion();

    protected void renderVersionTxt() {
        versionTxt.setText("资源版本:" + model().resVersion);
    }

    //系统WebView无需预加载
    protected void preInitX5Enviroment() {
        isX5WebviewReady = true;
        if (isVersionReady) {
            GameStart();
        }
    }

    /**
     * Finishing after the start removes the splash from the back stack, so pressing back in the
     * game does not return to it.
     */
    protected void GameStart() {
        startActivity(new Intent(this, model().gameCanvansClass));
        finish();
    }

    private HotupdateModel model() {
        return (HotupdateModel) Factory.getInstance().M(HotupdateConst.ID);
    }
}
