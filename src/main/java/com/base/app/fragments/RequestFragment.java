/*
 * Base screen that inflates its layout, lets the subclass bind and set up views, and on
 * sendRequest posts the subclass's body to the server's OpInfo address through HttpClient. A
 * progress dialog stays up for each request and is dismissed on both reply and error. The reply
 * text goes to handleResponse, and an error text to AppUtils.showError, each only while the
 * fragment is still added.
 */
package com.base.app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.lib.config.ApiConfig;
import com.base.lib.core.HttpClient;
import com.selbeto.EXC.Utilities.AppUtils;

import app.listener.RequestSender;

/**
 * A screen that posts OpInfo requests (getRequestData) to the server's OpInfo endpoint and
 * hands each reply text to handleResponse.
 */
public abstract class RequestFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract String getRequestData();

    protected abstract String getRequestTag();

    protected abstract void bindViews(View view);

    protected abstract void initViews(View view);

    protected abstract void handleResponse(String response);

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; bindViews runs before initViews so setup code can use the bound
        // fields.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initViews(view);
        return view;
    }

    /**
     * Call only while attached: getHostActivity uses requireActivity, which throws otherwise.
     */
    protected void sendRequest() {
        Dialog progressDialog = AppUtils.createProgressDialog(getHostActivity());
        progressDialog.show();
        new HttpClient().sendRequest(getHostActivity(), new ApiConfig(getHostActivity()).baseUrl + "OpInfo",
                getRequestData(), getRequestTag(), new RequestSender.RequestCallback() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The reply can arrive after the user has left the screen; the dialog is
                        // dismissed anyway, but isAdded keeps handleResponse away from a detached
                        // fragment.
                        if (isAdded()) {
                            handleResponse(response);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        progressDialog.dismiss();
                        if (isAdded()) {
                            AppUtils.showError(getHostActivity(), errorMsg);
                        }
                    }
                });
    }
}
