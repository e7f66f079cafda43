/*
 * Base for fragments that inflate a layout, bind their annotated view fields with ButterKnife and
 * can show a modal progress dialog. onCreateView inflates the id from getLayoutId, binds the
 * fields, then calls initViews, so subclasses can use their bound views and the context saved in
 * onAttach inside initViews. showProgress and hideProgress share the progressDialog field, and
 * hideProgress needs showProgress to have run first, because the field is null until then.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragments with progress dialog.
 * Subclasses supply their layout through getLayoutId()
 * and set up their views in initViews().
 */
public abstract class BaseProgressFragment extends Fragment {

    /**
     * Set in onAttach before super.onAttach, so subclasses and the helper classes in this package
     * can read it from attach onward.
     */
    protected Context context;
    protected View rootView;
    /**
     * Replaced by a new dialog on every showProgress call, so hideProgress only dismisses the most
     * recent one.
     */
    protected SweetAlertDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    private View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding has to come after inflation and before initViews, so that the fields are set
        // when initViews runs.
        ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    public void showProgress(String contentText) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(contentText);
        // Not cancelable, so the back key cannot close it and only hideProgress can.
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Through the generated binder's unbind, this sets the bound view fields back to null.
        ButterKnife.unbind(this);
    }


}
