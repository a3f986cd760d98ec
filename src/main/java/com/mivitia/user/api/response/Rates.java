package com.mivitia.user.api.response;

/** A game's rate: the points won for each point played. */
public class Rates {
    private String id;
    private String gname;
    private String rate;

    public String getId() {
        return id;
    }

    public String getGname() {
        return gname;
    }

    public String getRate() {
        return rate;
    }
}
