package common;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * This version has animated boards (frames).
     */
    public static boolean isAnimationEnabled() {
        return true;
    }
}
