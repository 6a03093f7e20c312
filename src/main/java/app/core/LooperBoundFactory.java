package app.core;

import android.os.Looper;

/**
 * A factory for {@link BoundHandler} instances that are tied to a {@link Looper}.
 */
public interface LooperBoundFactory {
	/**
	 * Creates a new {@link BoundHandler} with the given dependencies.
	 *
	 * @param owner    the owner of the new instance
	 * @param looper   the looper to associate with the new instance
	 * @param callback the callback
	 * @param extras   additional arguments for creation
	 * @return a new instance
	 */
	BoundHandler create(HandlerOwner owner, Looper looper, HandlerCallback callback, HandlerExtras extras);
}
