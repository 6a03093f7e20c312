package app.core;

import app.core.la2;
import app.core.na2;
import app.core.vn0;

public final class DelayedAction extends la2 {
   public final na2 request;
   public final vn0 callback;
   @Override
   public final void run() {
      this.callback.D(this.request);
   }
   @Override
   public final String toString() {
      String base = super.toString();
      vn0 callback = this.callback;
      return base + callback;
   }
   public DelayedAction(na2 request, long interval, vn0 callback) {
      super(interval);
      this.request = request;
      this.callback = callback;
   }
}
