/*
 * Holds one money-transfer record as a flat bean that Jackson maps to and from JSON. Each field is
 * bound to its JSON key by @JsonProperty, and most of those keys are Arabic labels rather than the
 * Java names. The class-level order list fixes the key sequence on output but has no effect on
 * reading. Each field has a plain getter and setter, and none of them validates a value or links
 * it to another field. Because most fields are primitives, a key missing from the input leaves 0
 * or false, which cannot be told apart from an explicit zero.
 */
package com.selbeto.EXC.Entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

/**
 * Sets the order in which Jackson writes keys when serialising. Listed names that match no
 * property in this class produce no output. Properties left out of the list, such as ChequeID,
 * DebitingMethod, DespatchID, ReceiverCardID, SenderCardID and the key on ExchangeAccountName, are
 * written after the listed ones.
 */
@JsonPropertyOrder({ "ID", "RowVersion", "الرقم العام", "رقم السند" ,
		"طريقة القبض","الدولة/المحافظة","المنطقة","الجهة",
		"مبلغ الحوالة","عملة الحوالة","المستلم","هاتف المستلم","المرسل",
		"هاتف المرسل","المصدر","معتمدة","الحالة","مبلغ القبض","عملة القبض",
		"عمولة الفرع","عمولة المركز","عملة العمولة","التاريخ","ملاحظات",
		"CommissionMethod","CommissionTotalID","غرض التحويل","Delivered",
		"وقت الإدخال","المستخدم","الفرع","الطباعات","TotalID","UserID",
		"BranchID","حساب الصرف","طريقة الصرف","جهة الصرف","مستخدم الصرف",
		"فرع الصرف","رقم الصرف","وقت الصرف","ملاحظات الصرف","ملاحظات التصدير",
		"مبلغة","موقفة","مركز التكلفة","الرقم الشخصي","الإكسبرس المرجعي","الصرف بالرقم العام"})
public class EditTransfer {
    // Stored as binary floating point, so a decimal value like 0.1 is held only approximately;
    // sums built from this, the two commissions and ExchangeAmount can differ from exact decimal
    // arithmetic in the last digits.
    @JsonProperty("مبلغ الحوالة")
    private double Amount;
    @JsonProperty("عمولة الفرع")
    private double BranchCommission;
    // A missing key leaves 0 here, since an int cannot hold null.
    @JsonProperty("BranchID")
    private int BranchID;

    @JsonProperty("الفرع")
    private String BranchName;
    @JsonProperty("عمولة المركز")
    private double CenterCommission;
    // Not in the order list, so on output this key appears after all the listed ones.
    @JsonProperty("ChequeID")
    private int ChequeID;
    @JsonProperty("عملة العمولة")
    private String CommissionCurrencyName;
    @JsonProperty("CommissionMethod")
    private int CommissionMethod;
    @JsonProperty("CommissionTotalID")
    private int CommissionTotalID;

    @JsonProperty("مركز التكلفة")
    private String CostCenter;
    @JsonProperty("الدولة/المحافظة")
    private String Country;
    @JsonProperty("عملة الحوالة")
    private String CurrencyName;
    // Also outside the order list; this class gives the code no meaning and no range check.
    @JsonProperty("DebitingMethod")
    private int DebitingMethod;

    // A missing key reads as false, the same as an explicit false.
    @JsonProperty("Delivered")
    private boolean Delivered;
    @JsonProperty("معتمدة")
    private boolean Depended;

    @JsonProperty("DespatchID")
    private int DespatchID;
    // Its written form follows the ObjectMapper's date settings; with Jackson's defaults a Date is
    // written as numeric epoch milliseconds.
    @JsonProperty("وقت الإدخال")
    private Date EnterTime;

    // Not in the order list, so on output it is written after the ordered keys.
    @JsonProperty("حساب القبض")
    private String ExchangeAccountName;
    @JsonProperty("مبلغ القبض")
    private double ExchangeAmount;
    @JsonProperty("عملة القبض")
    private String ExchangeCurrencyName;
    // A 64-bit value, so it can exceed the int range that BranchID, UserID and TotalID are limited
    // to.
    @JsonProperty("ID")
    private long ID ;


    // A plain int code; this class attaches no meaning or allowed range to it.
    @JsonProperty("طريقة القبض")
    private int Method;
 
 
    @JsonProperty("ملاحظات")
    private String Notes;
    @JsonProperty("الرقم الشخصي")
    private String PersonnalNubmer;
 
    @JsonProperty("الطباعات")
    private int Prints;
    // Kept independent of UsePublicNumber; nothing here sets or checks one when the other changes.
    @JsonProperty("الرقم العام")
    private long PublicNumber;

    @JsonProperty("رقم السند")
    private long ReceiptNumber;

    @JsonProperty("ReceiverCardID")
    private int ReceiverCardID;
    @JsonProperty("المستلم")
    private String ReceiverName;
    @JsonProperty("هاتف المستلم")
    private String ReceiverPhone;
    @JsonProperty("الإكسبرس المرجعي")
    private String RefExpress;
    @JsonProperty("المنطقة")
    private String Region;
    // Copied as a plain long; this class never compares or increments it.
    @JsonProperty("RowVersion")
    private long RowVersion;
    @JsonProperty("SenderCardID")
    private int SenderCardID;
    @JsonProperty("المرسل")
    private String SenderName;
    @JsonProperty("هاتف المرسل")
    private String SenderPhone;
    @JsonProperty("المصدر")
    private String SourceName;
    @JsonProperty("ملاحظات الصرف")
    private String SpendingNotes;
    @JsonProperty("الحالة")
    private String State;
    @JsonProperty("موقفة")
    private boolean Stopped;

    @JsonProperty("الجهة")
    private String TargetName;
    // Unlike EnterTime, this is plain text, so Jackson passes it through without parsing and its
    // format is whatever the source sent.
    @JsonProperty("التاريخ")
    private String TheDate;


    @JsonProperty("TotalID")
    private int TotalID;

    @JsonProperty("غرض التحويل")
    private String TransferPurpose;

    @JsonProperty("الصرف بالرقم العام")
    private boolean UsePublicNumber;

    @JsonProperty("UserID")
    private int UserID;

    @JsonProperty("المستخدم")
    private String UserName;

    public double getAmount() {
        return Amount;
    }

    public double getBranchCommission() {
        return BranchCommission;
    }

    public int getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public double getCenterCommission() {
        return CenterCommission;
    }

    public int getChequeID() {
        return ChequeID;
    }

    public String getCommissionCurrencyName() {
        return CommissionCurrencyName;
    }

    public int getCommissionMethod() {
        return CommissionMethod;
    }

    public int getCommissionTotalID() {
        return CommissionTotalID;
    }

    public String getCostCenter() {
        return CostCenter;
    }

    public String getCountry() {
        return Country;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public int getDebitingMethod() {
        return DebitingMethod;
    }

    public int getDespatchID() {
        return DespatchID;
    }

    // Returns the stored Date object itself, so a caller that mutates it changes this record too.
    public Date getEnterTime() {
        return EnterTime;
    }

    public String getExchangeAccountName() {
        return ExchangeAccountName;
    }

    public double getExchangeAmount() {
        return ExchangeAmount;
    }

    public String getExchangeCurrencyName() {
        return ExchangeCurrencyName;
    }

    public long getID() {
        return ID;
    }


    public int getMethod() {
        return Method;
    }


    public String getNotes() {
        return Notes;
    }

    public String getPersonnalNubmer() {
        return PersonnalNubmer;
    }


    public int getPrints() {
        return Prints;
    }

    public long getPublicNumber() {
        return PublicNumber;
    }

    public long getReceiptNumber() {
        return ReceiptNumber;
    }

    public int getReceiverCardID() {
        return ReceiverCardID;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public String getRefExpress() {
        return RefExpress;
    }

    public String getRegion() {
        return Region;
    }

    public long getRowVersion() {
        return RowVersion;
    }

    public int getSenderCardID() {
        return SenderCardID;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getSenderPhone() {
        return SenderPhone;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getSpendingNotes() {
        return SpendingNotes;
    }

    public String getState() {
        return State;
    }

    public String getTargetName() {
        return TargetName;
    }

    public String getTheDate() {
        return TheDate;
    }

    public int getTotalID() {
        return TotalID;
    }

    public String getTransferPurpose() {
        return TransferPurpose;
    }

    public int getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    // Boolean properties use the "is" prefix, which Jackson recognises as a getter.
    public boolean isDelivered() {
        return Delivered;
    }

    public boolean isDepended() {
        return Depended;
    }

    public boolean isStopped() {
        return Stopped;
    }

    public boolean isUsePublicNumber() {
        return UsePublicNumber;
    }

    // Stores any double as given, including negative, NaN or infinite values.
    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBranchCommission(double branchCommission) {
        BranchCommission = branchCommission;
    }

    // Updates only the numeric id; BranchName is a separate field and keeps its old value.
    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCenterCommission(double centerCommission) {
        CenterCommission = centerCommission;
    }

    public void setChequeID(int chequeID) {
        ChequeID = chequeID;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        CommissionCurrencyName = commissionCurrencyName;
    }

    public void setCommissionMethod(int commissionMethod) {
        CommissionMethod = commissionMethod;
    }

    public void setCommissionTotalID(int commissionTotalID) {
        CommissionTotalID = commissionTotalID;
    }

    public void setCostCenter(String costCenter) {
        CostCenter = costCenter;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setDebitingMethod(int debitingMethod) {
        DebitingMethod = debitingMethod;
    }

    public void setDelivered(boolean delivered) {
        Delivered = delivered;
    }

    public void setDepended(boolean depended) {
        Depended = depended;
    }

    public void setDespatchID(int despatchID) {
        DespatchID = despatchID;
    }

    // Keeps the caller's Date reference rather than a copy, so later changes the caller makes to
    // that Date show up here.
    public void setEnterTime(Date enterTime) {
        EnterTime = enterTime;
    }

    public void setExchangeAccountName(String exchangeAccountName) {
        ExchangeAccountName = exchangeAccountName;
    }

    public void setExchangeAmount(double exchangeAmount) {
        ExchangeAmount = exchangeAmount;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName) {
        ExchangeCurrencyName = exchangeCurrencyName;
    }

    // Needs "this." because the parameter has the same name as the field; the other setters take
    // lower-case parameters and assign to the capitalised fields directly.
    public void setID(long ID) {
        this.ID = ID;
    }


    public void setMethod(int method) {
        Method = method;
    }


    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setPersonnalNubmer(String personnalNubmer) {
        PersonnalNubmer = personnalNubmer;
    }


    public void setPrints(int prints) {
        Prints = prints;
    }

    public void setPublicNumber(long publicNumber) {
        PublicNumber = publicNumber;
    }

    public void setReceiptNumber(long receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public void setReceiverCardID(int receiverCardID) {
        ReceiverCardID = receiverCardID;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public void setRefExpress(String refExpress) {
        RefExpress = refExpress;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    public void setSenderCardID(int senderCardID) {
        SenderCardID = senderCardID;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        SenderPhone = senderPhone;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setSpendingNotes(String spendingNotes) {
        SpendingNotes = spendingNotes;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStopped(boolean stopped) {
        Stopped = stopped;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public void setTheDate(String theDate) {
        TheDate = theDate;
    }

    public void setTotalID(int totalID) {
        TotalID = totalID;
    }

    public void setTransferPurpose(String transferPurpose) {
        TransferPurpose = transferPurpose;
    }

    public void setUsePublicNumber(boolean usePublicNumber) {
        UsePublicNumber = usePublicNumber;
    }

    // Changes only the numeric id; UserName is not refreshed with it.
    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
