/*
 * Holds a signed-in user's state in memory: access token, session id, account, agent, branch, a
 * permission list and a validity flag. It carries no serialisation annotations. Because of how
 * equals is written, two User objects are equal only when they are the same reference.
 */
package com.selbeto.EXC.Entities;

import java.util.ArrayList;

public class User {
    private String AccessToken;
    private String AccountID;
    private String AccountName;
    private int AgentId;
    private String AgentName;
    private int BranchID;
    private String BranchName;
    /**
     * Stays null until setPermissionList is called; the getter hands out this same list, so
     * changes callers make to it alter the user's permissions.
     */
    private ArrayList<String> PermissionList;
    private String PublicNumberTitel;
    private String SessionId;
    private String SourceName;
    /**
     * A boxed Boolean that starts as false but can be set to null, in which case using it directly
     * in a condition throws NullPointerException on unboxing.
     */
    private Boolean IsUserValid=false;

    // Only the same instance counts as equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || User.class != o.getClass()) return false;
        User user = (User) o;
        // No field is compared, so two Users with identical tokens and ids still differ, and a
        // collection that removes duplicates by equals keeps both.
        return false;
    }



    public String getAccessToken() {
        return AccessToken;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public int getAgentId() {
        return AgentId;
    }

    public String getAgentName() {
        return AgentName;
    }

    public int getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public ArrayList<String> getPermissionList() {
        return PermissionList;
    }

    public String getPublicNumberTitel() {
        return PublicNumberTitel;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getSourceName() {
        return SourceName;
    }

    /**
     * May return null if setUserValid(null) was called.
     */
    public Boolean getUserValid() {
        return IsUserValid;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAgentId(int agentId) {
        AgentId = agentId;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setPermissionList(ArrayList<String> permissionList) {
        PermissionList = permissionList;
    }

    public void setPublicNumberTitel(String publicNumberTitel) {
        PublicNumberTitel = publicNumberTitel;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setUserValid(Boolean userValid) {
        IsUserValid = userValid;
    }
}
