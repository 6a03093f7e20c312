package app.core;

/**
 * A {@link ProviderFactory} that always returns the same {@link FixedValueProvider} instance.
 */
public final class ProviderWrapper2 extends ProviderFactory {
	public final FixedValueProvider delegate;

	/**
	 * Creates a new {@code ProviderWrapper2}.
	 *
	 * @param delegate The instance to be returned from {@link #create}.
	 */
	public ProviderWrapper2(final FixedValueProvider delegate) {
		this.delegate = delegate;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return The instance that was provided in the constructor.
	 */
	@Override
	public ValueProvider create(final ProviderRequest request, final ProviderContext context) {
		// Ignores request and context and returns the same instance on every call.
		return delegate;
	}
}
