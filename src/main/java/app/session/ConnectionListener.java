/*
 * Callback for a connection outcome, either a VpnException or success; EMPTY is a shared listener
 * that ignores both.
 */
package app.session;

public interface ConnectionListener {

    void onError(VpnException throwable);

    void onConnected();

    ConnectionListener EMPTY = new ConnectionListener() {
        @Override
        public void onError(VpnException throwable) {

        }

        @Override
        public void onConnected() {

        }
    };

}
