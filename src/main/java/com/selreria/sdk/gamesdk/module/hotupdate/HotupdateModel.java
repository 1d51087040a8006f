/*
 * Mutable settings shared through the Factory; resVersion stays null until some resource version
 * is installed.
 */
package com.selreria.sdk.gamesdk.module.hotupdate;

public class HotupdateModel {
    public Class gameCanvansClass, gameLoadErrorActivityClass, gameSplashActivityClass;
    public int mini_id;
    public String firstUnzipVerId, packageName, channel_id, payMod, system_info, requestUrl;
    public String resVersion;
}
