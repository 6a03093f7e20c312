/*
 * Collects a worker class and a Spec, and build turns them into a OneTimeWorkRequest. Fill in
 * workSpec before calling build, because build reads it at that point.
 */
package app.core;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/**
 * Builds a one-time background job for a worker class; workSpec.constraints says what it waits
 * for.
 */
public final class SingleRequestBuilder {
    public final Class<? extends ListenableWorker> workerClass;
    public final Spec workSpec = new Spec();

    public SingleRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    /**
     * Returns this same builder, so calls can be chained.
     */
    public final SingleRequestBuilder getThis() {
        return this;
    }

    public final SingleRequest build() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(this.workerClass);
        // With no constraints set, the builder's defaults stay in place.
        if (this.workSpec.constraints != null) {
            builder.setConstraints(this.workSpec.constraints.toConstraints());
        }
        // Each call makes a new request.
        return new SingleRequest(builder.build());
    }

    /**
     * The job's settings that the caller fills in.
     */
    public static final class Spec {
        public WorkConstraints constraints;
    }
}
