/*
 * Static wrappers that call Android platform APIs directly on a given receiver object: scroll
 * factors, autofill id, colour-space conversion, MenuItem setters, broadcast receiver
 * registration, notification builder options and adaptive icons. Only the BT2020 HLG and PQ
 * branches check the SDK level. Every other wrapper calls its API unconditionally, so callers must
 * run on a platform level that has these methods, for example API 26 for the scroll factors,
 * autofill ids, notification channels and adaptive icons.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.autofill.AutofillId;

public abstract class PlatformCompat {
    /**
     * The plain and the Compat variants of each scroll factor call the same ViewConfiguration
     * method and return identical values.
     */
    public static final float horizontalScrollFactor(ViewConfiguration $this$horizontalScrollFactor) {
        return $this$horizontalScrollFactor.getScaledHorizontalScrollFactor();
    }

    public static final float verticalScrollFactor(ViewConfiguration $this$verticalScrollFactor) {
        return $this$verticalScrollFactor.getScaledVerticalScrollFactor();
    }

    public static final AutofillId getAutofillId(View $this$autofillId) {
        return $this$autofillId.getAutofillId();
    }

    /**
     * Maps an app colour space to a platform ColorSpace. Each known constant is compared by
     * equality in a fixed order and the first match wins, so a space equal to two constants maps
     * to the earlier one. Unmatched spaces go on to the SDK-gated check, then the RGB builder,
     * then the sRGB fallback.
     */
    public static final ColorSpace toColorSpace(AppColorSpace $this$toAndroidColorSpace) {
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.srgb)) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.aces)) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.acescg)) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.adobeRgb)) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.bt2020)) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.bt709)) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.cieLab)) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.cieXyz)) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.dciP3)) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.displayP3)) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.extendedSrgb)) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.linearExtendedSrgb)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.linearSrgb)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.ntsc1953)) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.proPhotoRgb)) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.smpteC)) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // The named BT2020 HLG and PQ spaces exist only from API 34. Below that level, or when
        // neither matches, execution falls through to the generic RGB path.
        if (Build.VERSION.SDK_INT >= 34) {
            ColorSpace extendedSpace2 = null;
            if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.bt2020Hlg)) {
                extendedSpace2 = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
            } else if (Checks.areEqual($this$toAndroidColorSpace, KnownColorSpaces.bt2020Pq)) {
                extendedSpace2 = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
            }
            ColorSpace extendedSpace = extendedSpace2;
            if (extendedSpace != null) {
                return extendedSpace;
            }
        }
        // An RGB model space with no named match becomes a new ColorSpace.Rgb built from its name,
        // primaries and white point, converted to XYZ.
        if ($this$toAndroidColorSpace instanceof RgbModelSpace) {
            String it = $this$toAndroidColorSpace.name;
            String it2 = it;
            float[] fArr = ((RgbModelSpace) $this$toAndroidColorSpace).whitePoint.toXyz();
            TransferCoefficients transferParameters = ((RgbModelSpace) $this$toAndroidColorSpace).transferParameters;
            ColorSpace.Rgb.TransferParameters transferParameters2 = null;
            // When parametric coefficients are present, they are copied as a..f plus gamma into
            // TransferParameters and the parametric constructor is used. Otherwise the space's
            // OETF and EOTF are wrapped as TransferOperator objects and passed with the space's
            // min and max range.
            if (transferParameters != null) {
                transferParameters2 = new ColorSpace.Rgb.TransferParameters(transferParameters.coeffA, transferParameters.coeffB, transferParameters.coeffC, transferParameters.coeffD, transferParameters.coeffE, transferParameters.coeffF, transferParameters.gamma);
            }
            ColorSpace.Rgb.TransferParameters transferFunction = transferParameters2;
            return transferFunction != null ? new ColorSpace.Rgb(it2, ((RgbModelSpace) $this$toAndroidColorSpace).primaries, fArr, transferFunction) : new ColorSpace.Rgb(it2, ((RgbModelSpace) $this$toAndroidColorSpace).primaries, fArr, new TransferOperator(((RgbModelSpace) $this$toAndroidColorSpace).oetf, 0), new TransferOperator(((RgbModelSpace) $this$toAndroidColorSpace).eotf, 1), ((RgbModelSpace) $this$toAndroidColorSpace).min, ((RgbModelSpace) $this$toAndroidColorSpace).max);
        }
        // Spaces that are neither named nor RGB-based fall back to sRGB rather than returning
        // null.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * These MenuItem setters forward the value unchanged to the platform methods, which exist from
     * API 26.
     */
    public static final void setIconTintList(MenuItem $this$iconTintList, ColorStateList value) {
        $this$iconTintList.setIconTintList(value);
    }

    public static final void setIconTintMode(MenuItem $this$iconTintMode, PorterDuff.Mode value) {
        $this$iconTintMode.setIconTintMode(value);

    }

    public static final void setContentDescription(MenuItem $this$contentDescription, CharSequence value) {
        $this$contentDescription.setContentDescription(value);

    }

    public static final void setTooltipText(MenuItem $this$tooltipText, CharSequence value) {
        $this$tooltipText.setTooltipText(value);

    }

    public static final void setNumericShortcut(MenuItem $this$numericShortcut, char numericChar, int numericModifiers) {
        $this$numericShortcut.setNumericShortcut(numericChar, numericModifiers);

    }

    public static final void setAlphabeticShortcut(MenuItem $this$alphabeticShortcut, char alphaChar, int alphaModifiers) {
        $this$alphabeticShortcut.setAlphabeticShortcut(alphaChar, alphaModifiers);

    }

    public static final float horizontalScrollFactorCompat(ViewConfiguration $this$horizontalScrollFactorCompat) {
        return $this$horizontalScrollFactorCompat.getScaledHorizontalScrollFactor();

    }

    public static final float verticalScrollFactorCompat(ViewConfiguration $this$verticalScrollFactorCompat) {
        return $this$verticalScrollFactorCompat.getScaledVerticalScrollFactor();

    }

    /**
     * No broadcast permission is passed, and a null handler means intents are delivered on the
     * main thread. The flags value is 0.
     */
    public final static Intent registerReceiver(Context $this$registerReceiverCompat, AppReceiver receiver, IntentFilter filter) {
        return $this$registerReceiverCompat.registerReceiver(receiver, filter, null, null, 0);
    }

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, so this receiver accepts broadcasts from other apps.
     * The other parameters match registerReceiver.
     */
    public final static Intent registerExportedReceiver(Context $this$registerReceiverExportedCompat, AppReceiver receiver, IntentFilter filter) {
        return $this$registerReceiverExportedCompat.registerReceiver(receiver, filter, null, null, 2);
    }

    /**
     * Uses the channel-ID constructor, which exists from API 26.
     */
    public final static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public final static void startForegroundService(Context $this$startForegroundServiceCompat, Intent intent) {
        $this$startForegroundServiceCompat.startForegroundService(intent);

    }

    /**
     * These builder wrappers each set one fixed value: a zero timeout, a null settings text, a
     * null shortcut id, badge icon type 0 (BADGE_ICON_NONE) and group alert behaviour 0
     * (GROUP_ALERT_ALL).
     */
    public final static void setTimeoutAfter(Notification.Builder $this$setTimeoutAfterCompat) {
        $this$setTimeoutAfterCompat.setTimeoutAfter(0L);

    }

    public final static void setSettingsText(Notification.Builder $this$setSettingsTextCompat) {
        $this$setSettingsTextCompat.setSettingsText(null);

    }

    public final static void setShortcutId(Notification.Builder $this$setShortcutIdCompat) {
        $this$setShortcutIdCompat.setShortcutId(null);

    }

    public final static void setBadgeIconType(Notification.Builder $this$setBadgeIconTypeCompat) {
        $this$setBadgeIconTypeCompat.setBadgeIconType(0);

    }

    public final static void setGroupAlertBehavior(Notification.Builder $this$setGroupAlertBehaviorCompat) {
        $this$setGroupAlertBehaviorCompat.setGroupAlertBehavior(0);

    }

    /**
     * Wraps the bitmap as an adaptive icon, which needs API 26.
     */
    public final static Icon createAdaptiveIcon(Bitmap $this$createAdaptiveIconCompat) {
        return Icon.createWithAdaptiveBitmap($this$createAdaptiveIconCompat);
    }
}
