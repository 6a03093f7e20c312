/*
 * Collects registered DnsProvider objects; rebuild publishes a lookup map, and getProvider answers
 * from that map. Registering alone does not change the map, so rebuild must run afterwards before
 * a new provider can be found.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public final class DnsProviderRegistry {
    public static final Logger logger = Logger.getLogger(DnsProviderRegistry.class.getName());
    public static DnsProviderRegistry instance;
    public String name = "unknown";
    public final LinkedHashSet<DnsProvider> providers = new LinkedHashSet<>();
    public FrozenMap providerMap = RegularFrozenMap.EMPTY;

    /**
     * getClass() throws NullPointerException on a null provider. The set keeps registration order
     * and ignores duplicates.
     */
    public final synchronized void register(DnsProvider provider) {
        provider.getClass();
        this.providers.add(provider);
    }

    public final DnsProvider getProvider(String schemeName) {
        if (schemeName == null) {
            return null;
        }
        Map<String, DnsProvider> p;
        synchronized (this) {
            p = this.providerMap;
        }
        // The key is lowercased with Locale.US, so "DNS" and "dns" find the same entry. Only the
        // map reference is read under the lock; the lookup itself runs outside it.
        return p.get(schemeName.toLowerCase(Locale.US));
    }

    public final synchronized void rebuild() {
        int nextStartingPriority;
        DnsProvider nextProvider;
        DnsProvider existingProvider;
        int bestPriority = Integer.MIN_VALUE;
        String bestName = "unknown";
        Iterator<DnsProvider> iterator = this.providers.iterator();
        HashMap map = new HashMap();
        while (iterator.hasNext()) {
            nextProvider = iterator.next();
            nextProvider.getClass();
            // Every provider goes under the single key "dns", and only the first one in
            // registration order is kept.
            existingProvider = (DnsProvider) map.get("dns");
            if (existingProvider == null) {
                map.put("dns", nextProvider);
            }
            nextStartingPriority = 5;
            // With no providers the loop never runs and name stays "unknown"; with any provider it
            // becomes "dns".
            if (bestPriority < nextStartingPriority) {
                bestName = "dns";
                bestPriority = nextStartingPriority;
            }
        }
        this.providerMap = FrozenMap.copyOf(map);
        this.name = bestName;
    }
}
