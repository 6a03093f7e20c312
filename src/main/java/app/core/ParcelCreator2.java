/*
 * One Parcelable creator shared by many parcelable types, with the kind number fixed at
 * construction selecting which type to rebuild. createFromParcel reads fields in a fixed order for
 * each kind, either inline or by handing the parcel to that type's own constructor. newArray
 * returns an array of the matching type. Each inline read order must match the order in which the
 * type was written, since a parcel carries no field names. Any kind outside 0 to 28 falls back to
 * the versioned-parcelable creator.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelCreator2 implements Parcelable.Creator {
    /**
     * Selects the target type; createFromParcel and newArray both switch on it, so the objects
     * built and the array element type always match.
     */
    public final int kind;

    public ParcelCreator2(int i) {
        this.kind = i;
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        switch(this.kind) {
            case 0: {
                Checks.requireParameter("parcel", parcel);
                // The result code comes first, then an int flag: 0 gives a null intent, and any
                // other value means an intent follows. For example, 5 then 0 yields a result with
                // code 5 and no intent.
                int resultCode = parcel.readInt();
                return new ActivityResult((parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel)), resultCode);
            }
            case 1: {
                ParcelableFlagHolder flagHolder = new ParcelableFlagHolder(parcel);
                // Reads one byte after the holder's constructor has consumed its own part; any
                // nonzero byte counts as true.
                flagHolder.flag = parcel.readByte() != 0;
                return flagHolder;
            }
            case 2: {
                // Kinds 2 to 5, 9, 12, 13, 16, 17, 21, 23 and 24 hand the whole parcel to the
                // type's own constructor, which decides the read order.
                return new RationaleDialog(parcel);
            }
            case 3: {
                return new AudioClip(parcel);
            }
            case 4: {
                return new ParcelableMedia(parcel);
            }
            case 5: {
                return new ParcelableMediaList(parcel);
            }
            case 6: {
                ParcelableSettings settings = new ParcelableSettings(0);
                settings.alpha = 255;
                settings.number = -2;
                settings.maxCharCount = -2;
                settings.visible = Boolean.TRUE;
                // The reads below follow a fixed sequence that must match how the settings were
                // written. Each boxed field is deserialized and comes back null if null was
                // written.
                settings.resId = parcel.readInt();
                settings.backgroundColor = ((Integer)parcel.readSerializable());
                settings.textColor = ((Integer)parcel.readSerializable());
                settings.textAppearance = ((Integer)parcel.readSerializable());
                settings.textAppearanceWithText = ((Integer)parcel.readSerializable());
                settings.shapeAppearance = ((Integer)parcel.readSerializable());
                settings.shapeAppearanceOverlay = ((Integer)parcel.readSerializable());
                settings.shapeAppearanceWithText = ((Integer)parcel.readSerializable());
                settings.alpha = parcel.readInt();
                settings.number = parcel.readInt();
                settings.maxCharCount = parcel.readInt();
                settings.contentDescription = parcel.readString();
                settings.contentDescriptionRes = parcel.readInt();
                settings.gravity = ((Integer)parcel.readSerializable());
                settings.horizontalOffset = ((Integer)parcel.readSerializable());
                settings.verticalOffset = ((Integer)parcel.readSerializable());
                settings.horizontalOffsetWithText = ((Integer)parcel.readSerializable());
                settings.verticalOffsetWithText = ((Integer)parcel.readSerializable());
                settings.additionalHorizontalOffset = ((Integer)parcel.readSerializable());
                settings.additionalVerticalOffset = ((Integer)parcel.readSerializable());
                settings.visible = (Boolean)parcel.readSerializable();
                settings.locale = ((Locale)parcel.readSerializable());
                return settings;
            }
            case 7: {
                ParcelableFloatList floatList = new ParcelableFloatList(parcel);
                floatList.valueFrom = parcel.readFloat();
                floatList.valueTo = parcel.readFloat();
                ArrayList values = new ArrayList();
                // The list is filled in place, using the Float class loader to resolve its
                // elements.
                parcel.readList(values, Float.class.getClassLoader());
                floatList.values = values;
                floatList.stepSize = parcel.readFloat();
                // Takes element 0 of a boolean array, so the writer must have written an array
                // with at least one element.
                floatList.focused = parcel.createBooleanArray()[0];
                return floatList;
            }
            case 8: {
                // The parcel order is start, end, selected, validator, then an int. The
                // constructor takes validator before selected, so reordering these reads would put
                // values into the wrong fields.
                ParcelableSize start = (ParcelableSize)parcel.readParcelable(ParcelableSize.class.getClassLoader());
                ParcelableSize end = (ParcelableSize)parcel.readParcelable(ParcelableSize.class.getClassLoader());
                ParcelableSize selected = (ParcelableSize)parcel.readParcelable(ParcelableSize.class.getClassLoader());
                ParcelableLong validator = (ParcelableLong)parcel.readParcelable(ParcelableLong.class.getClassLoader());
                return new ParcelableTuple(start, end, validator, selected, parcel.readInt());
            }
            case 9: {
                return new ParcelableBundle(parcel);
            }
            case 10: {
                // A single long is the whole payload; kind 11 does the same with one int.
                return new ParcelableLong(parcel.readLong());
            }
            case 11: {
                return new ParcelableInt(parcel.readInt());
            }
            case 12: {
                return new ParcelableRecord2(parcel);
            }
            case 13: {
                return new ParcelableRecord3(parcel);
            }
            case 14: {
                ParcelableString parcelableString = new ParcelableString();
                // The name is read before the code; swapping the two would not match the written
                // layout.
                parcelableString.name = parcel.readString();
                parcelableString.code = parcel.readInt();
                return parcelableString;
            }
            case 15: {
                ParcelableCollection collection = new ParcelableCollection();
                collection.primary = null;
                collection.keys = new ArrayList();
                collection.states = new ArrayList();
                // After the placeholders above, values come from the parcel in the order active,
                // added, entries, index, primary, keys, states, launched.
                collection.active = parcel.createStringArrayList();
                collection.added = parcel.createStringArrayList();
                collection.entries = parcel.createTypedArray(ParcelableMedia.CREATOR);
                collection.index = parcel.readInt();
                collection.primary = parcel.readString();
                collection.keys = parcel.createStringArrayList();
                collection.states = parcel.createTypedArrayList(ParcelableMediaList.CREATOR);
                collection.launched = parcel.createTypedArrayList(ParcelableString.CREATOR);
                return collection;
            }
            case 16: {
                return new ParcelableState(parcel);
            }
            case 17: {
                return new ParcelableEvent(parcel);
            }
            case 18: {
                Checks.requireParameter("inParcel", parcel);
                ClassLoader senderLoader = IntentSender.class.getClassLoader();
                // The sender must be present and is checked for null; the intent that follows may
                // be null. Java evaluates arguments left to right, so the parcel is read as
                // sender, intent, int, int.
                Parcelable senderParcelable = parcel.readParcelable(senderLoader);
                Checks.requireNotNull(senderParcelable);
                return new IntentSenderParcel(((IntentSender)senderParcelable), ((Intent)parcel.readParcelable(Intent.class.getClassLoader())), parcel.readInt(), parcel.readInt());
            }
            case 19: {
                ParcelableFlags flags = new ParcelableFlags();
                flags.position = parcel.readInt();
                flags.offset = parcel.readInt();
                // Only 1 means true; 0, 2 or -1 all give false.
                flags.fromEnd = parcel.readInt() == 1;
                return flags;
            }
            case 20: {
                ParcelableValue parcelableValue = new ParcelableValue(parcel);
                ClassLoader valueLoader = ParcelableValue.class.getClassLoader();
                // The value is read generically and then cast, so anything that is not an Integer
                // fails the cast.
                parcelableValue.value = ((Integer)parcel.readValue(valueLoader));
                return parcelableValue;
            }
            case 21: {
                return new MediaBrowserCompat.MediaItem(parcel);
            }
            case 22: {
                // Rebuilds the platform media description and converts it to the compat form; a
                // null platform result returns null.
                Object descriptionObject = MediaDescription.CREATOR.createFromParcel(parcel);
                if(descriptionObject == null) {
                    return null;
                }

                MediaDescription mediaDescription = (MediaDescription)descriptionObject;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence descriptionText = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri mediaUri = null;
                if(extras != null) {
                    // Sets the class loader on the extras before looking up the media URI stored
                    // under its key.
                    extras.setClassLoader(TsUtil.class.getClassLoader());
                    mediaUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }

                if(mediaUri != null) {
                    // When the URI came from the extras: if they hold exactly two entries, one
                    // being the null-bundle flag, the extras become null; otherwise both helper
                    // keys are removed and the rest is kept. For example, {MEDIA_URI,
                    // NULL_BUNDLE_FLAG} gives null extras, while {MEDIA_URI, "k"} gives {"k"}.
                    if(!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                    else {
                        extras = null;
                    }
                }

                // With no URI in the extras, the platform description's own media URI is used.
                if(mediaUri == null) {
                    mediaUri = mediaDescription.getMediaUri();
                }

                MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, mediaUri);
                descriptionCompat.N = mediaDescription;
                return descriptionCompat;
            }
            case 23: {
                return new MediaMetadataCompat(parcel);
            }
            case 24: {
                return new MediaSessionCompat.QueueItem(parcel);
            }
            case 25: {
                MediaSessionCompat.ResultReceiverWrapper wrapper = new MediaSessionCompat.ResultReceiverWrapper();
                wrapper.x = ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            }
            case 26: {
                // A null class loader makes readParcelable use the default loader.
                return new MediaSessionCompat.Token(parcel.readParcelable(null));
            }
            case 27: {
                // Arguments are evaluated left to right, so the first int read becomes the first
                // argument.
                return ParcelableSize.of(parcel.readInt(), parcel.readInt());
            }
            case 28: {
                ParcelableIndex parcelableIndex = new ParcelableIndex(parcel);
                // The index int is read after the object's constructor has read its own part.
                parcelableIndex.index = parcel.readInt();
                return parcelableIndex;
            }
            default: {
                // Any kind outside 0 to 28, including a negative one, is handled by the
                // versioned-parcelable creator.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            }
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        switch(this.kind) {
            case 0: {
                return new ActivityResult[i];
            }
            case 1: {
                return new ParcelableFlagHolder[i];
            }
            case 2: {
                return new RationaleDialog[i];
            }
            case 3: {
                return new AudioClip[i];
            }
            case 4: {
                return new ParcelableMedia[i];
            }
            case 5: {
                return new ParcelableMediaList[i];
            }
            case 6: {
                return new ParcelableSettings[i];
            }
            case 7: {
                return new ParcelableFloatList[i];
            }
            case 8: {
                return new ParcelableTuple[i];
            }
            case 9: {
                return new ParcelableBundle[i];
            }
            case 10: {
                return new ParcelableLong[i];
            }
            case 11: {
                return new ParcelableInt[i];
            }
            case 12: {
                return new ParcelableRecord2[i];
            }
            case 13: {
                return new ParcelableRecord3[i];
            }
            case 14: {
                return new ParcelableString[i];
            }
            case 15: {
                return new ParcelableCollection[i];
            }
            case 16: {
                return new ParcelableState[i];
            }
            case 17: {
                return new ParcelableEvent[i];
            }
            case 18: {
                return new IntentSenderParcel[i];
            }
            case 19: {
                return new ParcelableFlags[i];
            }
            case 20: {
                return new ParcelableValue[i];
            }
            case 21: {
                return new MediaBrowserCompat.MediaItem[i];
            }
            case 22: {
                return new MediaDescriptionCompat[i];
            }
            case 23: {
                return new MediaMetadataCompat[i];
            }
            case 24: {
                return new MediaSessionCompat.QueueItem[i];
            }
            case 25: {
                return new MediaSessionCompat.ResultReceiverWrapper[i];
            }
            case 26: {
                return new MediaSessionCompat.Token[i];
            }
            case 27: {
                return new ParcelableSize[i];
            }
            case 28: {
                return new ParcelableIndex[i];
            }
            default: {
                return new ParcelImpl[i];
            }
        }
    }
}
