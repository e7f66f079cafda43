package com.valtemex.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    public static void openMarket(Context context, String packgeName, String marketUrlGiven) {
        String url = null;
        try {
            url = "market://details?id=" + packgeName.trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
