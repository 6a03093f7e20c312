package app.core;

/** Builder class for {@link ProtoBase}. */
public final class ProtoBuilder extends MessageBuilder {

  public ProtoBuilder(ProtoBase defaultInstance) {
    super(defaultInstance);
  }
}
