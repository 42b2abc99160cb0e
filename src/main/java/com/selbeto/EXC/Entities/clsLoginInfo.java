/*
 * Carries the data for a login request as a Gson-mapped object: user name, password, branch, an
 * array of machine information, a public key, a file name and a nested ActivationParameters value.
 * Gson reads and writes the fields directly, so the getters and setters serve only Java callers.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

public class clsLoginInfo {

    @SerializedName("UserName")
    private String UserName;

    @SerializedName("Password")
    private String Password;
    @SerializedName("BranchName")
    private String BranchName;

    @SerializedName("PCInfo")
    private String[] PCInfo ;
    @SerializedName("PublicKey")
    private String PublicKey;
    @SerializedName("FileName")
    private String FileName;

    @SerializedName("AuthParam")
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
     * Returns the stored array itself, so changes a caller makes to its elements alter this
     * object.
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
