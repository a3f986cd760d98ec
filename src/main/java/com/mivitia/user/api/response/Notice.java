/*
 * Gson row from getNotices, all strings; NoticeFragment turns it into {id, msg, date, time} for
 * AdptNotice.
 */
package com.mivitia.user.api.response;

/** A notice of the notice board. */
public class Notice {
    private String id;
    private String msg;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
