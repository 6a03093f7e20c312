/*
 * Holds one tutorial step's settings, copied once from the Builder into package-visible final
 * fields that TutorialSequence reads when it shows the step. The Builder needs the activity up
 * front. description defaults to an empty string, scale to 1.0 and textOnTop to false, and target
 * stays null until set, in which case TutorialSequence skips the step.
 */
package o;

import android.app.Activity;
import android.view.View;

/**
 * One step of a tutorial: a description shown at a view, below it or (with text on top) above it.
 */
public class TutorialBuilder {
    final Activity activity;
    final String description;
    final View target;
    final double scale;
    final boolean textOnTop;

    TutorialBuilder(Builder builder) {
        this.activity = builder.activity;
        this.description = builder.description;
        this.target = builder.target;
        this.scale = builder.scale;
        this.textOnTop = builder.textOnTop;
    }

    /** Builds a tutorial step. */
    public static class Builder {
        private final Activity activity;
        private String description = "";
        private View target;
        private double scale = 1.0;
        private boolean textOnTop;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        /** How much larger than the target the highlight is. */
        public Builder setScale(double scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Nothing turns this back off on the same builder; without this call the text shows below
         * the target.
         */
        public Builder setTextOnTop() {
            this.textOnTop = true;
            return this;
        }

        public TutorialBuilder build() {
            return new TutorialBuilder(this);
        }
    }
}
