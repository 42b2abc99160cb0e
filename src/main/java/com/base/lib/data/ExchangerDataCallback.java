/*
 * Keeps every server list in one SQLite table, items, where the list column holds the list type
 * and each row carries an id, a name and an optional related id and name. Call init or load first,
 * since every other method uses the db field they set. A list is refilled by clearing its type and
 * adding rows. Lists are read back as names or ids in insertion order, or filtered by the related
 * id.
 */
package com.base.lib.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store of the server's lists. Each list is kept under the list type that
 * ExchangerDataLoader asks the server for: 0 regions (extra: province), 1 provinces, 2 targets
 * (extra: region), 3 banks, 5 cities, 7 accounts, 8 branches, 9 types, 10 states, 11 currencies,
 * 12 transfer purposes.
 */
public class ExchangerDataCallback extends SQLiteOpenHelper {
    /**
     * Values stored in the list column of each row, so every query filters by one of them.
     */
    private static final int REGIONS = 0, PROVINCES = 1, TARGETS = 2, BANKS = 3, CITIES = 5, ACCOUNTS = 7,
            BRANCHES = 8, TYPES = 9, STATES = 10, CURRENCIES = 11, PURPOSES = 12;
    /**
     * Null until init or load runs.
     */
    private SQLiteDatabase db;

    public ExchangerDataCallback(Context context) {
        // Database file exchanger_data.db at schema version 1.
        super(context, "exchanger_data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A single table holds all lists, with no key or unique constraint, so adding the same id
        // twice stores two rows.
        database.execSQL("CREATE TABLE items (list INTEGER, id INTEGER, name TEXT, extra_id INTEGER, extra_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void init() {
        db = getWritableDatabase();
    }

    public void load() {
        init();
    }

    private void clearList(int list) {
        // Removes only the rows of one list type and leaves the other lists in place; for example,
        // clearList(11) drops just the currencies.
        db.delete("items", "list = ?", new String[]{String.valueOf(list)});
    }

    /**
     * The public add methods pass 0 and null for the extra values they don't use.
     */
    private void add(int list, int id, String name, int extraId, String extraName) {
        ContentValues values = new ContentValues();
        values.put("list", list);
        values.put("id", id);
        values.put("name", name);
        values.put("extra_id", extraId);
        values.put("extra_name", extraName);
        db.insert("items", null, values);
    }

    /** One column of the matching rows, in the order they were added. */
    private List<String> column(String column, String where, String... args) {
        List<String> values = new ArrayList<>();
        // Rows are ordered by rowid, which follows insertion order, so names come back in the
        // order they were added; try-with-resources closes the cursor.
        try (Cursor cursor = db.query("items", new String[]{column}, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private List<String> names(String where, String... args) {
        return column("name", where, args);
    }

    private int idOf(int list, String name) {
        try (Cursor cursor = db.query("items", new String[]{"id"}, "list = ? AND name = ?",
                new String[]{String.valueOf(list), name}, null, null, null)) {
            // Returns -1 when no row of that list has the name. When a name repeats, which row's
            // id comes back is not fixed, since the query has no order.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    private List<String> list(int list) {
        return names("list = ?", String.valueOf(list));
    }

    // regions (from GetCustomDataList without their province, province 0)
    public void clearRegions() { clearList(REGIONS); }
    /**
     * provinceId goes into extra_id, which getRegionsByProvince filters on.
     */
    public void addRegion(int id, String name, int provinceId) { add(REGIONS, id, name, provinceId, null); }

    public void clearProvinces() { clearList(PROVINCES); }
    public void addProvince(int id, String name) { add(PROVINCES, id, name, 0, null); }
    public void clearTargets() { clearList(TARGETS); }
    public void addTarget(int id, String name, int regionId, String extraName) { add(TARGETS, id, name, regionId, extraName); }
    public void clearBanks() { clearList(BANKS); }
    public void addBank(int id, String name) { add(BANKS, id, name, 0, null); }
    public void clearCities() { clearList(CITIES); }
    public void addCity(int id, String name) { add(CITIES, id, name, 0, null); }
    public void clearAccounts() { clearList(ACCOUNTS); }
    public void addAccount(int id, String name) { add(ACCOUNTS, id, name, 0, null); }
    public void clearBranches() { clearList(BRANCHES); }
    public void addBranch(int id, String name, int extraId, String extraName) { add(BRANCHES, id, name, extraId, extraName); }
    public void clearTypes() { clearList(TYPES); }
    public void addType(int id, String name, int extraId, String extraName) { add(TYPES, id, name, extraId, extraName); }
    public void clearStates() { clearList(STATES); }
    /**
     * States have no id: every row gets id 0, and the first argument is stored as extra_name.
     */
    public void addState(String extraName, String name) { add(STATES, 0, name, 0, extraName); }
    public void clearCurrencies() { clearList(CURRENCIES); }
    public void addCurrency(int id, String name) { add(CURRENCIES, id, name, 0, null); }
    public void clearPurposes() { clearList(PURPOSES); }
    public void addPurpose(int id, String name) { add(PURPOSES, id, name, 0, null); }

    public List<String> getRegions() { return list(REGIONS); }
    public List<String> getProvinces() { return list(PROVINCES); }
    public List<String> getTargets() { return list(TARGETS); }
    public List<String> getCurrencies() { return list(CURRENCIES); }
    public List<String> getPurposes() { return list(PURPOSES); }

    /** The currencies' ids, in the order of getCurrencies. */
    public List<String> getCurrencyIds() {
        // Uses the same list filter and rowid order as getCurrencies, so index i of both lists
        // describes one currency.
        return column("id", "list = ?", String.valueOf(CURRENCIES));
    }

    /**
     * These return the stored id from idOf, not a position in a list, or -1 when the name is
     * absent.
     */
    public int getRegionIndex(String name) { return idOf(REGIONS, name); }
    public int getProvinceIndex(String name) { return idOf(PROVINCES, name); }

    public List<String> getTargetsByRegion(int regionId) {
        // Picks the rows that addTarget stored with this regionId in extra_id.
        return names("list = ? AND extra_id = ?", String.valueOf(TARGETS), String.valueOf(regionId));
    }

    /** "الكل" first, then the province's regions. */
    public List<String> getRegionsByProvince(int provinceId) {
        // The row with id 0 matches every province, and it comes first only because of its rowid;
        // for province 3 the result is that row plus the regions with extra_id 3.
        return names("list = ? AND (id = 0 OR extra_id = ?)", String.valueOf(REGIONS), String.valueOf(provinceId));
    }
}
