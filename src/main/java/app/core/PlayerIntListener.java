/*
 * Forwards each int it receives to the held player as a renderer message, and skips it once the
 * player is released.
 */
package app.core;

import java.util.function.IntConsumer;

public final class PlayerIntListener implements IntConsumer {
    public final PlayerHolder holder;

    public PlayerIntListener(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(int i) {
        // The player is read from the holder on every call, so a replaced player is picked up.
        PlayerCore player = (PlayerCore) this.holder.release;
        if (!player.isReleased) {
            player.sendRendererMessage(1, 19, i);
        }
    }
}
