/*
 * Holds the wallet balance as the server's text, unparsed; it is null when the reply omits it.
 */
package com.jaltenia.ycc.bean;

/**
 * Reply of Account/myWallet.
 */
public class BalanceBean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
