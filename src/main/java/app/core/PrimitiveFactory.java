/*
 * Builds a SecurityPrimitive from a StatusCheck, or throws GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    SecurityPrimitive build(StatusCheck statusCheck) throws GeneralSecurityException;
}
