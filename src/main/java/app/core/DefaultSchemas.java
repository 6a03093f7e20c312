/*
 * Holds one shared entry metadata: string keys, 64-bit integer values, default value zero.
 */
package app.core;

public abstract class DefaultSchemas {
  public static final EntryMetadata defaultEntry;

  static {
    TextFieldType keyType = FieldType.STRING;
    FieldType valueType = FieldType.INT64;
    Long defaultValue = 0L;
    defaultEntry = new EntryMetadata(keyType, valueType, defaultValue);
  }
}
