/*
 * Binder stub that receives an ad-click call and forwards it to the wrapped listener's onAdClick;
 * super gets the interface descriptor string.
 */
package app.core;

import android.os.Parcel;

public final class AdClickListenerStub extends BinderStub implements AdClickInterface {
	
	public final AudioEventListener adListener;
	
	public AdClickListenerStub(AudioEventListener adListener) {
		super("com.google.android.gms.ads.internal.client.IAdClickListener");
		this.adListener = adListener;
	}
	
	@Override
	public final void onAdClicked()  {
		this.adListener.onAdClick();
	}
	
	@Override
	public final boolean onTransact(int what, Parcel data, Parcel reply) {
		// Only transaction code 1 is handled; any other code returns false, so the call counts as
		// not handled and nothing is written to reply.
		if (what != 1) {
			return false;
		}
		onAdClicked();
		reply.writeNoException();
		return true;
	}
}
