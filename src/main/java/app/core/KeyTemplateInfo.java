/*
 * Holds a key template's type URL and output prefix type. isReady() is true for every prefix type
 * except RAW, and toString() names the prefix type by its ordinal.
 */
package app.core;

/** Information about a key template. */
public final class KeyTemplateInfo extends StatusCheck {

  public final String typeUrl;
  public final PrefixType outputPrefixType;

  public KeyTemplateInfo(String typeUrl, PrefixType outputPrefixType) {
    this.typeUrl = typeUrl;
    this.outputPrefixType = outputPrefixType;
  }

  @Override
  public final boolean isReady() {
    return outputPrefixType != PrefixType.RAW;
  }

  @Override
  public final String toString() {
    String outputPrefixName;
    // Ordinals 1 to 4 map to TINK, LEGACY, RAW and CRUNCHY, while ordinal 0 and any other ordinal
    // map to UNKNOWN.
    switch (outputPrefixType.ordinal()) {
      case 1:
        outputPrefixName = "TINK";
        break;
      case 2:
        outputPrefixName = "LEGACY";
        break;
      case 3:
        outputPrefixName = "RAW";
        break;
      case 4:
        outputPrefixName = "CRUNCHY";
        break;
      default:
        outputPrefixName = "UNKNOWN";
    }
    return "(typeUrl=" + typeUrl + ", outputPrefixType=" + outputPrefixName + ")";
  }
}
