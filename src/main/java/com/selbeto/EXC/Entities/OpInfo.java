/*
 * Setters fill the parts of one server request: the row as an object or as JSON text, the method
 * call, the form name, the access token, the operation type and the session id. Only the access
 * token can be read back. OpInfoInstanceCreator gives Gson new instances of it.
 */
package com.selbeto.EXC.Entities;

/**
 * One operation for the server: a method call or a row, with the session it belongs to.
 */
public class OpInfo {
    private Object TheRow;
    private MethodInfo Method;
    private String FormName;
    private String AccessToken;
    private int OpType;
    private String SessionID;
    private String TheRowJson;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setTheRow(Object theRow) {
        TheRow = theRow;
    }

    public void setMethod(MethodInfo method) {
        Method = method;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public void setTheRowJson(String theRowJson) {
        TheRowJson = theRowJson;
    }
}
