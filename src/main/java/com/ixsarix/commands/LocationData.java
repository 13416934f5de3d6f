package com.ixsarix.commands;

/**
 * One stored cell location: cell id, area code, network codes and the position read there.
 */
public class LocationData {
    public final String cid;
    public final String lac;
    public final String mcc;
    public final String mnc;
    public final String lat;
    public final String lon;
    public final String acc;

    public LocationData(String cid, String lac, String mcc, String mnc, String lat, String lon, String acc) {
        this.cid = cid;
        this.lac = lac;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lat = lat;
        this.lon = lon;
        this.acc = acc;
    }
}
