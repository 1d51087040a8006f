// Stand-in for the UC channel SDK.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
