/*
 * Reads the JSON returned by a login call and spreads its values over several stores:
 * PreferenceStore entries, the static Session fields, AppSession, and the port held by
 * AppController. The version flags, port, inactivity timeout and error text are written before the
 * success check, so a rejected login still updates them. Only the success branch builds a User,
 * stores the account, branch and session details, and returns true. Every other outcome returns
 * false, including a missing required key.
 */
package app.request;

import android.content.Context;
import android.util.Log;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.Entities.Session;
import com.selbeto.EXC.Entities.User;

import prefs.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser {
    public boolean parseLoginResponse(String response, Context activityContext
            , String userName, String password) {
        String errorDescription;
        String SessionID;
        String AccessToken;
        int BranchID;
        String BranchName;
        String AccountID;
        String AccountName;
        String SourceName;
        String FullName;
        String accountNumber;
        String UserName;

        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.d("Constraints", "jsonObject fields: " + jsonObject.length());
            // getString throws JSONException when a key is absent, so ErrorDescription,
            // AccessToken, AppPermissionsList, Port and ID are all required. Losing any one of
            // them ends in the catch at the bottom and a false result.
            errorDescription = jsonObject.getString("ErrorDescription");
            Log.d("TEST_LOG", "errorDescription: " + errorDescription);
            AccessToken = jsonObject.getString("AccessToken");
            JSONArray mJsonArray = jsonObject.getJSONArray("AppPermissionsList");

            ArrayList<String> permissionList = new ArrayList<>();
            boolean IsV3Point1;
            // Each permission entry is stored as its toString text, so a nested object or a number
            // becomes its JSON text form.
            for (int i = 0; i < mJsonArray.length(); i++) {
                permissionList.add(mJsonArray.get(i).toString());
            }
            Log.d("SR_TEST", "parseLoginResponse: accessToken received " + !AccessToken.isEmpty());
            Log.d("SR_TEST", "parseLoginResponse: errorDescription  " + errorDescription);
            // If IsV3Point1 is missing or can't be read as a boolean, getBoolean throws before the
            // IsVersionEncrypted block runs. In that case the stored IsVersionEncrypted preference
            // keeps whatever value it had before.
            try {
                IsV3Point1 = jsonObject.getBoolean("IsV3Point1");

                // When the key is absent the flag is written as false, so a true value saved by an
                // earlier login does not survive.
                if (jsonObject.has("IsVersionEncrypted")) {
                    if (jsonObject.has("IsVersionEncrypted")) {
                        if (jsonObject.getBoolean("IsVersionEncrypted")) {
                            PreferenceStore.getInstance(activityContext).putBoolean("IsVersionEncrypted", true);
                        } else {
                            PreferenceStore.getInstance(activityContext).putBoolean("IsVersionEncrypted", false);
                        }
                    }
                } else {
                    PreferenceStore.getInstance(activityContext).putBoolean("IsVersionEncrypted", false);
                }
            } catch (JSONException e) {
                IsV3Point1 = false;
            }
            // This is set on every parse that gets this far, whether or not the login later
            // succeeds.
            AppSession.setV3Point1(IsV3Point1);

            String port = jsonObject.getString("Port");
            Log.i("TEST_LOG", "parseLoginResponse: Port:" + port);

            AppController.getInstance().setPort(port);

            // The inactivity timeout is stored as text; without the key, the stored default is the
            // string "5".
            if (jsonObject.has("EndUnActiveSessionTimeByMinutesForClient")) {
                PreferenceStore.getInstance(activityContext).putString("EndUnActiveSessionTimeByMinutesForClient", jsonObject.getString("EndUnActiveSessionTimeByMinutesForClient"));

            } else {
                PreferenceStore.getInstance(activityContext).putString("EndUnActiveSessionTimeByMinutesForClient", "5");

            }

            SessionID = jsonObject.getString("ID");
            // Session.ErrorDescription is set before the check below, so callers can read the
            // server's error text even after a false result.
            Session.ErrorDescription = errorDescription;
            if (AccessToken != null && errorDescription == "null") {
                Log.i("TEST_LOG", "accessToken is Not Null ");
                // Every nested value is read before the first PreferenceStore write below, so a
                // missing key here returns false without storing any of this branch's data.
                JSONObject UserObject = jsonObject.getJSONObject("User");
                String UserID = UserObject.getString("_ID");
                JSONObject LoginClient = jsonObject.getJSONObject("LoginClient");
                FullName = LoginClient.getString("_FullName");
                UserName = LoginClient.getString("UserName");
                AccountName = LoginClient.getString("AccountName");
                accountNumber = LoginClient.getString("AccountNumber");
                SourceName = LoginClient.getString("BranchTargetName");
                AccountID = LoginClient.getString("AccountID");
                JSONObject Branch = jsonObject.getJSONObject("Branch");
                BranchID = Branch.getInt("_ID");
                BranchName = Branch.getString("_Name");
                // The stored preference keys mirror the response field names, except BranchId,
                // SessionId and UserID. These take the Branch _ID, the top-level ID and the User
                // _ID.
                PreferenceStore.getInstance(activityContext).putString("SourceName", SourceName);
                PreferenceStore.getInstance(activityContext).putString("FullName", FullName);
                PreferenceStore.getInstance(activityContext).putString("AccountID", AccountID);
                PreferenceStore.getInstance(activityContext).putString("AccountName", AccountName);
                Log.d("TEST_LOG", "parseLoginResponse accountName: " + AccountName);
                PreferenceStore.getInstance(activityContext).putString("AccountNumber", accountNumber);
                PreferenceStore.getInstance(activityContext).putString("BranchName", BranchName);
                PreferenceStore.getInstance(activityContext).putInt("BranchId", BranchID);
                PreferenceStore.getInstance(activityContext).putString("SessionId", SessionID);
                PreferenceStore.getInstance(activityContext).putString("Password", password);
                PreferenceStore.getInstance(activityContext).putString("UserName", UserName);
                PreferenceStore.getInstance(activityContext).putString("UserID", UserID);
                Log.d("TEST_LOG", "FullName " + FullName);
                Log.d("TEST_LOG", "AccountName " + AccountName);
                Log.d("TEST_LOG", "accountNumber " + accountNumber);
                Log.d("TEST_LOG", "sourcename " + SourceName);
                Log.d("TEST_LOG", "username " + UserName);
                Log.d("TEST_LOG", "UserID " + UserID);
                Log.d("TEST_LOG", "BranchName " + BranchName);
                // The User is built from the same values and registered with AppSession. The
                // static Session fields receive the branch, token and session ID, and IsUserValid
                // marks the user as valid.
                User user = new User();
                user.setAccessToken(AccessToken);
                user.setAccountID(AccountID);
                user.setAccountName(AccountName);
                user.setBranchID(BranchID);
                user.setBranchName(BranchName);
                user.setSessionId(SessionID);
                AppSession.setUser(user);
                Session.BranchName = BranchName;
                Session.BranchID = BranchID;
                Session.AccessToken = AccessToken;
                Session.SessionId = SessionID;
                Session.IsUserValid = true;

                user.setPermissionList(permissionList);
                Log.d("Constraints", "parseLoginResponse: list.size " + permissionList.size());
                return true;
            } else {
                // Reached when the token or error check fails; the values written above stay in
                // place.
                return false;
            }
        } catch (JSONException e) {
            // A JSONException from any required lookup lands here, and values stored before the
            // failing lookup are not rolled back.
            Log.i("volley", " exception error " + e.getMessage());
            e.printStackTrace();
            return false;
        }

    }

}
