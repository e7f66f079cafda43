/*
 * Shows a dialog with no title bar, holding a top image, a title, body text and up to three
 * buttons, each shown only when it has text. newInstance packs the texts and the image id into
 * arguments, onCreate reads them back into fields, and onCreateDialog inflates the layout, binds
 * the views and fills them. A tap on any button dismisses the dialog first and then calls the
 * listener set for that button, if there is one.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class DialogNotCoinFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These argument keys are shared by newInstance and onCreate. Both must use the same
     * constants, or values are lost between them.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT_TEXT = "ARG_CONTENT_TEXT";
    private static final String ARG_CONFIRM_TEXT = "ARG_CONFIRM_TEXT";
    private static final String ARG_NEUTRAL_TEXT = "ARG_NEUTRAL_TEXT";
    private static final String ARG_CANCELL_TEXT = "ARG_CANCELL_TEXT";
    private static final String ARG_TOP_IMAGE_ID = "ARG_TOP_IMAGE_ID";


    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.btn_neutral)
    Button btn_neutral;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.iv_topImage)
    ImageView iv_topImage;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_contentText)
    TextView tv_contentText;

    private String title;
    private String contentText;
    private String confirmText;
    private String neutralText;
    private String cancelText;
    private int topImageId;


    /**
     * The listeners are plain fields rather than arguments, so they do not survive the fragment
     * being recreated. Any of them may be null.
     */
    private DialogActionListener confirmListener, neutralListener, cancelListener;

    public void setConfirmListener(DialogActionListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setNeutralListener(DialogActionListener neutralListener) {
        this.neutralListener = neutralListener;
    }

    public void setCancelListener(DialogActionListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Any text may be null or empty, in which case its button or label is blank and the button is
     * hidden. topImageId is later passed straight to setImageResource.
     */
    public static DialogNotCoinFragment newInstance(String title, String contentText,
                                                    String confirmText, String neutralText, String cancelText,
                                                    int topImageId) {

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT_TEXT, contentText);
        args.putString(ARG_CONFIRM_TEXT, confirmText);
        args.putString(ARG_NEUTRAL_TEXT, neutralText);
        args.putString(ARG_CANCELL_TEXT, cancelText);
        args.putInt(ARG_TOP_IMAGE_ID, topImageId);
        DialogNotCoinFragment fragment = new DialogNotCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does, or getArguments returns null here.
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        contentText = args.getString(ARG_CONTENT_TEXT);
        confirmText = args.getString(ARG_CONFIRM_TEXT);
        neutralText = args.getString(ARG_NEUTRAL_TEXT);
        cancelText = args.getString(ARG_CANCELL_TEXT);
        // getInt gives 0 when the key is absent.
        topImageId = args.getInt(ARG_TOP_IMAGE_ID);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog's window only becomes the parent at
        // setContentView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_not_enough_coin, null);
        ButterKnife.bind(this, rootView);

        btn_confirm.setOnClickListener(this);
        btn_neutral.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Null or empty text hides a button. For example, newInstance(t, c, "OK", null, "Cancel",
        // id) shows the confirm and cancel buttons and hides the neutral one.
        btn_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        btn_neutral.setVisibility(TextUtils.isEmpty(neutralText) ? View.GONE : View.VISIBLE);
        btn_cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // Text is set even on hidden buttons, with null replaced by an empty string.
        btn_cancel.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        btn_neutral.setText(TextUtils.isEmpty(neutralText) ? "" : neutralText);
        btn_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);

        tv_contentText.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);

        iv_topImage.setImageResource(topImageId);

        // No title bar, and the window background is fully transparent, so only the
        // inflated layout's own shape is visible.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(rootView);

        return dialog;
    }


    private void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onAction();
        }
    }

    private void notifyNeutral() {
        if (neutralListener != null) {
            neutralListener.onAction();
        }
    }


    private void notifyConfirm() {
        if (confirmListener != null) {
            confirmListener.onAction();
        }
    }

    /**
     * Dismissal comes before the listener call, so every listener runs while the dialog is already
     * closing. Allowing state loss keeps a tap that arrives after the state is saved from
     * throwing.
     */
    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // All three buttons share this click handler, so they are told apart by view id.
        switch (v.getId()) {
            case R.id.btn_confirm:
                notifyConfirm();
                break;
            case R.id.btn_neutral:
                notifyNeutral();
                break;
            case R.id.btn_cancel:
                notifyCancel();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public interface DialogActionListener {
        void onAction();
    }
}
