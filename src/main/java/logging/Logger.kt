package logging

import com.telriro.premiumhelper.log.TimberLogger

/** The premium helper's logger for code that has no logger of its own. */
object Logger : TimberLogger("PremiumHelper")
