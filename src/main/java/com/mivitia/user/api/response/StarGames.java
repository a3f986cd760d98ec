package com.mivitia.user.api.response;

/** A Starline ("ks") or "ab" game of today, with its result, time and status ("1" running, "0" closed). */
public class StarGames {
    private String id;
    private String result;
    private String time;
    private String gmpos;
    private String status;
    private String type;

    public String getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getGmpos() {
        return gmpos;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
