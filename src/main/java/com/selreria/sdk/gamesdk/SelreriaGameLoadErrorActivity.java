/*
 * Shown when no game resources could be installed: a vertical layout with a failure message and a
 * retry button that opens the splash activity named in the HotupdateModel and closes this screen.
 */
package com.selreria.sdk.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateModel;

public class SelreriaGameLoadErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView msgTxt = new TextView(this);
        msgTxt.setText("游戏加载失败,请检查网络后重试");
        Button retryBtn = new Button(this);
        retryBtn.setText("重试");
        retryBtn.setOnClickListener(v -> {
            // The model is looked up at click time; if no controller is registered under
            // HotupdateConst.ID, Factory.M throws NullPointerException.
            HotupdateModel model = (HotupdateModel) Factory.getInstance().M(HotupdateConst.ID);
            startActivity(new Intent(this, model.gameSplashActivityClass));
            finish();
        });
        layout.addView(msgTxt);
        layout.addView(retryBtn);
        setContentView(layout);
    }
}
