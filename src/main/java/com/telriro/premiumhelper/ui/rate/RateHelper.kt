package com.telriro.premiumhelper.ui.rate

import android.app.Activity
import android.app.AlertDialog
import com.google.android.play.core.review.ReviewManager
import com.telriro.premiumhelper.Preferences
import premiumhelper.R

/**
 * Asks the user, once, whether they like the app; a yes leads to the store's in-app review.
 */
class RateHelper(private val preferences: Preferences) {

    enum class RateUi { DIALOG, IN_APP_REVIEW }

    fun interface OnReviewFlowFinishedListener {
        fun onReviewFlowFinished(reviewUiShown: RateUi, flag: Boolean)
    }

    /** Shows the rate UI unless it was shown before; true when it shows now. */
    fun showRateUiOnce(activity: Activity, listener: OnReviewFlowFinishedListener): Boolean {
        if (preferences.getBoolean(RATE_UI_SHOWN)) return false
        // The flag is saved before the dialog shows, so a dismissal or crash still counts as shown
        // and it never asks again.
        preferences.putBoolean(RATE_UI_SHOWN, true)
        AlertDialog.Builder(activity)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_yes) { _, _ ->
                ReviewManager().launchReviewFlow(activity) { listener.onReviewFlowFinished(RateUi.IN_APP_REVIEW, true) }
            }
            .setNegativeButton(R.string.rate_no) { _, _ -> listener.onReviewFlowFinished(RateUi.DIALOG, false) }
            .setOnCancelListener { listener.onReviewFlowFinished(RateUi.DIALOG, false) }
            .show()
        // true means the dialog opened, not that the user answered.
        return true
    }

    private companion object {
        const val RATE_UI_SHOWN = "rate_ui_shown"
    }
}
