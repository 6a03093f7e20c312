/*
 * An IOException subtype with no fields, messages or constructors of its own.
 */
package app.core;

import java.io.IOException;

public final class TransferIOException extends IOException {}
