/*
 * Collects a username and password as the last registration step and submits the whole
 * registration. The map received from the card step gets UserName and the encrypted UserPassword.
 * submitRegistration then posts the map as JSON to the OpenAccountRequest endpoint and shows a
 * progress dialog until a callback arrives. A response containing true records IsRegistered in
 * preferences, and its completion callback finishes the activity; any other response is shown as
 * an error. The host activity must implement HostListener.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.lib.config.ApiConfig;
import com.base.lib.core.HttpClient;
import com.google.gson.Gson;
import app.listener.RequestSender;
import prefs.PreferenceStore;

import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.naser_alarwy.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class CredentialsFragment extends Fragment {

    EditText usernameField;
    EditText passwordField;
    EditText repasswordField;
    HashMap<String, String> registrationData;
    Button uploadButton;

    public CredentialsFragment() {
    }

    /**
     * registrationData is only set here. The upload handler writes into it, so this constructor
     * must be used; onCreate retains the instance, so the map outlives a recreated screen.
     */
    public CredentialsFragment(HashMap<String, String> registrationData) {
        this.registrationData = registrationData;
    }

    /**
     * Posts data, serialized by Gson, to baseUrl plus OpenAccountRequest. Both callbacks dismiss
     * the progress dialog first. Success is a case-insensitive substring match on true, so a body
     * such as {"Success":True} counts. IsRegistered is stored before the b_2 chain is built, and
     * the c_2 override's a() finishes the host activity.
     */
    private void submitRegistration(HashMap<String, String> data) {
        Dialog progressDialog = AppUtils.createProgressDialog(requireActivity());
        progressDialog.show();
        String body = new Gson().toJson(data);
        String url = new ApiConfig(requireActivity()).baseUrl + "OpenAccountRequest";
        Log.d("SR_TEST", "url: " + url);
        new HttpClient().sendRequest(requireActivity(), url, body, "checkPN", new RequestSender.RequestCallback() {
            @Override
            public void onResponse(String response) {
                Log.d("SR_TEST", "onSuccess: " + response);
                progressDialog.dismiss();
                if (response.toLowerCase().contains("true")) {
                    PreferenceStore.getInstance(requireContext()).putBoolean("IsRegistered", true);
                    new c.b.a.h.b.a.b_2(requireActivity())
                            .l("نجاح")
                            .k(" تمت عملية التسجيل بنجاح يرجى التواصل مع الرقم : " + requireActivity().getString(R.string.customer_care_phone))
                            .h(R.color.dialogSuccessBackgroundColor)
                            .j(R.drawable.ic_success, R.color.white)
                            .n(R.color.dialogSuccessBackgroundColor)
                            .o("حسنا")
                            .g(true)
                            .p(new c.b.a.h.b.a.c_2() {
                                @Override
                                public void a() {
                                    requireActivity().finish();
                                }
                            })
                            .m();
                } else {
                    // Any other response body is passed to showError unchanged.
                    AppUtils.showError(requireActivity(), response);
                }
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Returns true on the first problem found, so the caller proceeds on false. Order: username
     * present, password present, password at least 6 characters (6 passes, 5 fails), then password
     * equal to the repeated one.
     */
    private boolean validateCredentials() {
        if (AppUtils.isEmpty(usernameField)) {
            usernameField.requestFocus();
            usernameField.setError("الرجاء ادخال اسم المستخدم");
            usernameField.requestFocus();
            return true;
        } else if (AppUtils.isEmpty(passwordField)) {
            passwordField.requestFocus();
            passwordField.setError("الرجاء ادخال كلمة السر");
            passwordField.requestFocus();
            return true;
        } else if (passwordField.getText().toString().length() < 6) {
            AppUtils.showMessage(requireActivity(), "يجب أن يكون طول كلمة السر أكبر من 6 ");
            return true;
        } else if (!passwordField.getText().toString().equals(repasswordField.getText().toString())) {
            AppUtils.showMessage(requireActivity(), "كلمتا المرور غير متطابقتين");

            return true;
        }

        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Empty interface the host activity must implement. onAttach checks for it but keeps no usable
     * reference.
     */
    public interface HostListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host activity does not implement HostListener.
        if (context instanceof HostListener) {
            HostListener mListener = (HostListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register_third, container, false);

        usernameField = rootView.findViewById(R.id.et_username);
        passwordField = rootView.findViewById(R.id.et_password);
        repasswordField = rootView.findViewById(R.id.et_repassword);

        uploadButton = rootView.findViewById(R.id.upload);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On valid input, stores UserName and the Aes256-encrypted password as
                // UserPassword, then submits the map. If encrypt throws, the exception is only
                // printed; submission still goes ahead, and UserPassword keeps whatever value the
                // map already had.
                if (!validateCredentials()) {
                    registrationData.put("UserName", usernameField.getText().toString());
                    try {
                        registrationData.put("UserPassword", Aes256.encrypt(passwordField.getText().toString()));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    submitRegistration(registrationData);
                }

            }
        });

        return rootView;
    }


}
