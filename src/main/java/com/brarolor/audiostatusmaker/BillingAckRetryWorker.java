/*
 * Re-queries purchases from WorkManager through the billing instance that MyApplication stores in
 * a static field, and reports success once that call returns. A missing instance, or any exception
 * from the query, ends the run as a failure. Exceptions are also recorded with the crash reporter.
 */
package com.brarolor.audiostatusmaker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.BillingManager;
import app.core.CrashReporter;
import androidx.work.ListenableWorker.Result;

/**
 * Background retry that re-queries purchases through the shared {@link BillingManager}.
 */
public class BillingAckRetryWorker extends Worker {

    public BillingAckRetryWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        try {
            BillingManager helper = MyApplication.billingHelper;
            if (helper == null) {
                // No billing instance to query against.
                return new Result.Failure();
            }
            helper.queryPurchases();
            return Result.success();
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return new Result.Failure();
        }
    }
}
