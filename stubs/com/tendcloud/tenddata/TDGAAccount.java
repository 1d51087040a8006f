// Replacement for the TalkingData analytics SDK.
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType {
        TYPE1
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount", accountId);
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.record("setAccountType", type);
    }

    public void setGameServer(String gameServer) {
        TalkingDataGA.record("setGameServer", gameServer);
    }
}
