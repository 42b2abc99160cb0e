/*
 * Mutable holder for one transfer: numbers and ids, sender and receiver details, amounts and
 * currencies, commissions, flags and dates. ExchangeAccountName and Amount are the only fields
 * with getters. No setter checks or derives anything, so each field holds exactly what was last
 * set. Fields never set keep the Java defaults of 0, false or null.
 */
package com.selbeto.EXC.Entities;

import java.util.Date;

/**
 * A transfer as the app sends it to the server; the reply fills it back.
 */
public class Transfer {
    /**
     * PublicNumber, ID and ReceiptNumber are long, so numbers beyond the int range fit; an unset
     * one reads 0.
     */
    private long PublicNumber;
    private long ID;
    /**
     * Method, CommissionMethod and DebitingMethod are plain int codes; this class defines none of
     * their values.
     */
    private int Method;
    private long ReceiptNumber;
    private String SenderName;
    private String SourceName;
    private String ExchangeAccountName;
    private String SenderPhone;
    private String UserName;
    /**
     * Amount and ExchangeAmount are doubles, so a value such as 0.1 is held as a binary
     * approximation.
     */
    private double Amount;
    private String TargetName;
    private String BranchName;
    private String ReceiverName;
    private String ReceiverPhone;
    private String TransferPurpose;
    private String Notes;
    private String CurrencyName;
    private String ExchangeCurrencyName;
    private double ExchangeAmount;
    private String State;
    /**
     * The Date setters store the caller's reference, so changing that Date object later also
     * changes what this transfer holds.
     */
    private Date TheDate;
    private Date EnterTime;
    private String SpendingNotes;
    private boolean Stopped;
    private int SenderCardID;
    private int ReceiverCardID;
    /**
     * CenterCommission is text while BranchCommission is a double, so adding the two needs a parse
     * first.
     */
    private String CommissionCurrencyName;
    private String CenterCommission;
    private double BranchCommission;
    private int CommissionMethod;
    private long RowVersion;
    private int TotalID;
    private boolean Delivered;
    private int DebitingMethod;
    private int Prints;
    private int ChequeID;
    private int DespatchID;
    /**
     * The boolean flags stay false until set.
     */
    private boolean UsePublicNumber;
    private boolean Depended;
    private String AmountInWord;
    /**
     * Text, unlike the Date fields, so no date format is enforced on it.
     */
    private String TheCurrentDate;

    public void setPublicNumber(long publicNumber) {
        PublicNumber = publicNumber;
    }

    public void setID(long iD) {
        ID = iD;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public void setReceiptNumber(long receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setExchangeAccountName(String exchangeAccountName) {
        ExchangeAccountName = exchangeAccountName;
    }

    /**
     * One of the two fields that can be read back.
     */
    public String getExchangeAccountName() {
        return ExchangeAccountName;
    }

    public void setSenderPhone(String senderPhone) {
        SenderPhone = senderPhone;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * Returns the amount exactly as setAmount stored it.
     */
    public double getAmount() {
        return Amount;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public void setTransferPurpose(String transferPurpose) {
        TransferPurpose = transferPurpose;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName) {
        ExchangeCurrencyName = exchangeCurrencyName;
    }

    public void setExchangeAmount(double exchangeAmount) {
        ExchangeAmount = exchangeAmount;
    }

    public void setState(String state) {
        State = state;
    }

    public void setTheDate(Date theDate) {
        TheDate = theDate;
    }

    public void setEnterTime(Date enterTime) {
        EnterTime = enterTime;
    }

    public void setSpendingNotes(String spendingNotes) {
        SpendingNotes = spendingNotes;
    }

    public void setStopped(boolean stopped) {
        Stopped = stopped;
    }

    public void setSenderCardID(int senderCardID) {
        SenderCardID = senderCardID;
    }

    public void setReceiverCardID(int receiverCardID) {
        ReceiverCardID = receiverCardID;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        CommissionCurrencyName = commissionCurrencyName;
    }

    public void setCenterCommission(String centerCommission) {
        CenterCommission = centerCommission;
    }

    public void setBranchCommission(double branchCommission) {
        BranchCommission = branchCommission;
    }

    public void setCommissionMethod(int commissionMethod) {
        CommissionMethod = commissionMethod;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    public void setTotalID(int totalID) {
        TotalID = totalID;
    }

    public void setDelivered(boolean delivered) {
        Delivered = delivered;
    }

    public void setDebitingMethod(int debitingMethod) {
        DebitingMethod = debitingMethod;
    }

    public void setPrints(int prints) {
        Prints = prints;
    }

    public void setChequeID(int chequeID) {
        ChequeID = chequeID;
    }

    public void setDespatchID(int despatchID) {
        DespatchID = despatchID;
    }

    public void setUsePublicNumber(boolean usePublicNumber) {
        UsePublicNumber = usePublicNumber;
    }

    public void setDepended(boolean depended) {
        Depended = depended;
    }

    public void setAmountInWord(String amountInWord) {
        AmountInWord = amountInWord;
    }

    public void setTheCurrentDate(String theCurrentDate) {
        TheCurrentDate = theCurrentDate;
    }
}
