/*
 * Exposes methods to the game page's JavaScript through @JavascriptInterface, bridging it to the
 * hosting activity, UCGameSdk login and pay, and TalkingData analytics. Every call reaches the
 * platform through the single Context given at construction, which is cast to the game canvas
 * activity. The bridge therefore works only when that context is a GameCanvansActivity. View
 * changes are posted with runOnUiThread, while SDK and analytics calls are forwarded directly. SDK
 * failures are printed and swallowed, so the page gets no error back.
 */
package com.selreria.jjxf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.selreria.sdk.gamesdk.SelreriaGameCanvansActivity;
import com.selreria.sdk.gamesdk.core.x5webview.X5WebView;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AndroidJs {
    private Context mContext;

    public AndroidJs(Context context) {
        mContext = context;
    }
    @JavascriptInterface
    public void showToast(String infoes) {
        Toast.makeText(this.mContext, infoes, Toast.LENGTH_LONG).show();
    }

    //加载页面需要回调的清除动画
    @JavascriptInterface
    public void hideSplash(){
        // The cast throws ClassCastException if the bridge was built with any other context.
        final SelreriaGameCanvansActivity activity = (SelreriaGameCanvansActivity)mContext;
        // WebView calls bridge methods on a background thread, so view changes are posted to the
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Only a visible splash is faded, so repeated calls from the page do nothing
                    // more.
                    if(activity.splashImage.getVisibility() == View.VISIBLE){
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.selreria_ani_gradually);
                        activity.splashImage.setAnimation(anim);
                        activity.splashImage.setVisibility(View.INVISIBLE);
                        activity.progressLayout.setVisibility(View.INVISIBLE);
                    }

                }catch (Exception e){
                    // If the animation fails, both views are still hidden so the game is not left
                    // behind the splash.
                    activity.splashImage.setVisibility(View.INVISIBLE);
                    activity.progressLayout.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void login(){
        Log.d("AndroidJs","login");
        try {
            // A null second argument passes no extra parameters; the result arrives later through
            // the activity's SDK event receiver, not as a return value.
            UCGameSdk.defaultSdk().login(getActivity(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    //支付
    @JavascriptInterface
    public void recharge(double amount, String serverId,String cpOrderId) {
        Log.d("AndroidJs","recharge");
        String callbackInfo = "gamepay";//透传参数

        // The path is appended to the requestUrl resource with no separator added.
        String notifyUrl = mContext.getString(R.string.requestUrl) + "index.php/pay/jy/notify";

        // With an empty or null serverId no payment is started and the page is told nothing.
        if (!TextUtils.isEmpty(serverId)) {
            Map<String, String> params = new HashMap<>();
            params.put("callbackInfo", callbackInfo);
            params.put("notifyUrl", notifyUrl);
            // Java's double formatting is used, so an amount of 6 is sent as "6.0".
            params.put("amount", "" + amount);
            params.put("cpOrderId", cpOrderId);
            params.put("accountId", serverId);
            params.put("signType", "MD5");
            SDKParams sdkParams = new SDKParams();
            sdkParams.putAll(params);
            // The sign covers every entry but signType, in key order accountId, amount,
            // callbackInfo, cpOrderId, notifyUrl; a null cpOrderId is left out of it.
            String sign = SignUtil.sign(params, UCSdkConfig.sign_key);
            sdkParams.put("sign", sign);
            try {
                UCGameSdk.defaultSdk().pay(getActivity(),sdkParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void onEvent(String eventID, String eventJson) {
        Map<String, Object> eventData = new HashMap<>();
        // Each top-level JSON key becomes an event attribute; if parsing fails part way, the event
        // is still sent with the keys copied so far, or with none.
        try {
            JSONObject json = new JSONObject(eventJson);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                eventData.put(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TalkingDataGA.onEvent(eventID, eventData);
    }
    //订单ID，商品ID，价格，货币，虚拟币数量，支付形式
    @JavascriptInterface
    public void onChargeRequest(String orderid,String iapId,double price){
        // Price is sent both as the charged amount and as the virtual currency amount, with fixed
        // currency CNY and payment type SdkPay.
        TDGAVirtualCurrency.onChargeRequest(orderid, iapId, price, "CNY", price, "SdkPay");
    }

    @JavascriptInterface
    public void onChargeSuccess(String orderID){
        TDGAVirtualCurrency.onChargeSuccess(orderID);
    }

    //For mission，任务ID,任务失败原因
    @JavascriptInterface
    public void MissionOnBegin(String missionId){
        TDGAMission.onBegin(missionId);
    }

    @JavascriptInterface
    public void MissionOnCompleted(String missionId){
        TDGAMission.onCompleted(missionId);
    }

    @JavascriptInterface
    public void MissionOnFailed(String missionId,String cause){
        TDGAMission.onFailed(missionId, cause);
    }

    //onReward,奖励数量，来源
    @JavascriptInterface
    public void onReward(int reward,String from){
        TDGAVirtualCurrency.onReward(reward,from);
    }

    //OnPurchase
    @JavascriptInterface
    public void onPurchase(String itemName,int itemNumber,double priceInVirtualCurrency){
        TDGAItem.onPurchase(itemName, itemNumber, priceInVirtualCurrency);
    }

    //OnUse
    @JavascriptInterface
    public void onUse(String itemName,int itemNumber){
        TDGAItem.onUse(itemName, itemNumber);

    }


    /**
     * Casts the context to the concrete activity for the SDK calls made by login and recharge.
     */
    public GameCanvansActivity getActivity() {

        return (GameCanvansActivity)mContext;
    }

    public X5WebView getWebView() {
        return ((GameCanvansActivity)mContext).webView;
    }
}
