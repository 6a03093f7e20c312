/*
 * Shared JsonResultListener instance whose callbacks ignore their input.
 */
package app.core;

import org.json.JSONObject;

public final class EmptyJsonSink implements JsonResultListener {
   public static final EmptyJsonSink INSTANCE = new EmptyJsonSink();

   @Override
   public final void onComplete(Object entries) {
   }

   @Override
   public final void onJsonReceived(Object json) {
      // This cast throws if the argument is not a JSONObject.
      JSONObject object = (JSONObject) json;
   }
}
