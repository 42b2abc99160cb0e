/*
 * Holder for a payout request: transfer number, state code, notes, reason and entry time. Each has
 * a getter and a setter that store and return the value unchanged. State is a plain int and
 * EnterTime is text, so neither is checked or parsed here.
 */
package com.selbeto.EXC.Entities;

/**
 * A payout request for a transfer to the account.
 */
public class TrnsferRequset {
    private long TransferNumber;
    private int State;
    private String Notes;
    private String Reason;
    private String EnterTime;

    public void setTransferNumber(long transferNumber) {
        TransferNumber = transferNumber;
    }

    public long getTransferNumber() {
        return TransferNumber;
    }

    public void setState(int state) {
        State = state;
    }

    public int getState() {
        return State;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getNotes() {
        return Notes;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getReason() {
        return Reason;
    }

    public void setEnterTime(String enterTime) {
        EnterTime = enterTime;
    }

    public String getEnterTime() {
        return EnterTime;
    }
}
