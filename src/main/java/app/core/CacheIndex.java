package app.core;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.Map;

import app.core.d5b;
import app.core.d6b;
import app.core.e5b;
import app.core.g4b;
import app.core.h6b;
import app.core.p4b;
import app.core.w4b;
import app.core.w5b;

public final class CacheIndex extends e5b {
   private w5b entries;
   private static final CacheIndex DEFAULT_INSTANCE;
   private static volatile d6b PARSER;
   public static CacheIndex parseFrom(FileInputStream input) {
      CacheIndex instance = DEFAULT_INSTANCE;
      p4b codedInput = new p4b(input);
      w4b registry = w4b.a;
      int registryFlag = g4b.a;
      e5b message = e5b.l(instance, codedInput, w4b.b);
      e5b.z(message);
      return (CacheIndex) message;
   }
   public static CacheIndex getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
   public final int getEntryCount() {
      return this.entries.size();
   }
   public final Map getEntries() {
      return Collections.unmodifiableMap(this.entries);
   }
   public final w5b mutableEntries() {
      w5b entries = this.entries;
      // Copy the shared map before the first write.
      if (!entries.x) {
         this.entries = entries.a();
      }

      return this.entries;
   }
   @Override
   public final Object w(int what, e5b message) {
      switch (SyntheticOutlines.methodIndex(what)) {
         default:
            throw null;
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", CacheIndexEntryHolder.defaultEntry};
            return new h6b(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new CacheIndex();
         case 4:
            return new CacheIndexBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            d6b parser = PARSER;
            if (parser == null) {
               synchronized (CacheIndex.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new d5b(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
      }
   }
   static {
      CacheIndex instance = new CacheIndex();
      DEFAULT_INSTANCE = instance;
      e5b.u(CacheIndex.class, instance);
   }
   public CacheIndex() {
      this.entries = w5b.y;
   }
}
