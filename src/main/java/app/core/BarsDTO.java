/*
 * Lombok @Data holder with generated accessors, equals and hashCode; its boxed fields may be null.
 */
package app.core;

import lombok.Data;

@Data
public class BarsDTO {
   private Integer count;
   private Float gapRatio;
   private Float cornerRatio;
   private Float minHeightRatio;

   private float[] heights;
   private Integer seed;
   private Float progress;
   private String restColorRole;
   private String binding;
}
