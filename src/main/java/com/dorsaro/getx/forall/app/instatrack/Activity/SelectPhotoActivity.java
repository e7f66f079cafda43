package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorsaro.getx.forall.app.instatrack.Fragment.GetLikesAndViewsFragment;
import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXSelectPhotoFragment;
import com.dorsaro.getx.forall.app.instatrack.R;
import com.prilanor.instagramPrivateApi.Module.entity.Media;

/**
 * Hosts the photo picker, or with a media in the intent the like and view offers for that post.
 */
public class SelectPhotoActivity extends BaseActivity {

    private static final String EXTRA_MEDIA = "media";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectPhotoActivity.class));
    }

    /**
     * Opens the like and view offers for a post.
     */
    public static void start(Context context, Media media) {
        context.startActivity(new Intent(context, SelectPhotoActivity.class).putExtra(EXTRA_MEDIA, media));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        setTitle(R.string.act_title_gl);
        initIapHelper();
        if (savedInstanceState == null) {
            Media media = getIntent().getParcelableExtra(EXTRA_MEDIA);
            Fragment fragment = media != null ? GetLikesAndViewsFragment.newInstance(media) : new GetXSelectPhotoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
        }
    }
}
