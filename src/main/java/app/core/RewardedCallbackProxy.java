/*
 * Binder proxy for the rewarded callback. notifyRewardEarned writes the card into a parcel and
 * sends it as transaction code 4.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends BinderWrapper implements RewardedCallback {
	public RewardedCallbackProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 3);
	}

	@Override
	public final void notifyRewardEarned(CardSpec card) {
		Parcel parcel = obtainParcel();
		ParcelUtil.writeParcelable(parcel, card);
		transact(parcel, 4);
	}
}
