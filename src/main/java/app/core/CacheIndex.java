/*
 * Holds a map of cache entries as a message type. parseFrom reads a whole file into one instance,
 * getEntries exposes the map read-only, and toBuilder copies the entries into a new builder.
 * mutableEntries copies the shared starting map before the first write, so that map is replaced
 * rather than written to. The w method dispatches by operation index to the schema, a new
 * instance, a builder, the default instance or a lazily created parser.
 */
package app.core;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.Map;

public final class CacheIndex extends BuilderBase {
   private MapFieldLite entries;
   private static final CacheIndex DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   public static CacheIndex parseFrom(FileInputStream input) {
      CacheIndex instance = DEFAULT_INSTANCE;
      CodedInputStream codedInput = new CodedInputStream(input);
      ExtensionRegistryLite registry = ExtensionRegistryLite.a;
      int registryFlag = g4b.a;
      // Parses the whole byte array held by the coded stream, using the default instance as the
      // prototype.
      BuilderBase message = BuilderBase.parsePartial(instance, codedInput.bytes, codedInput.bytes.length, ExtensionRegistryLite.b);
      BuilderBase.checkInitialized(message);
      return (CacheIndex) message;
   }
   public static CacheIndex getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
   public final int getEntryCount() {
      return this.entries.size();
   }
   /** A builder that starts with this index's entries. */
   public final CacheIndexBuilder toBuilder() {
      // The builder starts from the default instance, so its map is filled by copying this index's
      // entries into it.
      CacheIndexBuilder builder = new CacheIndexBuilder(DEFAULT_INSTANCE);
      ((CacheIndex) builder.instance).mutableEntries().putAll(entries);
      return builder;
   }
   public final Map getEntries() {
      return Collections.unmodifiableMap(this.entries);
   }
   public final MapFieldLite mutableEntries() {
      MapFieldLite entries = this.entries;
      // Copy the shared map before the first write.
      if (!entries.x) {
         this.entries = entries.a();
      }

      return this.entries;
   }
   @Override
   public final Object w(int what, BuilderBase message) {
      switch (StringUtils.ordinalOf(what)) {
         default:
            throw null;
         case 0:
            return (byte) 1;
         case 2:
            // Schema objects: a layout string plus the default map entry
            // CacheIndexEntryHolder.defaultEntry.
            Object[] objects = new Object[]{"", CacheIndexEntryHolder.defaultEntry};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new CacheIndex();
         case 4:
            return new CacheIndexBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER, so only one parser is stored even
            // when threads race here.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (CacheIndex.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LazyMessageParser(DEFAULT_INSTANCE);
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
      BuilderBase.registerDefaultInstance(CacheIndex.class, instance);
   }
   public CacheIndex() {
      // Starts on the shared map MapFieldLite.y; mutableEntries swaps in a copy before anything is
      // written.
      this.entries = MapFieldLite.y;
   }
}
