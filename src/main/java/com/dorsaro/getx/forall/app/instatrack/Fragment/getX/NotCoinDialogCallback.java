package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.Fragment.DialogNotCoinFragment;

/**
 * Runs the task helper again when the dialog's action is chosen.
 */
class NotCoinDialogCallback implements DialogNotCoinFragment.DialogActionListener {
    final GetXFreeCoinFragment fragment;

    NotCoinDialogCallback(GetXFreeCoinFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Retries by running the fragment's taskHelper again, so taskHelper must be set before
        // this dialog appears.
        fragment.taskHelper.execute();
    }
}
