/*
 * Called on the UI thread once some resource version is installed.
 */
package com.selreria.sdk.gamesdk.module.hotupdate;

public interface IHotUpdateListener {
    void onUpdateComplete();
}
