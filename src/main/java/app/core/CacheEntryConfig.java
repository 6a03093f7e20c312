/*
 * Defines a message type with three string fields, a nested options message and three list fields.
 * The static block builds one shared default instance and registers it with the base type. The
 * base type calls w as its single dispatch point: by operation index it returns the initialized
 * flag, the field schema, a fresh instance, a builder, the default instance or a lazily created
 * parser.
 */
package app.core;

import app.core.d5b;
import app.core.d6b;
import app.core.e5b;
import app.core.g6b;
import app.core.h6b;
import app.core.n5b;

public final class CacheEntryConfig extends e5b {
   private int bitField0;
   private String label;
   private String name;
   private String value;
   private EntryOptions config;
   private n5b keysList;
   private n5b valuesList;
   private n5b itemsList;
   private static final CacheEntryConfig DEFAULT_INSTANCE;
   private static volatile d6b PARSER;
   private int memoizedSize;
   @Override
   public final Object w(int what, e5b message) {
      switch (SyntheticOutlines.methodIndex(what)) {
         default:
            throw null;
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", "", EntryKeys.class, "", EntryValues.class, "", "", "", EntryItems.class, "", ""};
            return new h6b(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new CacheEntryConfig();
         case 4:
            return new AppRequestBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: PARSER is volatile, so a parser built under the class lock
            // is seen by other threads and only one is stored.
            d6b parser = PARSER;
            if (parser == null) {
               synchronized (CacheEntryConfig.class) {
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
      CacheEntryConfig instance = new CacheEntryConfig();
      DEFAULT_INSTANCE = instance;
      e5b.u(CacheEntryConfig.class, instance);
   }
   public CacheEntryConfig() {
      this.label = "";
      this.name = "";
      // All three list fields start out sharing the one instance g6b.J.
      this.keysList = g6b.J;
      this.valuesList = this.keysList;
      this.itemsList = this.valuesList;
      this.memoizedSize = -1;
      this.value = "";
   }
}
