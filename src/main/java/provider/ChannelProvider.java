package provider;

/**
 * Channel-specific Activity lifecycle hooks that UdpSdkFacade forwards; each does nothing unless a
 * channel overrides it.
 */
public abstract class ChannelProvider {
    /**
     * The hooks are empty so that a channel overrides only those it needs.
     */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }
}
