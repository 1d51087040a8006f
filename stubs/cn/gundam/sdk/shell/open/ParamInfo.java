// Stand-in for the UC channel SDK.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    public void setGameId(int gameId) {
    }

    public void setOrientation(UCOrientation orientation) {
    }
}
