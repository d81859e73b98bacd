/*
 * Looks up the device's public IP through an HTTP JSON endpoint, classifies it as IPv4, IPv6 or
 * neither, and keeps the last non-null result in ipInfo. fetchIp turns the callback-based client
 * into a Bolts task whose continuation stores any non-null result; getIpInfo chains on fetchIp and
 * then returns whatever is cached.
 */
package app.session;

import java.util.HashMap;

import bolts.Task;
import bolts.TaskCompletionSource;

import org.json.JSONObject;

public class IpInfoProvider {

	public final HttpClient client;
	public IpInfo ipInfo = null;

	public IpInfoProvider(HttpClient client) {
		this.client = client;
	}

	private IpInfo cachedIp(Task<IpInfo> task) {
		return ipInfo;
	}

	private IpInfo cacheIp(Task<IpInfo> task) {
		if (task.getResult() != null) {
			ipInfo = task.getResult();
		}
		return task.getResult();
	}

	public Task<IpInfo> getIpInfo() {
		// Returns the cached value rather than this task's result, so after a failed fetch it
		// yields the previous successful IpInfo, or null if there was none.
		return fetchIp().continueWith(task -> cachedIp(task));
	}

	public Task<IpInfo> fetchIp() {
		final TaskCompletionSource<IpInfo> completion = new TaskCompletionSource<>();
		HttpCallback<HttpResponse> callback = new HttpCallback<HttpResponse>() {
			@Override
			public void onFailure(HttpError httpError) {
				completion.trySetError(httpError);
			}

			@Override
			public void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
				String response;
				try {
					response = httpResponse.getBody();
					final String ip = new JSONObject(response).getString("ip");
					final inet.ipaddr.IPAddress ipAddress = new inet.ipaddr.IPAddressString(ip).getAddress();
					// The version is 4 or 6, or 0 when the parsed address is neither.
					if (ipAddress.isIPv4()) {
						IpInfo info = new IpInfo(ip, 4);
						completion.setResult(info);
					} else if (ipAddress.isIPv6()) {
						IpInfo info = new IpInfo(ip, 6);
						completion.setResult(info);
					} else {
						IpInfo info = new IpInfo(ip, 0);
						completion.setResult(info);
					}
				} catch (Throwable e) {
					// Any parse failure, such as a missing "ip" key, fails the task with an
					// IllegalArgumentException.
					completion.trySetError(new IllegalArgumentException(e));
				}
			}
		};
		client.fetch("https://api64.ipify.org/?format=json", new HashMap<>(), callback);
		return completion.getTask().continueWith(task -> cacheIp(task));
	}

	public static class IpInfo {
		public final String ip;
		public final int version;

		public IpInfo(String ip, int version) {
			this.ip = ip;
			this.version = version;
		}

		public int getVersion() {
			return version;
		}
	}
}
