/*
 * Abstract task that requires subclasses to implement resume, seekTo and stop, and passes fixed
 * arguments to the parent.
 */
package app.core;

public abstract class BaseTask extends BaseTaskParent {
    @Override
    public abstract void resume();
    public abstract void seekTo(long positionS);
    public abstract void stop();

    protected BaseTask() {
        super(false, 0);
    }
}
