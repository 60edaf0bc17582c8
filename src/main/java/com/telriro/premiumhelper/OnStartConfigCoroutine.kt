/*
 * Fetches config when capping allows; on success it updates capping, records the fetch time and
 * notifies billing.
 */
package com.telriro.premiumhelper

import billing.ResultHelper

class OnStartConfigCoroutine(
    private val helper: PremiumHelper
) {
    suspend fun run() {
        PremiumHelper.getTotoConfigCapping(helper).runWithCapping({
            ResultHelper.onSuccess(helper.getTotoFeature().getConfig(), { remoteConfig ->
                PremiumHelper.getTotoConfigCapping(helper).update()
                helper.getPreferences().putLong("toto_get_config_timestamp", System.currentTimeMillis())
                // Runs after the capping and timestamp updates, inside the same success block.
                helper.getBilling().onConfigUpdated()
            })
        })
    }
}
