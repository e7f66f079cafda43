/*
 * Opens the ad when a task row is tapped, passing the owning OfferListAdapter's context to
 * GetXHelper. The clicked view is ignored, so every row that shares this listener acts the same.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

import com.tornedex.getxapi.utils.GetXHelper;

/**
 * Click handler for task (ad) rows. It opens the ad through GetXHelper with the adapter's context.
 */
class AdRowClickListener implements View.OnClickListener
{
	final OfferListAdapter adapter;

	AdRowClickListener(OfferListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GetXHelper.openAd(adapter.context);
	}
}
