/*
 * A generated message type with two string fields and a single default instance, which is
 * registered with ProtoBase when the class loads. dynamicMethod answers the runtime's requests by
 * mapped case: a new instance, a builder, the field table, the default instance, a lazily built
 * parser, or the byte 1.
 */
package app.core;

public final class TwoStringMessage extends ProtoBase {
   private static final TwoStringMessage DEFAULT_INSTANCE;
   private int bitField;
   private String firstText;
   private String secondText;
   private static volatile ProtoParser PARSER;

    static {
        TwoStringMessage instance = new TwoStringMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(TwoStringMessage.class, instance);
    }

   /**
    * Both strings start empty rather than null, so the getters return "" on a fresh instance.
    */
   public TwoStringMessage() {
      this.firstText = "";
      this.secondText = "";
   }

    @Override
   public final Object dynamicMethod(int method) {
      ProtoParser parser;
      switch (DynamicMethodMap.values[method - 1]) {
         case 1:
            return new TwoStringMessage();
         case 2:
            return new GeneratedBuilder(TwoStringMessage.DEFAULT_INSTANCE);
         case 3:
            return new MessageInfoTable(TwoStringMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 4:
            return TwoStringMessage.DEFAULT_INSTANCE;
         case 5:
            // PARSER is volatile and rechecked under the class lock, so threads racing here build
            // at most one parser and all of them see it fully constructed.
            parser = PARSER;
            if (parser == null) {
               synchronized (TwoStringMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new MessageParserImpl(3);
                     PARSER = parser;
                  }
               }

               return parser;
            }

            return parser;
         case 6:
            return (byte)1;
         default:
            // Any other mapped value throws NullPointerException.
            throw null;
      }
   }

   public final String getFirstText() {
      return this.firstText;
   }

   public final String getSecondText() {
      return this.secondText;
   }
}
