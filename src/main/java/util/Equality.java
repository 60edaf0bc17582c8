package util;

public final class Equality {
    private Equality() {
    }

    /** Floats are equal as Float.equals has it: NaN equals NaN, 0.0f differs from -0.0f. */
    public static boolean floatsEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Null equals only null; otherwise first's own equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
