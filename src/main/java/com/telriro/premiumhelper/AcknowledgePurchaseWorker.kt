/*
 * Runs Billing.acknowledgePurchases as WorkManager work: a false result asks WorkManager to retry
 * later with its backoff, a true one ends the work.
 */
package com.telriro.premiumhelper

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

/**
 * Acknowledges active purchases in the background, retrying while the store can't be reached.
 */
class AcknowledgePurchaseWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Reads the PremiumHelper singleton, so PremiumHelper.init must have run before this work
     * starts.
     */
    override suspend fun doWork(): Result =
        if (PremiumHelper.getInstance().billing.acknowledgePurchases()) Result.success() else Result.retry()

    companion object {
        fun enqueue(context: Context) {
            // A unique name with REPLACE: enqueuing again cancels a pending run under that name,
            // so at most one acknowledgement job waits at a time.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "AcknowledgePurchaseWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(AcknowledgePurchaseWorker::class.java)
            )
        }
    }
}
