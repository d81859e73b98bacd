/*
 * Builder holding a mode that defaults to UI; build hands the builder itself to ConnectOptions.
 */
package app.session;

public class ConnectOptionsBuilder {
	public ConnectOptions.Origin mode = ConnectOptions.Origin.UI;

	public ConnectOptionsBuilder() {
	}

	public ConnectOptions build() {
		return new ConnectOptions(this);
	}
}
