package app.core;

/**
 * The player as the rest of the app sees it (media3's Player); PlayerHolder is the one
 * implementation and is handed to AnalyticsListener.setPlayer.
 */
public interface Player {
}
