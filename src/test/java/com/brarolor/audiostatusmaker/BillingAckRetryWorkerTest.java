/*
 * Runs BillingAckRetryWorker.doWork synchronously on the application Robolectric started. It runs
 * first with the static billing helper as start-up left it, then with that helper cleared.
 */
package com.brarolor.audiostatusmaker;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.core.BillingManager;

/**
 * The purchase acknowledgement retry: it queries the purchases again through the billing helper
 * that start-up made, and fails (for WorkManager to retry) while there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAckRetryWorkerTest {

    private static ListenableWorker.Result run() {
        // Runnable::run is passed as an executor, so any work handed to it runs on the test
        // thread; the remaining parameters are empty or null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new BillingAckRetryWorker(RuntimeEnvironment.getApplication(), params).doWork();
    }

    @Test
    public void thePurchasesAreQueriedAgainThroughTheAppsBillingHelper() {
        assertEquals(ListenableWorker.Result.success(), run());

        BillingManager helper = MyApplication.billingHelper;
        // The static field is swapped out and restored in finally, so a failed assertion does not
        // leave the rest of the run without the helper.
        MyApplication.billingHelper = null;
        try {
            assertEquals(ListenableWorker.Result.failure(), run());
        } finally {
            MyApplication.billingHelper = helper;
        }
    }
}
