/*
 * Immutable holder of three connection-reporting durations, with a shared DEFAULT instance whose
 * values are in milliseconds. equals and hashCode both cover all three fields, so two configs
 * built from the same numbers compare equal and hash alike.
 */
package app.session;

import java.util.concurrent.TimeUnit;

public class ConnectionReportingConfig {
	public static final ConnectionReportingConfig DEFAULT;

	static {
		// Seconds are converted to milliseconds here: start delay 1000, details delay 30000,
		// cancel threshold 5000.
		DEFAULT = new ConnectionReportingConfig(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(30), TimeUnit.SECONDS.toMillis(5));
	}

	public final long connectionStartDelay;
	public final long connectionStartDetailsDelay;
	public final long cancelThreshold;

	public ConnectionReportingConfig(long connectionStartDelay, long connectionStartDetailsDelay,
			long cancelThreshold) {
		this.connectionStartDelay = connectionStartDelay;
		this.connectionStartDetailsDelay = connectionStartDetailsDelay;
		this.cancelThreshold = cancelThreshold;
	}

	public static ConnectionReportingConfig getDefault() {
		return DEFAULT;
	}

	public long getCancelThreshold() {
		return cancelThreshold;
	}

	public long getConnectionStartDelay() {
		return connectionStartDelay;
	}

	public long getConnectionStartDetailsDelay() {
		return connectionStartDetailsDelay;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// An exact class match rather than instanceof, so an instance of a subclass never equals a
		// plain config.
		if (o == null || ConnectionReportingConfig.class != o.getClass()) {
			return false;
		}

		ConnectionReportingConfig config = (ConnectionReportingConfig) o;

		if (connectionStartDelay != config.connectionStartDelay) {
			return false;
		}
		if (connectionStartDetailsDelay != config.connectionStartDetailsDelay) {
			return false;
		}
		return cancelThreshold == config.cancelThreshold;
	}

	@Override
	public int hashCode() {
		// Each long is folded to an int by XORing its high 32 bits into its low 32 bits, then
		// combined in a multiply-by-31 chain; for example 1000 folds to 1000 because its high bits
		// are zero.
		int result = (int) (connectionStartDelay ^ (connectionStartDelay >>> 32));
		result = 31 * result + (int) (connectionStartDetailsDelay ^ (connectionStartDetailsDelay >>> 32));
		result = 31 * result + (int) (cancelThreshold ^ (cancelThreshold >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "ConnectionReportingConfig{" +
				"connectionStartDelay=" + connectionStartDelay +
				", connectionStartDetailsDelay=" + connectionStartDetailsDelay +
				", cancelThreshold=" + cancelThreshold +
				'}';
	}
}
