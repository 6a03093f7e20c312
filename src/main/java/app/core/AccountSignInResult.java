/*
 * Serializes a sign-in result (version, account, request flags and sign-in account) into a Parcel
 * as id-tagged fields. The fields are final and set once by the constructor, and CREATOR rebuilds
 * instances from a parcel.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountSignInResult extends ParcelableBase {

    public static final Parcelable.Creator<AccountSignInResult> CREATOR = new ParcelCreator(22);

    public final int versionCode;

    public final Account account;

    public final int requestFlags;

    public final GoogleSignInAccount signInAccount;

  public AccountSignInResult(
      int version,
      Account account,
      int requestFlags,
      GoogleSignInAccount signInAccount) {
    this.versionCode = version;
    this.account = account;
    this.requestFlags = requestFlags;
    this.signInAccount = signInAccount;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // beginObject returns a start position that endObject needs to close the block, so every field
    // write must sit between the two calls.
    int beginStruct = ParcelWriter.beginObject(dest, 20293);
    // Each int field gets a header with its id and a length of 4, the byte size of the int written
    // right after it.
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(versionCode);
    ParcelWriter.writeParcelable(dest, 2, account, flags);
    ParcelWriter.writeHeader(dest, 3, 4);
    dest.writeInt(requestFlags);
    ParcelWriter.writeParcelable(dest, 4, signInAccount, flags);
    ParcelWriter.endObject(dest, beginStruct);
  }
}
