/*
 * Hosts the game WebView, names AndroidJs as its JavaScript bridge class and reacts to UCGameSdk
 * events. The receiver is registered in onCreate before the game loads and unregistered in
 * onDestroy, so SDK callbacks reach the activity only while it exists. Login success is pushed
 * back into the page through its loginResponse function. Login failure, logout success and logout
 * failure restart the app, and order events are only logged. The back key hands control to the SDK
 * exit dialog, whose confirm or cancel event decides whether the activity closes.
 */
package com.selreria.jjxf;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import com.selreria.sdk.gamesdk.SelreriaGameCanvansActivity;
import com.tendcloud.tenddata.TDGAAccount;

public class GameCanvansActivity extends SelreriaGameCanvansActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        // The splash is set before loadGame so it covers the WebView until the page calls
        // hideSplash on the bridge.
        setSplashImage(getResources().getDrawable(R.drawable.jjxfsplash));
        loadGame("");
    }

    /**
     * 将OrderInfo 中的订单信息打印出来
     */
    private void dumpOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            StringBuilder sb = new StringBuilder();
            // Entries are appended without separators, so the log reads
            // 'orderId':'a1''orderAmount':'6' and so on; null order info logs nothing.
            sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
            sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
            sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
            sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));

            Log.i("", "callback orderInfo = " + sb);
        }
    }

    @Override
    protected Class defaultAndroidJSSet(){
        // Returns AndroidJs as the bridge class for the base activity.
        return AndroidJs.class;
    }

    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            Log.d("login", "onLoginSucc=sid:" + sid);
            // The SDK session id is also used as the TalkingData account id.
            TDGAAccount account = TDGAAccount.setAccount(sid);
            account.setAccountType(TDGAAccount.AccountType.TYPE1);
            //用户区服信息
            account.setGameServer(getBaseContext().getString(R.string.talkingdata_gameServer));
            // The sid is placed inside single quotes as the string argument to the page's
            // loginResponse.
            webView.loadUrl("javascript:loginResponse('"+sid+"')");
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            Toast.makeText(GameCanvansActivity.this, msg, Toast.LENGTH_SHORT).show();

            //重启App
            appRestart();
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            dumpOrderInfo(orderInfo);
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(orderInfo.getOrderAmount()).append(",");
                sb.append(orderInfo.getOrderId()).append(",");
                sb.append(orderInfo.getPayWay());

                Log.i("", "pay succ=下单成功: " + sb + "\n");
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            dumpOrderInfo(orderInfo);
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(orderInfo.getOrderAmount()).append(",");
                sb.append(orderInfo.getOrderId()).append(",");
                sb.append(orderInfo.getPayWay());
                Log.i("", "pay fail=关闭了支付界面: " + sb + "\n");
            }
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            Toast.makeText(GameCanvansActivity.this, "已退出当前账号", Toast.LENGTH_SHORT).show();

            //重启App
            appRestart();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Toast.makeText(GameCanvansActivity.this, "登出失败,正在重启游戏", Toast.LENGTH_SHORT).show();

            //重启App
            appRestart();
        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            finish();
            GameCanvansActivity.super.onDestroy();

        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            Toast.makeText(GameCanvansActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onBackPressed() {
        try {
            // Back does not close the activity itself; the SDK's exit flow answers through onExit
            // or onExitCanceled.
            UCGameSdk.defaultSdk().exit(this, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        super.onDestroy();
    }
}
