/*
 * Plain holder for one account-sheet row with no logic. Every field has a getter and a setter that
 * store and return it unchanged. Nothing is checked, and Balance is not computed from Madeen and
 * Dain; the caller sets it.
 */
package com.selbeto.EXC.Entities;

/**
 * One row of an account sheet report.
 */
public class BalanceSheet {
    /**
     * If a field-name mapper such as Gson fills this class, renaming a field changes which key it
     * reads, so the names stay as they stand.
     */
    private double Madeen;
    private double Dain;
    /**
     * Set on its own; nothing here keeps it consistent with Madeen and Dain.
     */
    private double Balance;
    private String CurrencyName;
    /**
     * Kept as text and never parsed, so its format is whatever the source supplied.
     */
    private String TheDate;
    private String State;
    private String DocumentName;
    /**
     * A String, so leading zeros or non-digit characters survive as given.
     */
    private String RECORDNUMBER;
    private String Notes;
    /**
     * The eight fields from here form four M and D pairs; each value is stored separately, and no
     * pair is summed or checked against the others.
     */
    private double YemenyM;
    private double YemenyD;
    private double SoodyM;
    private double SoodyD;
    private double DolarM;
    private double DolarD;
    private double DrhmM;
    private double DrhmD;

    public void setMadeen(double madeen) {
        Madeen = madeen;
    }

    public double getMadeen() {
        return Madeen;
    }

    public void setDain(double dain) {
        Dain = dain;
    }

    public double getDain() {
        return Dain;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getBalance() {
        return Balance;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public void setTheDate(String theDate) {
        TheDate = theDate;
    }

    public String getTheDate() {
        return TheDate;
    }

    public void setState(String state) {
        State = state;
    }

    public String getState() {
        return State;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setRECORDNUMBER(String rECORDNUMBER) {
        RECORDNUMBER = rECORDNUMBER;
    }

    public String getRECORDNUMBER() {
        return RECORDNUMBER;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getNotes() {
        return Notes;
    }

    public void setYemenyM(double yemenyM) {
        YemenyM = yemenyM;
    }

    public double getYemenyM() {
        return YemenyM;
    }

    public void setYemenyD(double yemenyD) {
        YemenyD = yemenyD;
    }

    public double getYemenyD() {
        return YemenyD;
    }

    public void setSoodyM(double soodyM) {
        SoodyM = soodyM;
    }

    public double getSoodyM() {
        return SoodyM;
    }

    public void setSoodyD(double soodyD) {
        SoodyD = soodyD;
    }

    public double getSoodyD() {
        return SoodyD;
    }

    public void setDolarM(double dolarM) {
        DolarM = dolarM;
    }

    public double getDolarM() {
        return DolarM;
    }

    public void setDolarD(double dolarD) {
        DolarD = dolarD;
    }

    public double getDolarD() {
        return DolarD;
    }

    public void setDrhmM(double drhmM) {
        DrhmM = drhmM;
    }

    public double getDrhmM() {
        return DrhmM;
    }

    public void setDrhmD(double drhmD) {
        DrhmD = drhmD;
    }

    public double getDrhmD() {
        return DrhmD;
    }
}
