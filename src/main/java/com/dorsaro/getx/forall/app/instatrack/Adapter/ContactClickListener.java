/*
 * Handles taps on task rows by calling GetXHelper.openContact with the context held by the
 * BuyCoinAdapter that created this listener.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.view.View;

import com.tornedex.getxapi.utils.GetXHelper;

class ContactClickListener implements View.OnClickListener {
    final BuyCoinAdapter adapter;


    ContactClickListener(BuyCoinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GetXHelper.openContact(adapter.context);
    }
}
