package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorsaro.getx.forall.app.instatrack.Fragment.GetLikesAndViewsFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

/**
 * Hosts the like and view offers for the post in the intent.
 */
public class SelectPhotoActivity extends BaseActivity {

    private static final String EXTRA_MEDIA = "media";

    public static void start(Context context, Media media) {
        context.startActivity(new Intent(context, SelectPhotoActivity.class).putExtra(EXTRA_MEDIA, media));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        setTitle(R.string.act_title_gl);
        if (savedInstanceState == null) {
            Media media = getIntent().getParcelableExtra(EXTRA_MEDIA);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, GetLikesAndViewsFragment.newInstance(media)).commit();
        }
    }
}
