/*
 * Stand-in for AppLovin MAX's loaded ad, which can't be had here: placeholder texts only.
 */
package com.applovin.mediation

class MaxAd {
    val title = "Sponsored"
    val body = "Placeholder native ad"
    val advertiser = "AppLovin"
    val callToAction = "Open"
}
