/*
 * Immutable snapshot of a network connection, holding its connection type, SSID, BSSID and
 * security level, compared by value across all four fields. The nested enums list connection
 * categories, radio technologies and security levels.
 */
package app.session;

public class NetworkStatus {
	public final ConnectionType type;
	public final String ssid;
	public final String bssid;
	public final SecurityType security;

	public NetworkStatus(ConnectionType type, String ssid, String bssid, SecurityType security) {
		this.type = type;
		this.ssid = ssid;
		this.bssid = bssid;
		this.security = security;
	}

	public ConnectionType getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || NetworkStatus.class != o.getClass()) {
			return false;
		}

		NetworkStatus that = (NetworkStatus) o;

		if (type != that.type) {
			return false;
		}
		// ssid and bssid are dereferenced without null checks here and in hashCode, so both must
		// be non-null for these methods to work.
		if (!ssid.equals(that.ssid)) {
			return false;
		}
		if (!bssid.equals(that.bssid)) {
			return false;
		}
		return security == that.security;
	}

	@Override
	public int hashCode() {
		int result = type.hashCode();
		result = 31 * result + ssid.hashCode();
		result = 31 * result + bssid.hashCode();
		result = 31 * result + security.hashCode();
		return result;
	}

	public enum NetworkType {
		WiFi,
		xRTT,
		CDMA,
		EDGE,
		EVDO_0,
		EVDO_A,
		GPRS,
		GSM,
		HSDPA,
		HSPA,
		HSUPA,
		UMTS,
		EHRPD,
		EVDO_B,
		HSPAP,
		IDEN,
		IWLAN,
		LTE,
		TD_SCDMA,
		UNKNOWN,
		NO_CONNECTION
	}

	public enum ConnectionType {
		/**
		 * Each type carries an integer code, from -1 for NONE up to 2 for LAN, read through
		 * getValue.
		 */
		NONE(-1),
		MOBILE(0),
		WIFI(1),
		LAN(2);

		public final int value;

		ConnectionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum SecurityType {
		UNKNOWN,
		OPEN,
		SECURE
	}

	@Override
	public String toString() {
		return "NetworkStatus{" +
				"type=" + type +
				", ssid='" + ssid + "'" +
				", bssid='" + bssid + "'" +
				", security=" + security +
				'}';
	}
}
