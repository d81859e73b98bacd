/*
 * Callback that receives the CallResult of a finished call.
 */
package app.session;

public interface ResultListener {
    void onResult(CallResult result);
}
