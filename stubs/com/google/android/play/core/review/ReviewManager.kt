/*
 * Stand-in for the Play Store's in-app review, which can't be had here: there is no store, so the
 * review flow ends at once without showing anything.
 */
package com.google.android.play.core.review

import android.app.Activity

class ReviewManager {
    fun launchReviewFlow(activity: Activity, onComplete: () -> Unit) {
        onComplete()
    }
}
