package com.selreria.sdk.gamesdk.module.hotupdate;

public class HotupdateModel {
    public Class gameCanvansClass, gameLoadErrorActivityClass, gameSplashActivityClass;
    public int mini_id;
    public String firstUnzipVerId, packageName, channel_id, payMod, system_info, requestUrl;
    //当前已解压的资源版本
    public String resVersion;
}
