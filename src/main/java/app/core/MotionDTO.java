/*
 * Mutable record of a motion's kind, period, amount, track and mode; Lombok @Data generates its
 * accessors.
 */
package app.core;

import lombok.Data;

/**
 * 运动信息
 */
@Data
public class MotionDTO {
    private String kind;
    /**
     * 时长（毫秒）
     */
    private Integer periodMs;
    private Float amount;
    private String track;
    private String mode;
}
