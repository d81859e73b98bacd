/*
 * Reads and writes a string state and reports whether the session is connected.
 */
package app.session;

public interface StateStore {
	String getState();

	void setState(String state);

	boolean isConnected();
}
