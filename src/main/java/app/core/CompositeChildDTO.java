/*
 * Holds one child element of a composite layout: an id, a box, one or more content kinds (text,
 * image, shape, bars) and display hints. Lombok generates the accessors; the two hand-written
 * methods resolve an unset visibility flag and check how many content kinds are set.
 */
package app.core;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class CompositeChildDTO {

        private String id;
        private BoxData box;
        private FontSpec text;
        private ImageDTO image;
        private ShapeDTO shape;
        private BarsDTO bars;
        private String colorRole;
        private Integer maxLines;
        private Float minTextSize;
        private Boolean visible;
        private String placeholder;
        private MotionDTO motion;

        /**
         * A null flag counts as visible, so only an explicit false hides the child.
         */
        public boolean isVisible() {
            return visible == null || visible;
        }

        /**
         * Only text, image, shape and bars are counted; zero or two or more set gives false.
         */
        public boolean hasSingleComponent() {
            int count = 0;
            if (text != null) {
                count++;
            }
            if (image != null) {
                count++;
            }
            if (shape != null) {
                count++;
            }
            if (bars != null) {
                count++;
            }
            return count == 1;
        }
}
