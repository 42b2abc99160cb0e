package com.selbeto.EXC.Entities;

/**
 * The values of the last login reply.
 */
public class Session {
    public static String ErrorDescription;
    public static String BranchName;
    public static int BranchID;
    public static String AccessToken;
    public static String SessionId;
    public static boolean IsUserValid;
}
