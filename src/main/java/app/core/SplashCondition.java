/*
 * One question, asked before each frame while the splash is held: true keeps it showing.
 */
package app.core;

/**
 * Decides, each time the splash screen is about to be drawn, whether it stays on screen.
 */
public interface SplashCondition {
    boolean shouldKeepOnScreen();
}
