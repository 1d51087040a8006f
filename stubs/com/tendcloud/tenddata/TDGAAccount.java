// Replacement for the TalkingData analytics SDK.
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType {
        TYPE1
    }

    static TDGAAccount current;
    private String accountId, gameServer;
    private AccountType type;

    public static TDGAAccount setAccount(String accountId) {
        current = new TDGAAccount();
        current.accountId = accountId;
        TalkingDataGA.record("setAccount", accountId);
        return current;
    }

    public void setAccountType(AccountType type) {
        this.type = type;
        TalkingDataGA.record("setAccountType", type);
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        TalkingDataGA.record("setGameServer", gameServer);
    }

    @Override
    public String toString() {
        return accountId + "/" + type + "/" + gameServer;
    }
}
