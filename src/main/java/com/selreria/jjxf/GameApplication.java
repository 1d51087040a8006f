/*
 * Configures the hot-update module at application start and then initialises TalkingData
 * analytics. The HotupdateController is registered first. Its model is then fetched from the
 * Factory under the same ID. The model is filled with the activity classes, resource strings,
 * package name and a device summary for the hot-update flow.
 */
package com.selreria.jjxf;

import com.selreria.sdk.gamesdk.SelreriaAppApplication;
import com.selreria.sdk.gamesdk.SelreriaGameLoadErrorActivity;
import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.core.utils.SystemUtil;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateController;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateModel;
import com.tendcloud.tenddata.TalkingDataGA;

public class GameApplication extends SelreriaAppApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        //配置热更
        Factory.getInstance().registerController(HotupdateConst.ID, new HotupdateController());
        // The cast assumes the Factory's model for this ID is a HotupdateModel.
        HotupdateModel hotupdateModel = (HotupdateModel) Factory.getInstance().M(HotupdateConst.ID);
        //CAUTION:游戏Activity类名
        hotupdateModel.gameCanvansClass = GameCanvansActivity.class;
        //CAUTION:游戏失败Activity类名
        hotupdateModel.gameLoadErrorActivityClass = SelreriaGameLoadErrorActivity.class;
        //CAUTION:游戏splash
        hotupdateModel.gameSplashActivityClass = GameSplashActivity.class;
        //CAUTION:打小包值
        hotupdateModel.mini_id = Integer.parseInt(getString(R.string.mini_id));
        //CAUTION:游戏apk包第一次启动时需要解压的增量包资源版本
        hotupdateModel.firstUnzipVerId = getResources().getString(R.string.game_version_id);
        //CAUTION:游戏包名
        hotupdateModel.packageName = getApplicationInfo().packageName;
        //CAUTION:游戏渠道
        hotupdateModel.channel_id = getBaseContext().getString(R.string.channel_id);
        //CAUTION:支付渠道
        hotupdateModel.payMod = getBaseContext().getString(R.string.paymod);
        //设备与软件版本信息
        hotupdateModel.system_info = "手机型号:" + android.os.Build.MODEL + ",SDK版本:" + android.os.Build.VERSION.SDK_INT + ",系统版本:" + android.os.Build.VERSION.RELEASE + ",软件版本:" + SystemUtil.getAppVersionName(this);
        //广告和支付请求地址
        hotupdateModel.requestUrl = getBaseContext().getString(R.string.requestUrl);

        TalkingDataGA.init(this, getBaseContext().getString(R.string.talkingdata_appid), getBaseContext().getString(R.string.talkingdata_channel));
    }
}
