/*
 * Callback for a tap on a list row, given the row view and its position.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter.offer;

import android.view.View;

public interface OnItemClickListener {
	
	public void onItemClick(View view, int pos);
	
}
