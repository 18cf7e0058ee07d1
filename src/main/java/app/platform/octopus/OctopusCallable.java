/*
 * Runs one checkOrder request as a Callable with no retry. Any exception is logged at debug level
 * and returns false, and a normal return gives true.
 */
package app.platform.octopus;

import app.billing.common.Logger;
import model.ApiClient;
import model.DeviceIdentifiers;

import java.util.concurrent.Callable;

public class OctopusCallable implements Callable<Boolean> {
	private DeviceIdentifiers request;

	public OctopusCallable(DeviceIdentifiers request) {
		this.request = request;
	}

	@Override
	public Boolean call() {
		try {
			ApiClient.getInstance().checkOrder(request);
		} catch (Exception e) {
			Logger.debug(e.getMessage());
			return false;
		}

		return true;
	}
}
