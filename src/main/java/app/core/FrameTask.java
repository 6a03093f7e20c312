/*
 * Wraps a texture renderer's onNewFrame as a Task2, so taking a new frame can be queued as a step;
 * kind is stored alongside it.
 */
package app.core;

/**
 * A renderer's step that runs on its event loop: taking a new frame (the frame listener queues
 * it with kind 3).
 */
public final class FrameTask implements Task2 {
    public final TextureRenderer renderer;
    public final int kind;

    public FrameTask(TextureRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        renderer.onNewFrame();
    }
}
