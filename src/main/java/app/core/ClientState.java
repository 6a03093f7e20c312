/*
 * One static mode shared by the whole process.
 */
package app.core;

/**
 * The state of the service client: mode 2 after a failed request, 3 after a successful one.
 */
public final class ClientState {
    public static int mode;
}
