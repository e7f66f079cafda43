/*
 * Gson model of one offer, parcelable so it can pass between screens, with helpers that classify
 * it by its type and kind strings. The Parcel constructor and writeToParcel must keep the same
 * field order, and price is preceded by a presence byte so a null Price survives the round trip.
 * Every type and kind check uses TextUtils.equals, so a null field matches nothing instead of
 * throwing.
 */
package com.tornedex.getxapi.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * An offer of the GetX service. type "iap" is paid through the store (product), any other type
 * with coinPrice coins. kind says what the offer gives: coin, follow, golden_follow, like, view,
 * admire (secret admirers unlock) or who_view (who viewed me unlock); for the unlocks amount is
 * the unlocked rank count (10, 20, 200 = all).
 */
public class GxOffer extends BaseModel implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("kind")
    public String kind;
    @SerializedName("coins")
    public int coins;
    @SerializedName("amount")
    public int amount;
    @SerializedName("discount")
    public int discount;
    @SerializedName("best_deal")
    public boolean bestDeal;
    @SerializedName("coin_price")
    public int coinPrice;
    @SerializedName("product")
    public GxIap product;
    @SerializedName("price")
    public Price price;
    @SerializedName("super_box")
    public boolean superBox;
    @SerializedName("package_name")
    public String packageName;

    /**
     * The store price: amount as a number text, formattedPrice and text for display.
     */
    public static class Price {
        @SerializedName("amount")
        public String amount;
        @SerializedName("formatted_price")
        public String formattedPrice;
        @SerializedName("text")
        public String text;
    }

    public GxOffer() {
    }

    /**
     * Reads in the exact order writeToParcel uses: three strings, then the ints coins, amount and
     * discount, the bestDeal byte, coinPrice, product, the optional price, superBox and
     * packageName.
     */
    protected GxOffer(Parcel in) {
        id = in.readString();
        type = in.readString();
        kind = in.readString();
        coins = in.readInt();
        amount = in.readInt();
        discount = in.readInt();
        bestDeal = in.readByte() != 0;
        coinPrice = in.readInt();
        // Restores product through GxIap's class loader and gives null where null was written.
        product = in.readParcelable(GxIap.class.getClassLoader());
        // A zero byte means writeToParcel had no price, so price stays null and none of the three
        // price strings is read.
        if (in.readByte() != 0) {
            price = new Price();
            price.amount = in.readString();
            price.formattedPrice = in.readString();
            price.text = in.readString();
        }
        superBox = in.readByte() != 0;
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(kind);
        dest.writeInt(coins);
        dest.writeInt(amount);
        dest.writeInt(discount);
        dest.writeByte((byte) (bestDeal ? 1 : 0));
        dest.writeInt(coinPrice);
        dest.writeParcelable(product, flags);
        // The presence byte tells the reader whether three price strings follow, which lets a null
        // price round-trip without a marker of its own.
        dest.writeByte((byte) (price != null ? 1 : 0));
        if (price != null) {
            dest.writeString(price.amount);
            dest.writeString(price.formattedPrice);
            dest.writeString(price.text);
        }
        dest.writeByte((byte) (superBox ? 1 : 0));
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GxOffer> CREATOR = new GxOfferCreator();

    public boolean isInAppPurchase() {
        return TextUtils.equals(type, "iap");
    }

    /**
     * True only when productId is non-empty, so a product object whose id is null or empty still
     * counts as having no product.
     */
    public boolean hasProduct() {
        return product != null && !TextUtils.isEmpty(product.productId);
    }

    public boolean isCoinOffer() {
        return TextUtils.equals(kind, "coin");
    }

    public boolean isFollowOffer() {
        return TextUtils.equals(kind, "follow");
    }

    public boolean isGoldenFollowOffer() {
        return TextUtils.equals(kind, "golden_follow");
    }

    public boolean isLikeOffer() {
        return TextUtils.equals(kind, "like");
    }

    public boolean isViewOffer() {
        return TextUtils.equals(kind, "view");
    }

    public boolean isAdmireOffer() {
        return TextUtils.equals(kind, "admire");
    }

    /**
     * The rank checks need both the kind and an exact amount. An admire offer with amount 15
     * matches none of isAdmire10, isAdmire20 or isAdmire200.
     */
    public boolean isAdmire10() {
        return isAdmireOffer() && amount == 10;
    }

    public boolean isAdmire20() {
        return isAdmireOffer() && amount == 20;
    }

    public boolean isAdmire200() {
        return isAdmireOffer() && amount == 200;
    }

    public boolean isWhoViewOffer() {
        return TextUtils.equals(kind, "who_view");
    }

    public boolean isWhoView10() {
        return isWhoViewOffer() && amount == 10;
    }

    public boolean isWhoView20() {
        return isWhoViewOffer() && amount == 20;
    }

    public boolean isWhoView200() {
        return isWhoViewOffer() && amount == 200;
    }

    /**
     * Primary and secondary are only other names for the who_view and admire kind checks.
     */
    public boolean isPrimaryService() {
        return isWhoViewOffer();
    }

    public boolean isSecondaryService() {
        return isAdmireOffer();
    }

    public boolean isSuperBoxSupported() {
        return superBox;
    }

    public String getPackageName() {
        return packageName;
    }
}
