/*
 * Function taking no arguments. On invoke it logs the caller, then blocks the current thread
 * running ApplyOffsetTask on the owner's scope with the stored offset.
 */
package app.core;

public final class RunBlock extends AbstractFunction implements Supplier2 {
	public final OffsetController owner;
	public final float offset;

	public RunBlock(OffsetController owner, float offset) {
		super(0);
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public final Object invoke() {
		final OffsetController target = owner;
		// Dereferences delegate, so a null delegate throws before anything runs.
		target.delegate.getClass();
		AppHelper.logCaller();
		final ControllerScope scope = target.scope;
		Checks.checkParameterNotNull("receiver$0", scope);
		CoroutineLauncher.runBlocking(new ApplyOffsetTask(scope, offset, null));
		return KotlinUnit.INSTANCE;
	}
}
