package com.mivitia.user.api.response;

/** A row of the bid, winning or transaction history: amount, wallet before and after, when, the game or transaction id, the bid (or the movement's direction) and its type. */
public class History {
    private String amount;
    private String before;
    private String after;
    private String date;
    private String time;
    private String id;
    private String detail;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }
}
