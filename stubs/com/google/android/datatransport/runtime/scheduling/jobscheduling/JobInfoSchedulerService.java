// Stand-in for the Google data transport's job service, which uploads queued events to Google's
// servers: those servers can't be reached here, so a started job has nothing to send and ends.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in of the job service that runs the transport's scheduled uploads.
 */
public class JobInfoSchedulerService extends JobService {
    /** The job id base of the transport's upload jobs. */
    public static int x;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
