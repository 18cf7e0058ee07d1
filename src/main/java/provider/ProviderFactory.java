/*
 * Builds provider objects by reflection from a provider name. loadProviderClass forms a class name
 * under the provider package, loads it with Class.forName and creates it through its no-argument
 * constructor. The extension and channel-provider loaders fall back to anonymous default instances
 * when that yields null, while loadProviderService returns null unchanged, so its callers must
 * check.
 */
package provider;

import app.billing.common.Logger;

import java.util.Locale;

public class ProviderFactory {
    public static ApplicationExtension loadApplicationExtension(String providerName) {
        ApplicationExtension applicationExtension = (ApplicationExtension) loadProviderClass(providerName, "ApplicationExtension");
        return applicationExtension != null ? applicationExtension : new ApplicationExtension() {};
    }

    /**
     * Like the extension loader, a missing or unloadable channel provider falls back to one with
     * only default behaviour.
     */
    public static ChannelProvider loadChannelProvider(String providerName) {
        ChannelProvider channelProvider = (ChannelProvider) loadProviderClass(providerName, "ChannelProvider");
        return channelProvider != null ? channelProvider : new ChannelProvider(){};
    }

    public static ProviderService loadProviderService(String providerName) {
        return (ProviderService) loadProviderClass(providerName, "ProviderService");
    }

    private static Object loadProviderClass(String providerName, String suffix) {
        // Locale.ENGLISH keeps case mapping independent of the device locale. E.g. UDP lowers to
        // udp and is capitalized to Udp, and with the suffix ProviderService it gives
        // provider.udp.UdpProviderService. A null or empty name throws here or at substring,
        // before the try block.
        String providerNameLower = providerName.toLowerCase(Locale.ENGLISH);

        // e.g. provider.<name>.<Name><suffix>
        String classPath = String.format("provider.%s.%s%s",
                providerNameLower, providerNameLower.substring(0, 1).toUpperCase(Locale.ENGLISH) + providerNameLower.substring(1),
                suffix);
        try {
            Class<?> serviceClass = Class.forName(classPath);
            // Needs a public no-argument constructor. The casts in the public loaders sit outside
            // this try, so a loaded class of the wrong type throws ClassCastException there.
            return serviceClass.newInstance();
        } catch (ClassNotFoundException e) {
            Logger.error("Cannot find specific class " + classPath);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {

            Logger.error("Instantiation Exception: " + e.getMessage());
        }
        return null;
    }
}
