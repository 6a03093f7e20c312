/*
 * Pairs two animation phases, each a Lombok bean with generated accessors, equals and toString.
 */
package app.core;

import lombok.Data;

/** Entry and exit animation settings. */
@Data
public class AnimationDTO {
    @Data
    public static class Phase {
        private String preset;
        private long startMs;
        private long durationMs;
        private float intensity;
    }
    /**
     * Either phase stays null until set.
     */
    private Phase in;
    private Phase out;
}
