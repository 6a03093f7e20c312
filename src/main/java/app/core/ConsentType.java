/*
 * Groups consent signals by category: STORAGE carries the ad and analytics storage signals, and
 * DMA carries ad user data.
 */
package app.core;

public enum ConsentType {
   STORAGE(new ConsentSignal[]{ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE}),
   DMA(new ConsentSignal[]{ConsentSignal.AD_USER_DATA});

   public final ConsentSignal[] consentTypes;

   ConsentType(ConsentSignal... consentTypes) {
      this.consentTypes = consentTypes;
   }
}
