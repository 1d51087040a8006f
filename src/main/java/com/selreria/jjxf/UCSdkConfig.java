/*
 * Holds the UCGameSdk game id and the key used by SignUtil.
 */
package com.selreria.jjxf;

public class UCSdkConfig {
    public static final String sign_key = "YOUR_UC_SIGN_KEY";

    public static final int gameId = 805602;
}
