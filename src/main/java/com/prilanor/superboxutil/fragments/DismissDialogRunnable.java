/*
 * Dismisses the download progress dialog when posted after a download reaches 100, doing nothing
 * if the weakly held fragment is gone.
 */
package com.prilanor.superboxutil.fragments;

class DismissDialogRunnable implements Runnable {
    final DownloadDialogFragment.DownloadReceiver receiver;

    DismissDialogRunnable(DownloadDialogFragment.DownloadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        DownloadDialogFragment fragment = receiver.fragmentRef.get();
        if (fragment != null) {
            fragment.dismissProgress();
        }
    }
}
