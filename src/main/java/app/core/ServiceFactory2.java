/*
 * Factory whose constructor fixes what create builds. The ContextSource and ConfigProvider
 * constructor sets kind 0, which builds a ContextClient from the source's context and the config's
 * identifier. The ConfigProvider and DependencySource constructor sets kind 1, which builds a
 * CompositeService from SharedResources.DEFAULT, the config and the source's service.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory2 implements ResultProvider {
      public final int kind;
      public final DependencySource source;
      public final ConfigProvider configProvider;

      public ServiceFactory2(ContextSource contextSource, ConfigProvider configProvider) {
            this.kind = 0;
            this.source = contextSource;
            this.configProvider = configProvider;
      }

      @Override
      public final Object create() {
            switch (this.kind) {
                  case 0: {
                        // Kind 0 needs the source to be a ContextSource; the constructor for this
                        // kind only accepts one.
                        Context context = ((ContextSource) this.source).getContext();
                        String identifier = this.configProvider.get().identifier;
                        return new ContextClient(context, identifier);
                  }
                  default: {
                        SharedResource shared = SharedResources.DEFAULT;
                        // The default shared resource is verified before the config is fetched.
                        Verify.notNull(shared);
                        AdConfiguration config = this.configProvider.get();
                        // For kind 1 the source must be a ServiceSource, or this cast throws
                        // ClassCastException.
                        ServiceHandle service = ((ServiceSource) this.source).getService();
                        return new CompositeService(shared, config, service, 1);
                  }
            }
      }

      public ServiceFactory2(ConfigProvider configProvider, DependencySource source) {
            this.kind = 1;
            this.configProvider = configProvider;
            this.source = source;
      }
}
