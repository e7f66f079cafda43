package com.dorsaro.getx.forall.app.instatrack.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorsaro.getx.forall.app.instatrack.Fragment.getX.GetXSelectVideoFragment;
import com.dorsaro.getx.forall.app.instatrack.R;

/**
 * Hosts the video picker; a picked video opens its offers in SelectPhotoActivity.
 */
public class SelectVideoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectVideoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        setTitle(R.string.act_title_gl);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.select_video_fragment, new GetXSelectVideoFragment()).commit();
        }
    }
}
