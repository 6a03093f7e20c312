/*
 * Paints a node in three layers: the underlying content first, then an optional effect painter at
 * the current progress and size, then the subclass's own content. onAttach launches a
 * StepCoroutine on the node's scope. onResized records the frame time, computes progress, and then
 * replays every command buffered in pendingCommands. Subclasses supply drawContent, drawCommand
 * and applyShape, and they receive commands only through that replay.
 */
package app.core;

public abstract class AbstractDrawNode extends BaseNode implements DrawCapable, PlacementAware, SizeAware {
    public final boolean reverse;
    public final float duration;
    public final SizeProvider sizeProvider;

    public final EdgeProvider edgeProvider;
    public final EventSource owner;
    /**
     * Set to true by onResized; nothing in this class resets it, since onReset is empty.
     */
    public boolean started;
    public ViewHolderRef effectPainter;

    public long frameTime;
    public float progress;
    /**
     * Buffer of press commands waiting for the next onResized call, which dispatches each one and
     * then empties it.
     */
    public final ObjectList pendingCommands;

    public AbstractDrawNode(EventSource owner, boolean reverse, float duration, SizeProvider sizeProvider, EdgeProvider edgeProvider) {
        this.owner = owner;
        this.reverse = reverse;
        this.duration = duration;
        this.sizeProvider = sizeProvider;
        this.edgeProvider = edgeProvider;
        this.frameTime = 0;
        this.pendingCommands = new ObjectList();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onPlaced(NodeCoordinates coordinates) {
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void draw(ContentDrawContext scope) {
        // The underlying content is drawn first so that the effect painter and the subclass
        // content both paint over it.
        scope.drawUnderlying();
        ViewHolderRef painter = this.effectPainter;
        if (painter != null) {
            painter.draw(scope, this.progress, this.sizeProvider.get());
        }
        this.drawContent(scope);
    }

    @Override
    public final void onAttach() {
        CoroutineLauncher.launch(getScope(), null, null, new StepCoroutine(6, this, null), 3);
    }

    @Override
    public final void onResized(long frameTimeNanos) {
        this.started = true;
        LayoutDirection layoutDirection = ViewModelRefresher.findOwner(this).direction;
        this.frameTime = CoroutineLauncher.toSize(frameTimeNanos);
        // A NaN duration means progress comes from RadiusCalculator, using layout direction, the
        // reverse flag and the converted frame time; any other duration is converted to pixels by
        // the layout direction instead.
        this.progress = Float.isNaN(this.duration)
                ? RadiusCalculator.compute(layoutDirection, this.reverse, this.frameTime)
                : layoutDirection.toPx(this.duration);

        // The backing array and size are read once, and the list is cleared only after the loop,
        // so each queued command is dispatched exactly once per call.
        ObjectList pendingCommands = this.pendingCommands;
        Object[] commands = pendingCommands.items;
        int count = pendingCommands.size;

        for (int i = 0; i < count; i++) {
            this.dispatchCommand(commands[i]);
        }
        pendingCommands.clear();
    }
    /**
     * A PressStart is drawn with the current frameTime and progress. Release and cancel both apply
     * the shape of the press they belong to. Other command types are ignored.
     */
    public final void dispatchCommand(Object command) {
        if (command instanceof PressStart) {
            this.drawCommand((PressStart) command, this.frameTime, this.progress);
        } else if (command instanceof PressRelease) {
            PressStart shape = ((PressRelease) command).press;
            this.applyShape(shape);
        } else if (command instanceof PressCancel) {
            PressStart shape = ((PressCancel) command).press;
            this.applyShape(shape);
        }
    }

    public abstract void drawContent(ContentDrawContext scope);

    public abstract void drawCommand(PressStart command, long frameTime, float progress);
    public abstract void applyShape(PressStart shape);
}
