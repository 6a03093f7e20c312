package app.core;

/**
 * The Room database that the app's DAOs query: the real Room database, whose main-thread check,
 * queries and transactions the cleanup and DAO code call directly.
 */
public abstract class RoomDatabaseBase extends androidx.room.RoomDatabase {
}
