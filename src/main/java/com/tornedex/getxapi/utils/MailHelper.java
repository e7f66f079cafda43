/*
 * Builds a feedback mail to the given address from the body plus a block naming the user, the app
 * version and the device, and hands it to whatever app answers a mailto intent. If no app answers,
 * the failure is only logged.
 */
package com.tornedex.getxapi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Opens a mail to the support address with the account and device written under the body.
 */
public class MailHelper {

    public static void sendFeedback(Activity activity, String email, String userName, String userId, String topic, String body, String appVersion) {
        String text = body + "\n\n"
                + "User: " + userName + " (" + userId + ")\n"
                + "App version: " + appVersion + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, topic);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the user sees nothing; the stack trace is the only sign.
            e.printStackTrace();
        }
    }
}
