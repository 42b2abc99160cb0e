package com.selbeto.EXC.Entities;

/**
 * One entry of a server list: an id and a name, with an optional related id and name.
 */
public class ExchangerData {
    private int ID;
    private String Name;
    private int ExtraID;
    private String ExtraName;

    public int getId() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getExtraId() {
        return ExtraID;
    }

    public String getExtraName() {
        return ExtraName;
    }
}
