/*
 * Wraps a session id as a value whose equality, hash and text all come from that id.
 */
package app.core;

public final class SessionDetails {
   public final String sessionId;

   public SessionDetails(String sessionId) {
      this.sessionId = sessionId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof SessionDetails ? Checks.areEqual(this.sessionId, ((SessionDetails)other).sessionId) : false;
      }
   }

   @Override
   public final int hashCode() {
      // hashCode dereferences sessionId, so hashing an instance with a null id throws
      // NullPointerException.
      return this.sessionId.hashCode();
   }

   @Override
   public final String toString() {
      return TextBuilders.finishWith(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
   }
}
