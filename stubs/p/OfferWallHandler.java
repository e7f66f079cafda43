// Stand-in for the offer-wall SDK's p.OfferWallHandler (not served here): release() only.
package p;

public final class OfferWallHandler {
    private OfferWallHandler() {
    }

    public static void release() {
    }
}
