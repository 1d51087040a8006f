/*
 * ID is both the Factory key and the preferences name; DIR is the unpack folder under files.
 */
package com.selreria.sdk.gamesdk.module.hotupdate;

public class HotupdateConst {
    public static final String ID = "hotupdate";
    public static final String DIR = "game";
}
