package app.core;

/**
 * The panel that explains an ad to the user; its link opens the ad policy page.
 */
public class AdInfoPanel {
}
