/*
 * Reads a JSON config when constructed, and returns futures that are already complete. The future
 * holds an empty sink when the useEmptyConfig flag is on and a TopicsTask over this provider
 * otherwise.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

import app.core.ew3;

public final class ConfigProvider implements TopicsProvider {
   public final JSONObject config;

   public ConfigProvider(Context context) {
      this.config = CrashReporter2.readJson(context, SessionConfig.get());
   }

   @Override
   public final ew3 loadConfigAsync() {
      FlagKey flag = FlagKeys.useEmptyConfig;
      // The flag value is unboxed, so a missing entry throws NullPointerException.
      if ((Boolean)ConfigHolder.instance.flags.get(flag)) {
         return FutureUtils.completed(EmptyJsonSink.INSTANCE);
      } else {
         return FutureUtils.completed(new TopicsTask(2, this));
      }
   }

   @Override
   public final int getVersion() {
      return 46;
   }
}
