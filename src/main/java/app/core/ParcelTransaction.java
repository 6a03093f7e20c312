/*
 * Has one method, which sends a request that the implementation has already prepared.
 */
package app.core;

/** Sends one prepared request to a bound service as a one-way parcel transaction. */
public interface ParcelTransaction {

    void sendParcelTransaction();
}
