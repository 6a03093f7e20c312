/*
 * Produces an AdIdSignal in one of two ways, chosen by the type fixed at construction. Type 0
 * reads the device's Settings.Secure android_id through the owner's context. Any other type treats
 * the input as a NamedFlag. When a configuration flag allows it, that path fetches paid ad revenue
 * from PaidIdClient. If the flag is off or the fetch fails, it returns the signal with an empty
 * AdRevenue.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.Objects;

public final class AdIdSignalFunction implements SignalFunction {
    public final int type;
    public final AdIdSignalSource owner;

    public AdIdSignalFunction(AdIdSignalSource signalSource, int i) {
        this.type = i;
        this.owner = signalSource;
    }

    @Override // app.core.SignalFunction
    public final Object apply(Object obj) {
        // Type 0 ignores obj, and every other type value takes the paid path.
        switch (this.type) {
            case 0:
                AdIdSignalSource source = this.owner;
                ConfigFlag flag = SignalConfig.defaults.flag;
                ContentResolver contentResolver = source.context.getContentResolver();
                // A missing ContentResolver gives a null id rather than an error.
                return new AdIdSignal(null, contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id"), new AdRevenue(), 2);
            default:
                AdIdSignalSource paidSource = this.owner;
                NamedFlag flagInfo = (NamedFlag) obj;
                AdRevenue adRevenue = new AdRevenue();
                // useAlternateFlag picks which config key gates the fetch. When the chosen flag is
                // false, nothing is fetched and the revenue stays empty.
                if (!paidSource.useAlternateFlag ? !((Boolean) ConfigHolder.instance.store.get(FlagKeys.PAID_V1_DEFAULT)).booleanValue() : !((Boolean) ConfigHolder.instance.store.get(FlagKeys.PAID_V1_ALTERNATE)).booleanValue()) {
                    return new AdIdSignal(flagInfo, null, adRevenue, 2);
                }
                try {
                    Context context = paidSource.context;
                    PaidIdProvider provider = PaidIdClient.getInstance(context);
                    String name = (String) Objects.requireNonNull(flagInfo.name);
                    String packageName = context.getPackageName();
                    long longValue = ((Long) ConfigHolder.instance.store.get(FlagKeys.PAID_V1_PARAMETER)).longValue();
                    boolean fetchOption = paidSource.fetchOption;
                    // Fetches lock on the PaidIdClient class, so concurrent callers from any
                    // instance run one at a time.
                    synchronized (PaidIdClient.class) {
                        adRevenue = provider.fetch(name, packageName, longValue, fetchOption);
                    }
                    return new AdIdSignal(flagInfo, null, adRevenue, 2);
                } catch (IOException | IllegalArgumentException e) {
                    // Only IOException and IllegalArgumentException are caught. They are reported
                    // and turned into a signal with empty revenue.
                    AppContext.instance.errorReporter.report("AdIdInfoSignalSource.getPaidV1", e);
                    return new AdIdSignal(flagInfo, null, new AdRevenue(), 2);
                }
        }
    }
}
