/*
 * Opens RelationActivity for one row of a FollowerChangeAdapter, passing as the "Type" extra the
 * type of the change found at the position captured when the listener was built.
 */
package com.dorsaro.getx.forall.app.instatrack.Adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.Activity.RelationActivity;

class FollowerChangeItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each bound row needs its own listener instance.
     */
    final int position;
    final FollowerChangeAdapter adapter;

    FollowerChangeItemClickListener(FollowerChangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        goToRelationActivity(this.position);
    }

    private void goToRelationActivity(int position){
        Intent intent = new Intent(adapter.context, RelationActivity.class);
        // The captured position must still index adapter.changes when the click arrives.
        intent.putExtra("Type", this.adapter.changes.get(position).getType());
        this.adapter.context.startActivity(intent);
    }


}
