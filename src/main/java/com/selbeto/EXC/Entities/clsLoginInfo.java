package com.selbeto.EXC.Entities;

import c.e.b.x.FieldName;

public class clsLoginInfo {

    @FieldName("UserName")
    private String UserName;

    @FieldName("Password")
    private String Password;
    @FieldName("BranchName")
    private String BranchName;

    @FieldName("PCInfo")
    private String[] PCInfo ;
    @FieldName("PublicKey")
    private String PublicKey;
    @FieldName("FileName")
    private String FileName;

    @FieldName("AuthParam")
    private ActivationParameters AuthParam;

    private boolean IsClient;

    public ActivationParameters getAuthParam() {
        return AuthParam;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getFileName() {
        return FileName;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to its elements change this object.
     */
    public String[] getPCInfo() {
        return PCInfo;
    }

    public String getPassword() {
        return Password;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isClient() {
        return IsClient;
    }

    public void setAuthParam(ActivationParameters authParam) {
        AuthParam = authParam;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * Keeps the caller's array, so later edits by the caller show up here. The parameter shadows
     * the field, hence this.PCInfo.
     */
    public void setPCInfo(String[] PCInfo) {
        this.PCInfo = PCInfo;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
