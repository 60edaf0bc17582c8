package premiumhelper

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper

/** Exit ads belong to the app's main screen only. */
fun Activity.isEligibleForExitAd(): Boolean =
    javaClass == PremiumHelper.getInstance().configuration.appConfig.mainActivityClass
