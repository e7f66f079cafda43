package com.valtemex.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    public static void openMarket(Context context, String packageName, String marketUrlGiven) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName.trim()));
            // NEW_TASK lets a non-activity Context start this Intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openUrl(context, marketUrlGiven);
        }
    }

    public static void openUrl(Context context, String urlGiven) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(urlGiven));
            context.startActivity(intent);
        } catch (Exception ignore) {}
    }
}
