package model;

import java.util.List;

/**
 * The onboarding texts of res/raw/lang.json, read by Gson: one title and one HTML description per page.
 */
public class OnboardingText {
    /**
     * Gson sets these fields by name. A field missing from the JSON stays null, the lists
     * included.
     */
    private String skipText;
    private String nextText;
    private List<String> titles;
    private List<String> descriptions;

    public String getSkipText() {
        return skipText;
    }

    public String getNextText() {
        return nextText;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }
}
