package com.zenrivio.wsstorage;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager.Configuration;

/**
 * ConfigManager's view of the database: it hands every call to a DBAdapter, under the names
 * ConfigManager uses. Values are read from the database each time, so there is no cache to clean.
 */
class CachedDBAdapter {
    private final DBAdapter db;

    CachedDBAdapter(Context context) {
        db = new DBAdapter(context);
    }

    void open() {
        db.open();
    }

    void close() {
        db.close();
    }

    ConfigValue getConfig(Configuration key) {
        return db.getConfig(key.toString());
    }

    ConfigValue getConfigFromDB(String name) {
        return db.getConfig(name);
    }

    long insertConfig(String name, String type, String value) {
        return db.insertConfig(name, type, value);
    }

    boolean updateConfig(String name, String value) {
        return db.updateConfig(name, value);
    }

    void cleanCache() {
    }

    void refreshKey() {
        db.refreshKey();
    }

    void deleteAllMORoutes() {
        db.deleteAllMORoutes();
    }

    void deleteAllBrandingEntry() {
        db.deleteAllBrandingEntry();
    }

    void beginTransaction() {
        db.beginTransaction();
    }

    void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    void endTransaction() {
        db.endTransaction();
    }

    void addMORoutingRow(String mcc, String mnc, String msisdn) {
        db.addMORoutingRow(mcc, mnc, msisdn);
    }

    void addBrandingEntryRow(String mcc, String mnc, String brandingId) {
        db.addBrandingEntryRow(mcc, mnc, brandingId);
    }

    String getBrandngRouteMSISDN(String mcc, String mnc) {
        return db.getBrandingRouteMSISDN(mcc, mnc);
    }

    String getMORouteMSISDN(String mcc, String mnc) {
        return db.getMORouteMSISDN(mcc, mnc);
    }

    boolean isEulaValid() {
        return db.isEulaValid();
    }

    long getEulaStartDate() {
        return db.getEulaStartDate();
    }

    long getEulaEndDate() {
        return db.getEulaEndDate();
    }

    long insertEula(String eventCode, long startDate, long endDate) {
        return db.insertEula(eventCode, startDate, endDate);
    }

    String getEulaEventCode() {
        return db.getEulaEventCode();
    }

    boolean updateEulaTable(long startDate, long endDate) {
        return db.updateEula(startDate, endDate);
    }

    /**
     * The build keeps no VPL data of its own in the database; StateManager reads it from its file.
     */
    void saveIntelVplData() {
    }
}
