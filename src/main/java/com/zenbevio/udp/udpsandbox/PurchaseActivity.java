/*
 * Confirmation screen for a sandbox purchase: the Cancel and Confirm view handlers forward the
 * choice to the UDPPurchasing singleton and then close the screen.
 */
package com.zenbevio.udp.udpsandbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class PurchaseActivity extends Activity {

    public void Cancel(View view) {
        UDPPurchasing.getInstance().cancelPurchase();
        finish();
    }

    public void Confirm(View view) {
        UDPPurchasing.getInstance().confirmPurchase();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.LayoutRes.udp_purchase_confirm_activity);
        int color = getResources().getColor(android.R.color.white);
        // The confirm button is looked up only to reach the root view, whose background is set to
        // white.
        findViewById(R.IdRes.btnConfirm).getRootView().setBackgroundColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
