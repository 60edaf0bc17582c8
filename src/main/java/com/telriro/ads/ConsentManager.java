/*
 * Wraps one consent-information refresh: once the update returns, it reads the current consent
 * status and reports it, with a short text, to the caller's function.
 */
package com.telriro.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks the consent service whether the user's consent to ads is required and given.
 */
public class ConsentManager {

    public static class ConsentResult {
        private final int code;
        private final String message;

        public ConsentResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /** onDone hears the consent status as the code. */
    public void requestConsent(Activity activity, Function1<ConsentResult, Unit> onDone) {
        ConsentInformation consent = ConsentInformation.getInstance(activity);
        consent.requestConsentInfoUpdate(activity, () -> {
            int status = consent.getConsentStatus();
            // Only the REQUIRED status gets the first text; every other status shares the second
            // one, while the raw status still goes out as the code.
            String message = status == ConsentInformation.ConsentStatus.REQUIRED
                    ? "Consent required, not given"
                    : "Consent not required or given";
            onDone.invoke(new ConsentResult(status, message));
        });
    }
}
