/*
 * Reply holding a "true" or "false" status string and a message.
 */
package com.mivitia.user.api.response;

public class AddMoney {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
