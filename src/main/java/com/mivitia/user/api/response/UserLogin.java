/*
 * Reply of usrLogin and getWallet: status, message and the wallet balance as a string.
 */
package com.mivitia.user.api.response;

public class UserLogin {
    private String status;
    private String message;
    private String wallet;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }
}
