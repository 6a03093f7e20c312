/*
 * Builds a proto message by editing a mutable copy of an immutable default instance and freezing
 * it on build. buildPartial freezes the current instance in place, so edits after it need
 * ensureMutable, which copies the frozen message into a fresh mutable one. clone shares the frozen
 * instance with a new builder, which relies on the same copy before editing.
 */
package app.core;

public abstract class GeneratedMessageBuilder implements Cloneable {
  public GeneratedMessageBuilder(ProtoMessage defaultInstance) {
    this.defaultInstance = defaultInstance;
    if (defaultInstance.isMutable()) {
      throw new IllegalArgumentException("Default instance must be immutable.");
    }
    // Kind 4 creates a new mutable instance, kind 5 a new builder.
    instance = (ProtoMessage) defaultInstance.dynamicMethod(4);
  }

  public final ProtoMessage buildPartial() {
    // An already frozen instance is returned as it is, so repeated calls return the same object.
    if (!instance.isMutable()) {
        return (ProtoMessage) instance;
      }
      ProtoMessage message = instance;
      message.getClass();
      SchemaRegistry.shared.schemaFor(message.getClass()).makeImmutable(message);
      message.makeImmutable();
      return (ProtoMessage) instance;
  }

  public final ProtoMessage build() {
    ProtoMessage instance = buildPartial();
    instance.getClass();
    // Unlike buildPartial, this throws MessageNotInitializedException when isInitialized returns
    // false.
    if (!ProtoMessage.isInitialized(instance, true)) {
      throw new MessageNotInitializedException();
    }
    return (ProtoMessage) instance;
  }

  public final void ensureMutable() {
    if (!instance.isMutable()) {
      ProtoMessage newInstance = (ProtoMessage) defaultInstance.dynamicMethod(4);
      ProtoMessage oldInstance = instance;
      // mergeFrom copies the frozen message's fields into the new instance and leaves the frozen
      // one untouched for anyone still holding it.
      SchemaRegistry.shared.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);
      instance = newInstance;
    }
  }

  @Override
  public final Object clone() {
    GeneratedMessageBuilder builder =
        (GeneratedMessageBuilder) defaultInstance.dynamicMethod(5);
    builder.instance = buildPartial();
    return builder;
  }

  public ProtoMessage instance;
  public final ProtoMessage defaultInstance;
}
