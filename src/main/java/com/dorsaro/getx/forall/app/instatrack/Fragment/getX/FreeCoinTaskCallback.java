/*
 * Handles the result of submitting an offer from the free coin list. On success it removes the row
 * at the fragment's selectedPosition and shows a dialog with this task's reward formatted into the
 * success text. On error it shows the returned message. selectedPosition must still point at this
 * task's row when the callback fires.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferSubmitter;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.tornedex.getxapi.models.GxTask;

/**
 * Removes the finished task and shows the reward on success, shows the message on error.
 */
class FreeCoinTaskCallback implements OfferSubmitter.OfferCallback {

    final GetXFreeCoinFragment fragment;
    final GxTask task;

    FreeCoinTaskCallback(GetXFreeCoinFragment fragment, GxTask task){
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onSuccess(String message) {
        // notifyItemRemoved gets the same index, so selectedPosition must not change between the
        // removal and the notification.
        fragment.items.remove(fragment.selectedPosition);
        fragment.adapter.notifyItemRemoved(fragment.selectedPosition);

        DialogHelper.showDialog(fragment.progressDialog, fragment.context.getString(R.string.title_succe),
                String.format(fragment.getString(R.string.getx_rate_us_purchase_follows_succ), task.reward),
                fragment.getString(R.string.label_got_it));
    }

    @Override
    public void onError(String message) {
        DialogHelper.showDialog(fragment.progressDialog, "", message);
    }
}
