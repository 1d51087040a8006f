// Stand-in for the UC channel SDK.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
