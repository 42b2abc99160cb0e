/*
 * Builds the JSONObject payloads sent for form operations. Each method fills an OpInfo with the
 * form name, the operation type, the current user's access token from AppSession when one is set,
 * and the SessionId saved in PreferenceStore. It then serializes the OpInfo with Gson and parses
 * the text back into a JSONObject. getRequestInfo carries a MethodInfo, while getRowRequestInfo
 * carries a row instead.
 */
package app.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.OpInfo;
import com.selbeto.EXC.Entities.OpInfoInstanceCreator;

import prefs.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestInfoBuilder {
    public static JSONObject getRequestInfo(Context context, int opType, String formName, String row, MethodInfo methodInfo) {
        OpInfo opInfo = new OpInfo();
        String source = "";
        opInfo.setTheRow(null);
        opInfo.setMethod(methodInfo);
        opInfo.setFormName(formName);
        // With no user in AppSession the access token stays unset, and Gson leaves null fields out
        // of the JSON by default.
        if (AppSession.getUser() != null) {
            opInfo.setAccessToken(AppSession.getUser().getAccessToken());
        }
        Log.d("SR_TEST", "getRequestInfo: hasAccessToken " + (opInfo.getAccessToken() != null));
        opInfo.setOpType(opType);
        opInfo.setSessionID(PreferenceStore.getInstance(context).getString("SessionId"));

        GsonBuilder gson = new GsonBuilder();

        // HTML escaping is off, so characters such as <, >, & and = stay literal in the JSON
        // instead of becoming unicode escapes.
        gson.disableHtmlEscaping();
        Gson converter = gson.create();

        source = converter.toJson(opInfo);
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("volley", "Json Request:  " + jObject.toString());
        return jObject;
    }

    public static JSONObject getRowRequestInfo(Context context, int opType, String row, String formName, String methodInfo) {
        Log.i("TEST_LOG", "getRequestInfo: ");
        OpInfo opInfo = new OpInfo();
        String source = "";
        opInfo.setMethod(null);
        if (AppSession.getUser() != null)
            opInfo.setAccessToken(AppSession.getUser().getAccessToken());
        opInfo.setTheRow(null);
        opInfo.setFormName(formName);

        try {
            // If Aes256.encrypt throws, the exception is only printed and the unencrypted row is
            // sent.
            row = Aes256.encrypt(row);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row text is wrapped in square brackets, so an encrypted text X is stored in
        // TheRowJson as "[X]".
        opInfo.setTheRowJson("[" + row + "]");
        opInfo.setOpType(opType);
        opInfo.setSessionID(PreferenceStore.getInstance(context).getString("SessionId"));

        JSONObject jObject = null;

        try {
            GsonBuilder gson = new GsonBuilder();

            // Unlike getRequestInfo, this serializer registers OpInfoInstanceCreator for the
            // OpInfo type.
            gson.registerTypeAdapter(OpInfo.class, new OpInfoInstanceCreator());

            gson.disableHtmlEscaping();
            Gson converter = gson.create();

            source = converter.toJson(opInfo);
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
            source = null;
        }

        try {
            jObject = new JSONObject(source);
        } catch (JSONException e) {
            Log.i("TEST_LOG", "JSONException: ");
            e.printStackTrace();
        }

        Log.i("volley", "Json Request : opInfo " + jObject.toString());
        return jObject;
    }
}
