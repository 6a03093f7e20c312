/*
 * Message class with three byte-sequence fields and a bit field, hooked into a message runtime
 * through dynamicMethod. The static block creates and registers DEFAULT_INSTANCE when the class
 * loads. dynamicMethod maps the number through MethodKinds and, by index, returns a byte flag,
 * schema info, a new instance, an AppRequestBuilder, the default instance or the shared parser.
 */
package app.core;

public final class SettingsMessage4 extends BuilderBase {
  private int bitField0_;
  private ByteSeq firstBytes_ = ByteSeq.EMPTY;
  private ByteSeq secondBytes_ = ByteSeq.EMPTY;
  private ByteSeq thirdBytes_ = ByteSeq.EMPTY;

  public SettingsMessage4() {
  }

  @Override
  public final Object dynamicMethod(int oneofNumber,
                                    BuilderBase arg1) {
    int methodToInvoke = MethodKinds.getMethodIndex(oneofNumber);
    // Indices with no case, including 1, reach throw null, which raises a NullPointerException.
    switch(methodToInvoke) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
        };
        String info =
            "";
        return new MessageInfoData(
            DEFAULT_INSTANCE, info, objects);
      case 3:
        return new SettingsMessage4();
      case 4:
        return new AppRequestBuilder(
            DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // PARSER is created at most once through double-checked locking on the class; volatile
        // makes the fully built parser visible to other threads.
        Object parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage4.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  new LazyMessageParser(
                      DEFAULT_INSTANCE);
              parser = PARSER;
            }
          }
        }
        return parser;
    }
    throw null;
  }

  private static final SettingsMessage4 DEFAULT_INSTANCE;

  static {
    SettingsMessage4 defaultInstance = new SettingsMessage4();
    registerDefaultInstance(SettingsMessage4.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  private static volatile MessageParser PARSER = null;
}
