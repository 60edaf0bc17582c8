/*
 * Finishes the activity after the review flow if in-app review showed or handleExit returns true.
 */
package com.telriro.premiumhelper

import android.app.Activity
import com.telriro.premiumhelper.ui.rate.RateHelper

class ReviewFlowCallback(
    private val activity: Activity,
    private val helper: PremiumHelper
) : RateHelper.OnReviewFlowFinishedListener {
    override fun onReviewFlowFinished(reviewUiShown: RateHelper.RateUi, flag: Boolean) {
        // Short-circuit: handleExit runs only when the UI shown was not in-app review.
        if (reviewUiShown == RateHelper.RateUi.IN_APP_REVIEW || helper.getExitController().handleExit(activity)) {
            activity.finish()
        }
    }
}
