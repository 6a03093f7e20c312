/*
 * A Runnable that seeks the owner's player to position and passes force along. Every kind value,
 * whether 0, 1 or any other, makes the same seekTo call, so kind doesn't change the outcome.
 */
package app.core;

public final class DeferredCall implements Runnable {
   public final PlayerHolder owner;
   public final boolean force;
   public final long position;
   public final int kind;

   public DeferredCall(PlayerHolder owner, boolean force, long position, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.force = force;
      this.position = position;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.owner.player.seekTo(this.position, this.force);
            break;
         case 1:
            this.owner.player.seekTo(this.position, this.force);
            break;
         default:
            this.owner.player.seekTo(this.position, this.force);
      }
   }
}
