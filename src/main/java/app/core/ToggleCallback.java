/*
 * Player callback that maps idle and ready events onto one of three targets chosen by mode. Mode 0
 * marks a ToggleItem toggled off or on in its host's tracker, mode 1 pauses or resumes a
 * ToggleController, and any other mode switches a ToggleSource's indicator off or on.
 */
package app.core;

public final class ToggleCallback extends PlayerBase {
   public final int mode;
   public final ToggleTarget target2;

   public ToggleCallback(ToggleTarget target, int mode) {
      super(6);
      this.mode = mode;
      this.target2 = target;
   }

   @Override
   public final void onPlayerIdle() {
      switch (this.mode) {
         case 0:
            ToggleItem item = (ToggleItem) this.target2;
            ((ToggleHost) item.parent.host).owner.tracker.setToggled(item, false);
            break;
         case 1:
            ToggleController controller = (ToggleController) this.target2;
            // On idle the controller is paused only while its closed flag is unset; a closed
            // controller is left alone.
            if (!controller.closed.get()) {
               controller.pause();
               return;
            }
            break;
         default:
            ((ToggleSource) this.target2).indicator.setActive(false);
      }

   }

   @Override
   public final void onPlayerReady() {
      switch (this.mode) {
         case 0:
            ToggleItem item = (ToggleItem) this.target2;
            ((ToggleHost) item.parent.host).owner.tracker.setToggled(item, true);
            break;
         case 1:
            ((ToggleController) this.target2).resume();
            break;
         default:
            ((ToggleSource) this.target2).indicator.setActive(true);
      }

   }
}
