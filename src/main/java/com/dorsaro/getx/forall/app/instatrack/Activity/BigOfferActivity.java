package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsaro.getx.forall.app.instatrack.Adapter.offer.BigOfferAdapter;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.dorsaro.getx.forall.app.instatrack.manager.HintPreferences;
import com.dorsaro.getx.forall.app.instatrack.manager.OfferWallPrompt;
import com.dorsaro.getx.forall.app.instatrack.manager.UserSession;

/**
 * The self offer wall: the fetched tasks. A tapped task is recorded and its page opened; it is
 * claimed on a later resume once done, and the offer-wall hint shows on the way back.
 */
public class BigOfferActivity extends BaseActivity implements BigOfferAdapter.OnBigOfferClickListener {

    private BigOfferAdapter adapter;
    private OfferWallPrompt prompt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BigOfferActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getx_big_offer);
        setTitle(R.string.act_title_big_offer);
        adapter = new BigOfferAdapter(this, UserSession.tasks);
        adapter.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_big_offer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        prompt = OfferWallPrompt.create(this);
    }

    @Override
    public void onBigOfferClick(View v, int position) {
        HintPreferences.getInstance(this).setClicked(true);
        taskManager.recordTask(this, UserSession.tasks.get(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        prompt.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        prompt.onPause();
    }
}
