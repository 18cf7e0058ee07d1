/*
 * Unity player activity that calls UdpSdkFacade.onCreate once the base activity's onCreate has
 * run.
 */
package app.billing;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class UnityHostActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdpSdkFacade.onCreate();
    }
}
