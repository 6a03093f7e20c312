/*
 * Value whose equals accepts any object of exactly this class and whose hash is a fixed constant,
 * so all instances compare equal; INSTANCE is the shared one.
 */
package app.core;

public final class NoValue {
	public static final NoValue INSTANCE = new NoValue();

	static {
		// Reading the field makes sure Format is initialized
		String info = Format.DESCRIPTION;
		Integer.toString(1, 36);
		Integer.toString(2, 36);
		Integer.toString(3, 36);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return other != null && NoValue.class == other.getClass();
	}

	@Override
	public int hashCode() {
		return 29791;
	}
}
