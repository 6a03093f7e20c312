/*
 * Contract that maps any value to an integer score.
 */
package app.core;

public interface ScoreProvider {
    int score(Object value);
}
