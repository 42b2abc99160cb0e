/*
 * Runs the sign-in form. A tap checks that both fields are filled, then login posts the
 * credentials as JSON to the Login endpoint under the base URL from ApiConfig. A progress dialog
 * that cannot be cancelled stays up until the HttpClient callback answers. LoginParser then
 * decides success, which closes the host activity, while any failure shows an error dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.base.lib.config.ApiConfig;
import com.base.lib.core.HttpClient;
import com.google.gson.Gson;
import com.selbeto.EXC.Entities.Session;
import com.selbeto.EXC.Entities.clsLoginInfo;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.naser_alarwy.R;

import app.listener.RequestSender;
import app.request.LoginParser;

/**
 * The login form: a signed-in user goes back to the home screen.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        EditText userNameField = view.findViewById(R.id.et_username);
        EditText passwordField = view.findViewById(R.id.et_password);
        view.findViewById(R.id.btnLogin).setOnClickListener(v -> {
            // Fields are checked in order and only the first empty one is flagged; an entry of
            // only spaces counts as empty.
            if (AppUtils.isEmpty(userNameField)) {
                userNameField.setError("الرجاء ادخال اسم المستخدم");
            } else if (AppUtils.isEmpty(passwordField)) {
                passwordField.setError("الرجاء ادخال كلمة السر");
            } else {
                // The user name is trimmed, but the password is passed exactly as typed, spaces
                // included.
                login(userNameField.getText().toString().trim(), passwordField.getText().toString());
            }
        });
        return view;
    }

    private void login(String userName, String password) {
        clsLoginInfo loginInfo = new clsLoginInfo();
        loginInfo.setUserName(userName);
        loginInfo.setPassword(password);
        loginInfo.setClient(true);
        Dialog progressDialog = AppUtils.createProgressDialog(requireActivity());
        progressDialog.show();
        new HttpClient().sendRequest(requireActivity(), new ApiConfig(requireActivity()).baseUrl + "Login",
                new Gson().toJson(loginInfo), "login", new RequestSender.RequestCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed first in both callbacks, so it never stays up
                        // after an answer.
                        progressDialog.dismiss();
                        // The parser also receives the typed credentials. When it returns false,
                        // the message shown is whatever Session.ErrorDescription holds.
                        if (new LoginParser().parseLoginResponse(response, requireActivity(), userName, password)) {
                            requireActivity().finish();
                        } else {
                            AppUtils.showError(requireActivity(), Session.ErrorDescription);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        progressDialog.dismiss();
                        AppUtils.showError(requireActivity(), errorMsg);
                    }
                });
    }
}
