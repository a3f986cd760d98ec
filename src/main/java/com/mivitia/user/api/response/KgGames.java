/*
 * One row from getKgGames. GamesFragment copies id, gmnm, gotym, gctym, opan, odigi, cpan and
 * cdigi, in that order, into an eight-entry array for AdptKgGames.
 */
package com.mivitia.user.api.response;

public class KgGames {
    private String id;
    private String gmnm;
    private String gotym;
    private String gctym;
    private String opan;
    private String odigi;
    private String cpan;
    private String cdigi;

    public String getId() {
        return id;
    }

    public String getGmnm() {
        return gmnm;
    }

    public String getGotym() {
        return gotym;
    }

    public String getGctym() {
        return gctym;
    }

    public String getOpan() {
        return opan;
    }

    public String getOdigi() {
        return odigi;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCdigi() {
        return cdigi;
    }
}
