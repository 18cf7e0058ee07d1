package provider.udp;

import provider.ChannelProvider;

/** The UDP channel's lifecycle provider, where the factory looks for it by name; counts onCreate. */
public class UdpChannelProvider extends ChannelProvider {
    /**
     * Static, and never reset here. UnityHostActivityTest expects 1 after one activity setup.
     */
    public static int created;

    @Override
    public void onCreate() {
        created++;
    }
}
