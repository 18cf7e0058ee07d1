/*
 * Creates an order for a DeviceDetails on a background thread, making one attempt per
 * RETRY_DELAYS_SECONDS entry and stopping at the first call that does not throw.
 */
package app.platform.octopus;

import app.billing.common.Logger;
import app.platform.PlatformUtils;
import model.ApiClient;
import model.DeviceDetails;

public class CreateOrderRunnable implements Runnable {
	DeviceDetails order;

	public CreateOrderRunnable(DeviceDetails order) {
		this.order = order;
	}

	@Override
	public void run() {
		for (int i = 0; i < PlatformUtils.RETRY_DELAYS_SECONDS.length; i++) {
			try {
				// The sleep comes before the call, so the first attempt is immediate; an interrupt
				// is caught like any API exception, and the loop continues.
				Thread.sleep(PlatformUtils.RETRY_DELAYS_SECONDS[i] * 1000);
				ApiClient.getInstance().createOrder(order);
				Logger.info("[CreateOrderRunnable]Octopus Create Order Succeed.");
				return;
			} catch (Exception e) {
				Logger.error("[CreateOrderRunnable]Exception: " + e.getMessage());
			}
		}

		Logger.error("[CreateOrderRunnable]Octopus Create Order Failed.");
	}
}
