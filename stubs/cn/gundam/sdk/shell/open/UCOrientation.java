// Stand-in for the UC channel SDK.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
