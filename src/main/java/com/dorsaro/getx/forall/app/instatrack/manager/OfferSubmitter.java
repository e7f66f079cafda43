/*
 * Sends offers and completed tasks to the GetX backend and keeps the local balance in step with
 * the replies. Each submit method converts its subject to a GetX resource with UserSession
 * helpers, turns any purchase receipt JSON into a GxReceipt with Gson, calls GetxClient and hands
 * the reply to a matching callback class. Those callbacks call applyUserInfo, which copies the
 * server's coins, credits and points onto the master user held by UserSession and saves it. They
 * then report the tips text or the error to the OfferCallback.
 */
package com.dorsaro.getx.forall.app.instatrack.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilanor.instagramPrivateApi.Module.entity.Media;
import com.prilanor.instagramPrivateApi.Module.entity.User;
import com.tornedex.getxapi.GetxClient;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxReceipt;
import com.tornedex.getxapi.models.GxResourceMedia;
import com.tornedex.getxapi.models.GxResourceUser;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUser;

public class OfferSubmitter {
    public interface OfferCallback {
        void onSuccess(String tips);

        void onError(String error);
    }

    public static void submitUserOffer(final Context context,
                                       final User user,
                                       final GxOffer offer,
                                       String transactionId,
                                       String receipt,
                                       OfferCallback callback) {

        // A free offer is sent at once. An in-app purchase is sent only with both a transaction id
        // and a receipt; otherwise nothing is sent and the callback is never called.
        if (!offer.isInAppPurchase() || (!TextUtils.isEmpty(transactionId) && !TextUtils.isEmpty(receipt))) {

            Gson gson = new Gson();
            GxReceipt gxReceipt = null;
            // Here any non-empty receipt is parsed, even for free offers, whereas the media
            // variants parse the receipt only for in-app purchases.
            if (!TextUtils.isEmpty(receipt)) {
                gxReceipt = gson.fromJson(receipt, GxReceipt.class);
            }

            // The cast holds because toResource builds a GxResourceUser on every path.
            GxResourceUser resource = (GxResourceUser) UserSession.toResource(user);
            GetxClient client = GetxClient.getInstance(context.getApplicationContext());

            client.submitOffer(offer, resource, gxReceipt, new UserOfferCallback(context, callback));
        }
    }

    public static void submitMediaOffer(final Context context,
                                        final User user,
                                        final Media media,
                                        final GxOffer offer,
                                        String transactionId,
                                        String receipt,
                                        OfferCallback callback) {
        if (!offer.isInAppPurchase() || (!TextUtils.isEmpty(transactionId) && !TextUtils.isEmpty(receipt))) {

            Gson gson = new Gson();

            // The like flag chooses which count goes into the resource: likeCount for like offers,
            // viewCount otherwise.
            GxResourceMedia resource = UserSession.toResourceMedia(user, media, offer.isLikeOffer());

            GxReceipt gxReceipt = null;
            if (offer.isInAppPurchase()) {
                gxReceipt = gson.fromJson(receipt, GxReceipt.class);
            }

            GetxClient client = GetxClient.getInstance(context.getApplicationContext());
            client.submitOffer(offer, resource, gxReceipt, new MediaOfferCallback(context, callback));
        }
    }

    public static void submitResourceMediaOffer(final Context context,
                                                final GxResourceMedia resource,
                                                final GxOffer offer,
                                                String transactionId,
                                                String receipt,
                                                OfferCallback callback) {
        if (!offer.isInAppPurchase() || (!TextUtils.isEmpty(transactionId) && !TextUtils.isEmpty(receipt))) {

            Gson gson = new Gson();

            GxReceipt gxReceipt = null;
            if (offer.isInAppPurchase()) {
                gxReceipt = gson.fromJson(receipt, GxReceipt.class);
            }

            GetxClient client = GetxClient.getInstance(context.getApplicationContext());
            client.submitOffer(offer, resource, gxReceipt, new ResourceMediaOfferCallback(context, callback));
        }
    }

    public static void submitTask(final Context context,
                                  final GxTask task,
                                  final User user,
                                  final OfferCallback callback) {
        // Task completion has no purchase check and uses the passed context directly instead of
        // the application context.
        GetxClient client = GetxClient.getInstance(context);
        client.completeTask(task, UserSession.toResource(user), new TaskOfferCallback(context, callback));
    }

    // Copies the values returned by the server onto the stored master user and saves it
    public static void applyUserInfo(GxUser user, Context context) {
        // Each getMasterUser call returns the same cached object, which the first access loads
        // from preferences or creates empty. All three fields and refresh therefore land on one
        // instance before it is saved.
        UserSession.getMasterUser().coins = user.coins;
        UserSession.getMasterUser().credits = user.credits;
        UserSession.getMasterUser().points = user.points;
        UserSession.getMasterUser().refresh();
        UserSession.saveMasterUser(context.getApplicationContext());
    }

}
