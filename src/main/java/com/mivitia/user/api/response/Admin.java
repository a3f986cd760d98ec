/*
 * Gson reply of admin settings. AboutUsFragment uses status and wapp, the WhatsApp number placed
 * after wa.me/ in its link.
 */
package com.mivitia.user.api.response;

public class Admin {
    private String status;
    private String wapp;
    private String vdev;
    private String votp;
    private String rotp;

    public String getStatus() {
        return status;
    }

    public String getWapp() {
        return wapp;
    }

    public String getVdev() {
        return vdev;
    }

    public String getVotp() {
        return votp;
    }

    public String getRotp() {
        return rotp;
    }
}
