/*
 * Opens an ad through GetXHelper with the adapter's context when a task row in TaskOfferAdapter is
 * tapped; the tapped view is not used.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

import com.tornedex.getxapi.utils.GetXHelper;

class AdClickListener implements View.OnClickListener
{
	final TaskOfferAdapter adapter;

	AdClickListener(TaskOfferAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GetXHelper.openAd(adapter.context);
	}
}
