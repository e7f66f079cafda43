/*
 * Root settings object that Gson builds from the server settings JSON. It groups offer lists by
 * kind, single tasks and recommended tasks, update notices, feature toggles, nested section
 * models, many boolean flags and numeric tuning values. Most fields are public and read directly.
 * prices, rewards and the numeric interval, limit and percentage fields are private, and in this
 * class only toString reads them. getAllOffers merges ten of the offer lists into one new list.
 * Absent keys leave lists and objects null, booleans false and ints 0.
 */
package com.tornedex.getxapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GxSetting extends BaseModel {
    /**
     * Each *_offers key is its own JSON array of GxOffer, and any of them may be null when its key
     * is absent; getAllOffers skips null lists.
     */
    @SerializedName("coin_offers")
    public ArrayList<GxOffer> coinOffers;
    @SerializedName("feed_coin_offers")
    public ArrayList<GxOffer> feedCoinOffers;
    @SerializedName("like_offers")
    public ArrayList<GxOffer> likeOffers;
    @SerializedName("follow_offers")
    public ArrayList<GxOffer> followOffers;
    @SerializedName("golden_follow_offers")
    public ArrayList<GxOffer> goldenFollowOffers;
    @SerializedName("view_offers")
    public ArrayList<GxOffer> viewOffers;
    @SerializedName("lucky_coin_offers")
    public ArrayList<GxOffer> luckyCoinOffers;
    @SerializedName("limited_coin_offers")
    public ArrayList<GxOffer> limitedCoinOffers;
    @SerializedName("limited_like_offers")
    public ArrayList<GxOffer> limitedLikeOffers;
    @SerializedName("service_offers")
    public ArrayList<GxOffer> serviceOffers;
    /**
     * The three named tasks are single objects, while recommendation holds a list of tasks.
     */
    @SerializedName("rate_task")
    public GxTask rateTask;
    @SerializedName("free_task")
    public GxTask freeTask;
    @SerializedName("account_task")
    public GxTask accountTask;
    @SerializedName("recommendation")
    public ArrayList<GxTask> recommendation;
    @SerializedName("updates")
    public ArrayList<GxUpdate> updates;
    /**
     * Each entry is told apart by its function string, which GxFeature tests with isRateUs, isGetX
     * and isSuperBox.
     */
    @SerializedName("features")
    public ArrayList<GxFeature> features;
    /**
     * Private, and read in this class only by toString.
     */
    @SerializedName("prices")
    private GxPrices prices;
    @SerializedName("rewards")
    private GxRewards rewards;
    @SerializedName("checkin_rewards")
    public ArrayList<String> checkinRewards;
    /**
     * This key is camelCase paymentWay, unlike most snake_case keys here, so renames on either
     * side must keep it exact.
     */
    @SerializedName("paymentWay")
    public ArrayList<GxPayment> paymentWays;
    @SerializedName("offerwall")
    public GxOfferWall offerWall;
    /**
     * The JSON key keeps the spelling assitant_offers and must match the server exactly. This list
     * is not merged by getAllOffers.
     */
    @SerializedName("assitant_offers")
    public ArrayList<GxOffer> assistantOffers;
    @SerializedName("view_pocket")
    public GxViewPocket viewPocket;
    @SerializedName("config_login")
    public GxLoginConfig configLogin;
    @SerializedName("feedback")
    public GxFeedback feedback;
    @SerializedName("ads")
    public GxAds ads;
    /**
     * Each feature flag is false when its key is absent, so a missing flag reads as disabled.
     */
    @SerializedName("golden_followers_enabled")
    public boolean goldenFollowersEnabled;
    @SerializedName("new_views_enabled")
    public boolean newViewsEnabled;
    @SerializedName("extra_likes_popup_enabled")
    public boolean extraLikesPopupEnabled;
    @SerializedName("daily_rewards_enabled")
    public boolean dailyRewardsEnabled;
    @SerializedName("feed_video_enabled")
    public boolean feedVideoEnabled;
    @SerializedName("forced_update_enabled")
    public boolean forcedUpdateEnabled;
    /**
     * toString prints this value under the label isInGate.
     */
    @SerializedName("is_status_ok")
    public boolean isStatusOk;
    /**
     * Its elements have no declared type, so Gson turns JSON objects into maps, arrays into lists
     * and numbers into Double values.
     */
    @SerializedName("offerwall_banner")
    public ArrayList<Object> offerwallBanner;
    @SerializedName("superBoxConfig")
    public GxSuperBoxConfig superBoxConfig;
    /**
     * The JSON keys carry an is_ prefix that the Java field names drop.
     */
    @SerializedName("is_collect_enabled")
    public boolean collectEnabled;
    @SerializedName("is_incentwave_enabled")
    public boolean incentWaveEnabled;
    @SerializedName("is_hintwave_enabled")
    public boolean hintWaveEnabled;
    @SerializedName("is_creditball_enabled")
    public boolean creditBallEnabled;
    @SerializedName("is_ownball_enabled")
    public boolean ownBallEnabled;
    @SerializedName("is_whoview_enabled")
    public boolean whoViewEnabled;
    @SerializedName("is_whoview_desc_enabled")
    public boolean whoViewDescEnabled;
    @SerializedName("is_secret_admirer_enabled")
    public boolean secretAdmirerEnabled;
    @SerializedName("is_follow_tracker_enabled")
    public boolean followTrackerEnabled;
    @SerializedName("is_clean_master_enabled")
    public boolean cleanMasterEnabled;
    @SerializedName("iap_coin_offer_enabled")
    public boolean iapCoinOfferEnabled;
    @SerializedName("initial_feed_filter_kind")
    private String initialFeedFilterKind;
    /**
     * Raw int timing values for the limited offers, each 0 when its key is absent.
     */
    @SerializedName("limited_coinoffer_initial_interval")
    private int limitedCoinOfferInitialInterval;
    @SerializedName("limited_coinoffer_interval")
    private int limitedCoinOfferInterval;
    @SerializedName("limited_coinoffer_duration")
    private int limitedCoinOfferDuration;
    @SerializedName("limited_coinoffer_chance_interval")
    private int limitedCoinOfferChanceInterval;
    @SerializedName("limited_likeoffer_chance_interval")
    private int limitedLikeOfferChanceInterval;
    /**
     * Per-action limits paired with rateLimitSlidingWindowSize; each is 0 when absent.
     */
    @SerializedName("window_like_limit")
    private int windowLikeLimit;
    @SerializedName("window_follow_limit")
    private int windowFollowLimit;
    @SerializedName("window_comment_limit")
    private int windowCommentLimit;
    @SerializedName("ratelimit_slidingwindow_size")
    private int rateLimitSlidingWindowSize;
    @SerializedName("feed_expiration")
    private int feedExpiration;
    @SerializedName("feed_span")
    private int feedSpan;
    @SerializedName("feed_skip_delay")
    private int feedSkipDelay;
    @SerializedName("feed_execute_delay")
    private int feedExecuteDelay;
    /**
     * Whole-number percentages stored as ints.
     */
    @SerializedName("pro_extra_percentage")
    private int proExtraPercentage;
    @SerializedName("view_extra_percentage")
    private int viewExtraPercentage;
    @SerializedName("iap_config")
    public GxIapConfig iapConfig;
    /**
     * This key is camelCase freeCoinPanel; each element is one GxFreeCoinPanel entry.
     */
    @SerializedName("freeCoinPanel")
    public ArrayList<GxFreeCoinPanel> freeCoinPanels;

    /**
     * Builds a new list on every call, so changing it leaves the fields untouched, though the
     * GxOffer elements are the same objects. The order is follow, golden follow, like, view, coin,
     * feed coin, lucky coin, limited coin, limited like, then service offers, and duplicates are
     * kept. For example, with 2 follow offers, 3 like offers and the rest null, the result has 5
     * items: follows at 0 to 1 and likes at 2 to 4. assistantOffers is not included.
     */
    public List<GxOffer> getAllOffers() {
        List<GxOffer> offers = new ArrayList<>();

        // ArrayList.addAll throws NullPointerException on a null collection, so every list is
        // checked before it is added.
        if (followOffers != null) {
            offers.addAll(followOffers);
        }

        if (goldenFollowOffers != null) {
            offers.addAll(goldenFollowOffers);
        }

        if (likeOffers != null) {
            offers.addAll(likeOffers);
        }

        if (viewOffers != null) {
            offers.addAll(viewOffers);
        }

        if (coinOffers != null) {
            offers.addAll(coinOffers);
        }

        if (feedCoinOffers != null) {
            offers.addAll(feedCoinOffers);
        }

        if (luckyCoinOffers != null) {
            offers.addAll(luckyCoinOffers);
        }

        if (limitedCoinOffers != null) {
            offers.addAll(limitedCoinOffers);
        }

        if (limitedLikeOffers != null) {
            offers.addAll(limitedLikeOffers);
        }

        if (serviceOffers != null) {
            offers.addAll(serviceOffers);
        }

        return offers;
    }

    /**
     * Returns the field as it is, which is null when superBoxConfig was absent from the JSON.
     */
    public GxSuperBoxConfig getSuperBoxConfig() {
        return superBoxConfig;
    }

    /**
     * Several labels differ from the field names (update, viewsEnabled, isInGate,
     * offerwallBannerData, rewardsCheckIn). paymentWays, superBoxConfig, iapConfig, freeCoinPanels
     * and iapCoinOfferEnabled are not printed.
     */
    @Override
    public String toString() {
        return "GxSetting{" +
                "followOffers=" + followOffers +
                ", goldenFollowOffers=" + goldenFollowOffers +
                ", likeOffers=" + likeOffers +
                ", viewOffers=" + viewOffers +
                ", coinOffers=" + coinOffers +
                ", feedCoinOffers=" + feedCoinOffers +
                ", luckyCoinOffers=" + luckyCoinOffers +
                ", limitedCoinOffers=" + limitedCoinOffers +
                ", limitedLikeOffers=" + limitedLikeOffers +
                ", serviceOffers=" + serviceOffers +
                ", rateTask=" + rateTask +
                ", freeTask=" + freeTask +
                ", accountTask=" + accountTask +
                ", recommendation=" + recommendation +
                ", update=" + updates +
                ", prices=" + prices +
                ", rewards=" + rewards +
                ", rewardsCheckIn=" + checkinRewards +
                ", offerWall=" + offerWall +
                ", viewPocket=" + viewPocket +
                ", configLogin=" + configLogin +
                ", feedback=" + feedback +
                ", ads=" + ads +
                ", goldenFollowersEnabled=" + goldenFollowersEnabled +
                ", viewsEnabled=" + newViewsEnabled +
                ", extraLikesPopupEnabled=" + extraLikesPopupEnabled +
                ", dailyRewardsEnabled=" + dailyRewardsEnabled +
                ", feedVideoEnabled=" + feedVideoEnabled +
                ", forcedUpdateEnabled=" + forcedUpdateEnabled +
                ", isInGate=" + isStatusOk +
                ", offerwallBannerData=" + offerwallBanner +
                ", features=" + features +
                ", isCollectEnabled=" + collectEnabled +
                ", isIncentWaveEnabled=" + incentWaveEnabled +
                ", isHintWaveEnabled=" + hintWaveEnabled +
                ", isCreditBallEnabled=" + creditBallEnabled +
                ", isOwnBallEnabled=" + ownBallEnabled +
                ", isWhoViewEnabled=" + whoViewEnabled +
                ", isWhoViewDescEnabled=" + whoViewDescEnabled +
                ", isSecretAdmirerEnabled=" + secretAdmirerEnabled +
                ", isFollowTrackerEnabled=" + followTrackerEnabled +
                ", isCleanMasterEnabled=" + cleanMasterEnabled +
                ", initialFeedFilterKind='" + initialFeedFilterKind + '\'' +
                ", limitedCoinOfferInitialInterval=" + limitedCoinOfferInitialInterval +
                ", limitedCoinOfferInterval=" + limitedCoinOfferInterval +
                ", limitedCoinOfferDuration=" + limitedCoinOfferDuration +
                ", limitedCoinOfferChanceInterval=" + limitedCoinOfferChanceInterval +
                ", limitedLikeOfferChanceInterval=" + limitedLikeOfferChanceInterval +
                ", windowLikeLimit=" + windowLikeLimit +
                ", windowFollowLimit=" + windowFollowLimit +
                ", windowCommentLimit=" + windowCommentLimit +
                ", rateLimitSlidingWindowSize=" + rateLimitSlidingWindowSize +
                ", feedExpiration=" + feedExpiration +
                ", feedSpan=" + feedSpan +
                ", feedSkipDelay=" + feedSkipDelay +
                ", feedExecuteDelay=" + feedExecuteDelay +
                ", proExtraPercentage=" + proExtraPercentage +
                ", viewExtraPercentage=" + viewExtraPercentage +
                ", assitantOffers=" + assistantOffers +
                '}';
    }
}
