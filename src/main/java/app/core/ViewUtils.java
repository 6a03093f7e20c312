/*
 * Static helpers with no state: merging property values, forwarding slider changes, parsing
 * subtitle bytes into cues, string-building shortcuts, mapping between view visibility and integer
 * codes, byte sizes for storage units, name lookups for integer codes and parsing of SVG enum
 * names. Within the class, visibilityOf reuses visibilityToCode, which builds its error text with
 * concatInt.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.google.android.material.slider.Slider;

import org.xml.sax.Attributes;

public abstract class ViewUtils {

    /**
     * This method merges the value of a property into another one.
     * 
     * @param f        The value of a property.
     * @param toMerge  The value to merge into {@code f}.
     * @return A value that represents the merging of {@code toMerge} into
     *         {@code f}.
     */
    public static Value mergeValues (final Value f, final Value toMerge) {
        boolean mergeIsConstant = toMerge instanceof ConstantValue;
        // If both values are constants create a new constant with the
        // toMerge value and weight, falling back to f when that weight is NaN:
        if (mergeIsConstant && f instanceof ConstantValue) {
            ConstantValue ctMerge = (ConstantValue) toMerge;
            float newWeight = ctMerge.weight;
            return new ConstantValue (ctMerge.value, Float.isNaN (newWeight) ? f.get () : newWeight);
        }
        // A constant merge value replaces a non-constant f outright, with no weight handling.
        if (mergeIsConstant && !(f instanceof ConstantValue)) {
            return toMerge;
        }
        // A non-constant merge value never overrides a constant f; f is kept as is.
        if (!mergeIsConstant && f instanceof ConstantValue) {
            return f;
        }
        // Both non-constant: the result is whatever toMerge.resolve returns when handed a
        // FallbackResolver wrapping f.
        return toMerge.resolve (new FallbackResolver (15, f));
    } // mergeValues()
    
    
    public static void setSliderValue (
            SelectionListener sl, Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException when slider is not a Slider, and it runs before the
        // listener hears of the change.
        Slider lc = (Slider) slider;
        sl.onValueChange (value, fromUser);
    } // setSliderValue()

   /**
    * Parses bytes 0 to length with every cue requested; the callback adds each cue to the
    * collector, and the list is built as soon as parse returns, so only cues handed over during
    * that call reach the subtitle.
    */
   public static androidx.media3.extractor.text.CuesWithTimingSubtitle readBytes(androidx.media3.extractor.text.SubtitleParser reader, byte[] buffer, int length) {
      com.google.common.collect.ImmutableList.Builder collector = com.google.common.collect.ImmutableList.builder();
      CollectingCallback callback = new CollectingCallback(29, collector);
      reader.parse(buffer, 0, length, androidx.media3.extractor.text.SubtitleParser.OutputOptions.allCues(), callback);
      return new androidx.media3.extractor.text.CuesWithTimingSubtitle(collector.build());
   }

   /** Appends the prefix and then the number to the builder, and returns the text. */
   public static String buildString(int value, String prefix, StringBuilder builder) {
      builder.append(prefix);
      builder.append(value);
      return builder.toString();
   }

   /**
    * Always dispatches with 0 as the third argument.
    */
   public static void submitItem(Dispatcher dispatcher, DispatchItem item, int position) {
      dispatcher.dispatch(item, position, 0);
   }

   /**
    * mode is turned into an ordinal first: 0 detaches the view from its parent, doing nothing if
    * it has none; 1, 2 and 3 set VISIBLE, GONE and INVISIBLE; any other ordinal leaves the view
    * untouched.
    */
   public static final void applyVisibility(View view, int mode) {
      int state = CommonHelpers.ordinalOf(mode);
      if(state == 0) {
         ViewGroup parent = (ViewGroup) view.getParent();
         if(parent != null) {
            parent.removeView(view);
            return;
         }
      } else {
         if(state == 1) {
            view.setVisibility(View.VISIBLE);
            return;
         }

         if(state == 2) {
            view.setVisibility(View.GONE);
            return;
         }

         if(state == 3) {
            view.setVisibility(View.INVISIBLE);
         }
      }
   }

   /**
    * Maps VISIBLE to 2, GONE to 3 and INVISIBLE to 4; any other value throws, for example 5 gives
    * the message "Unknown visibility 5".
    */
   public static int visibilityToCode(int visibility) {
      if(visibility != View.VISIBLE) {
         if(visibility != View.INVISIBLE) {
            if(visibility != View.GONE) {
               throw new IllegalArgumentException(concatInt(visibility, "Unknown visibility "));
            }

            return 3;
         }

         return 4;
      } else {
         return 2;
      }
   }

   public static int visibilityOf(View view) {
      // A view that is VISIBLE but has alpha 0 is reported as 4, the same code as INVISIBLE.
      if(view.getAlpha() == 0.0F && view.getVisibility() == View.VISIBLE) {
         return 4;
      }

      return visibilityToCode(view.getVisibility());
   }

   /**
    * Returns the byte count of a unit as falling powers of 1024: 1 is 1024^4 = 1099511627776, 2 is
    * 1024^3, 3 is 1024^2 = 1048576, 4 is 1024 and 5 is 1; any other code throws
    * NullPointerException through throw null.
    */
   public static long unitBytes(int unit) {
      if(unit != 1) {
         if(unit != 2) {
            if(unit != 3) {
               if(unit != 4) {
                  if(unit != 5) {
                     throw null;
                  }
                  return 1L;
               }
               return 1024L;
            }
            return 1048576L;
         }
         return 1073741824L;
      }
      return 1099511627776L;
   }

   /**
    * Adds the prefix's hash to hash and multiplies, with int overflow wrapping; for example "a"
    * (hashCode 97), hash 3 and multiplier 31 give (97 + 3) * 31 = 3100.
    */
   public static int hashMix(String prefix, int hash, int multiplier) {
      return (prefix.hashCode() + hash) * multiplier;
   }


   /**
    * Looks up the SvgAttribute named by the local name of the attribute at index and returns its
    * ordinal.
    */
   public static int attributeOrdinal(Attributes attrs, int index) {
      return SvgAttribute.fromName(attrs.getLocalName(index)).ordinal();
   }

   /**
    * Appends prefix, a, sep and b to the given builder and returns all its text, including
    * anything it held before; for example an empty builder with (3, 4, "x=", ",") yields "x=3,4".
    */
   public static String appendPair(int a, int b, String prefix, String sep, StringBuilder builder) {
      StringBuilder sb = builder.append(prefix);
      sb.append(a);
      sb.append(sep);
      sb.append(b);
      return sb.toString();
   }

   public static String concatInt(int value, String prefix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(value);
      return sb.toString();
   }

   /**
    * Same steps as buildString: the builder is changed in place and its whole content is returned.
    */
   public static String appendInt(int value, String prefix, StringBuilder sb) {
      sb.append(prefix);
      sb.append(value);
      return sb.toString();
   }

   public static String concatFour(String a, String b, String c, String d) {
      StringBuilder sb = new StringBuilder(a);
      sb.append(b);
      sb.append(c);
      sb.append(d);
      return sb.toString();
   }

   /**
    * Returns the builder rather than a String so the caller can keep appending; this and the two
    * builders below each start fresh from their first string.
    */
   public static StringBuilder longBuilder(long value, String prefix, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(value);
      sb.append(suffix);
      return sb;
   }

   public static StringBuilder intBuilder(String prefix, int value, String suffix) {
      StringBuilder sb = new StringBuilder(prefix);
      sb.append(value);
      sb.append(suffix);
      return sb;
   }

   public static StringBuilder fiveBuilder(String a, String b, String c, String d, String e) {
      StringBuilder sb = new StringBuilder(a);
      sb.append(b);
      sb.append(c);
      sb.append(d);
      sb.append(e);
      return sb;
   }

   /**
    * Codes 1 to 6 map to names; any other code throws NullPointerException through throw null.
    */
   public static String platformName(int code) {
      switch(code) {
      case 1:
         return "WHATSAPP";
      case 2:
         return "SNAPCHAT";
      case 3:
         return "FACEBOOK";
      case 4:
         return "INSTAGRAM";
      case 5:
         return "TIKTOK";
      case 6:
         return "OTHER";
      default:
         throw null;
      }
   }

   public static String formatName(int code) {
      if(code != 1) {
         throw null;
      }
      return "SVG";
   }

   /**
    * Covers codes 1 to 31; code 20 yields an empty string, and any code outside that range throws
    * NullPointerException.
    */
   public static String featureName(int code) {
      switch(code) {
      case 1:
         return "AUDIO";
      case 2:
         return "DURATION";
      case 3:
         return "BRUSH";
      case 4:
         return "BACKGROUND";
      case 5:
         return "TEXT";
      case 6:
         return "ERASER";
      case 7:
         return "FILTER";
      case 8:
         return "WATERMARK";
      case 9:
         return "SPLASHIMAGE";
      case 10:
         return "MEDIA";
      case 11:
         return "AUDIO_ART";
      case 12:
         return "VOLUME";
      case 13:
         return "SPEED";
      case 14:
         return "REPLACE";
      case 15:
         return "DELETE";
      case 16:
         return "COLOR_BACKGROUND";
      case 17:
         return "GALLERY";
      case 18:
         return "VIDEO";
      case 19:
         return "STOCK_IMAGE";
      case 20:
         return "";
      case 21:
         return "TEMPLATES";
      case 22:
         return "STICKER";
      case 23:
         return "GIF";
      case 24:
         return "SHAPES";
      case 25:
         return "ANIMATION";
      case 26:
         return "TRANSFORM";
      case 27:
         return "APPEARANCE";
      case 28:
         return "EDIT_ELEMENT";
      case 29:
         return "LAYER";
      case 30:
         return "DUPLICATE";
      case 31:
         return "DELETE_ELEMENT";
      default:
         throw null;
      }
   }

   /**
    * Unlike the lookups above, an unknown code does not throw but returns the four-character text
    * "null".
    */
   public static String valueTypeName(int code) {
      switch(code) {
      case 1:
         return "NULL_VALUE";
      case 2:
         return "BOOLEAN_VALUE";
      case 3:
         return "INTEGER_VALUE";
      case 4:
         return "DOUBLE_VALUE";
      case 5:
         return "TIMESTAMP_VALUE";
      case 6:
         return "STRING_VALUE";
      case 7:
         return "BYTES_VALUE";
      case 8:
         return "REFERENCE_VALUE";
      case 9:
         return "GEO_POINT_VALUE";
      case 10:
         return "ARRAY_VALUE";
      case 11:
         return "MAP_VALUE";
      case 12:
         return "VALUETYPE_NOT_SET";
      default:
         return "null";
      }
   }

   /**
    * Turns a spread name into a code, "reflect" giving 2 and "repeat" giving 3; a null name throws
    * NullPointerException and an unmatched name throws IllegalArgumentException whose message ends
    * with that name.
    */
   public static int parseGradientSpread(String name) {
      if(name == null) {
         throw new NullPointerException("Name is null");
      } else if(name.equals("")) {
         return 1;
      } else if(name.equals("reflect")) {
         return 2;
      } else if(name.equals("repeat")) {
         return 3;
      } else {
         throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
      }
   }

   /**
    * Compares the name against each literal in turn and returns the first match's code, such as 6
    * for "mm" or 9 for "percent"; null throws NullPointerException and an unmatched name throws
    * IllegalArgumentException naming it.
    */
   public static int parseUnit(String name) {
      if(name == null) {
         throw new NullPointerException("Name is null");
      } else if(name.equals("")) {
         return 1;
      } else if(name.equals("")) {
         return 2;
      } else if(name.equals("")) {
         return 3;
      } else if(name.equals("")) {
         return 4;
      } else if(name.equals("")) {
         return 5;
      } else if(name.equals("mm")) {
         return 6;
      } else if(name.equals("")) {
         return 7;
      } else if(name.equals("")) {
         return 8;
      } else if(name.equals("percent")) {
         return 9;
      } else {
         throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(name));
      }
   }

   /**
    * Builds a Compose layout-weight modifier with weight 1 and fill set to true; the guard tests
    * the fixed weight of 1, which is above zero, so it passes.
    */
   public static UiModifier weightElement() {
      if(!(1.0F > 0.0)) {
         InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
      }
      return new LayoutWeightElement(1.0F, true);
   }
}
