package app.session;

import java.util.HashMap;

import k4.Task;
import k4.TaskCompletionSource;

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
		if (task.u() != null) {
			ipInfo = task.u();
		}
		return task.u();
	}

	public Task<IpInfo> getIpInfo() {
		// Fetches afresh, then returns the cached value, which stays the earlier result if this
		// fetch gave none.
		return fetchIp().j(task -> cachedIp(task));
	}

	public Task<IpInfo> fetchIp() {
		final TaskCompletionSource<IpInfo> completion = new TaskCompletionSource<>();
		HttpCallback<HttpResponse> callback = new HttpCallback<HttpResponse>() {
			@Override
			public void onFailure(HttpError httpError) {
				// On failure the task fails, and the cache keeps its last value.
				completion.f(httpError);
			}

			@Override
			public void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
				String response;
				try {
					response = httpResponse.getBody();
					final String ip = new JSONObject(response).getString("ip");
					final x9.e0_2 ipAddress = new x9.l0_2(ip).z();
					// The version is 4 or 6 from the parsed address, and 0 when it is neither.
					if (ipAddress.H0()) {
						IpInfo info = new IpInfo(ip, 4);
						completion.d(info);
					} else if (ipAddress.I0()) {
						IpInfo info = new IpInfo(ip, 6);
						completion.d(info);
					} else {
						IpInfo info = new IpInfo(ip, 0);
						completion.d(info);
					}
				} catch (Throwable e) {
					// Any parse failure, including a missing "ip" field, fails the task with
					// IllegalArgumentException.
					completion.f(new IllegalArgumentException(e));
				}
			}
		};
		client.fetch("https://api64.ipify.org/?format=json", new HashMap<>(), callback);
		// Stores each non-null result as the cached value.
		return completion.a().j(task -> cacheIp(task));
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
