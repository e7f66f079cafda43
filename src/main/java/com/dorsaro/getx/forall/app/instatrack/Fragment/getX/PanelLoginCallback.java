/*
 * Answers a session request made for a tapped free-coin panel, holding the fragment, panel and
 * position from the tap. The answer arrives later and acts on that same panel. On success the
 * fragment opens the panel. On failure the fragment's own progress dialog is reused to show the
 * message.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment.getX;

import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;
import com.dorsaro.getx.forall.app.instatrack.util.DialogHelper;
import com.tornedex.getxapi.models.GxFreeCoinPanel;

/**
 * Hides the progress and processes the panel on success, shows the message on error.
 */
class PanelLoginCallback implements UserSession.SessionCallback {

    /**
     * The fragment whose progress dialog and openFreeCoinPanel the answer uses.
     */
    final GetXFreeCoinFragment fragment;
    /**
     * The panel the user tapped, kept until the session request answers.
     */
    final GxFreeCoinPanel panel;
    /**
     * The tapped panel's position, passed unchanged to openFreeCoinPanel.
     */
    final int position;

    /**
     * All three values are fixed here, so one callback instance serves exactly one tap.
     */
    PanelLoginCallback(GetXFreeCoinFragment fragment, GxFreeCoinPanel panel, int position){
        this.fragment = fragment;
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // Progress is hidden before the panel is processed.
        fragment.hideProgress();
        fragment.openFreeCoinPanel(panel, position);
    }

    @Override
    public void onError(String message) {
        // The message goes to DialogHelper along with the progress dialog; hideProgress is not
        // called on this path.
        DialogHelper.showDialog(fragment.progressDialog, "", message);
    }
}
