/*
 * Reply of timesNowKg for a game id: a status, a date and a message, all strings.
 */
package com.mivitia.user.api.response;

public class TimesNowKg {
    private String status;
    private String date;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
