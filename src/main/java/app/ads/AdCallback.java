package app.ads;

/**
 * Called when an ad flow ends (shown and closed, failed or skipped). AdManager and the ad screens
 * call onAdClosed; screens override it or one of the names below, which it hands on to.
 */
public interface AdCallback {

    default void onAdClosed() {
        onComplete();
        onAdComplete();
        onAdFinished();
        perform();
    }

    default void onComplete() {
    }

    default void onAdComplete() {
    }

    default void onAdFinished() {
    }

    default void perform() {
    }
}
