/*
 * Runs the splash screen in three stages: it initialises UCGameSdk, starts the hot-update check
 * and then launches the game canvas. The base class's step02_syncVersion is replaced by SDK init.
 * The version check moves to _step02_syncVersion, which the SDK's init success or failure events
 * call on the UI thread. When the update completes, the X5 environment is prepared. GameStart then
 * opens GameCanvansActivity after a short delay and finishes this activity.
 */
package com.selreria.jjxf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.selreria.sdk.gamesdk.SelreriaSplashActivity;
import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateController;
import com.selreria.sdk.gamesdk.module.hotupdate.IHotUpdateListener;

import java.util.Timer;
import java.util.TimerTask;

public class GameSplashActivity extends SelreriaSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        setBackgroundImage(getResources().getDrawable(R.drawable.jjxfsplash));
    }

    @Override
    protected void step02_syncVersion(){
        msgTxt.setText("正在初始化九游SDK...");
        // 设置方向
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(UCSdkConfig.gameId);
        // Requests portrait orientation from the SDK along with the game id.
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        // 设置SDKParam参数
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(this, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            Toast.makeText(this, "九游SDK初始化失败,请联系客服", Toast.LENGTH_LONG).show();
        }
    }

    protected void _step02_syncVersion(){
        msgTxt.setText("");
        progressTxt.setText("");
        msgTxt.setText("正在检测版本...");
        // Both ready flags are cleared before checking, so a repeated run starts over rather than
        // reusing earlier results.
        isX5WebviewReady = isVersionReady = false;
        HotupdateController c = (HotupdateController)Factory.getInstance().C(HotupdateConst.ID);
        c.startHotupdate(this, new IHotUpdateListener() {
            @Override
            public void onUpdateComplete() {
                renderVersionTxt();
                isVersionReady = true;
                preInitX5Enviroment();
            }
        });
    }

    @Override
    protected void GameStart(){
        //延迟100ms后启动游戏Activity
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread; cancel afterwards ends that thread, since
                // the task fires only once.
                startActivity(new Intent(GameSplashActivity.this, GameCanvansActivity.class));
                GameSplashActivity.this.finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 100);
    }

    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.d("init", "onInitSucc");
            // _step02_syncVersion updates text views, so it is posted to the UI thread rather than
            // run in the SDK callback.
            runOnUiThread(new Runnable() {
                public void run() {
                    _step02_syncVersion();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("init", "onInitFailed");
                    Toast.makeText(GameSplashActivity.this, "九游SDK初始化失败,请联系客服", Toast.LENGTH_LONG).show();

                    //九游初始化失败也要走SyncVersion
                    _step02_syncVersion();
                }
            });
        }
        
    };

    @Override
    protected void onDestroy() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        super.onDestroy();
    }
}
