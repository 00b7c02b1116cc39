package fr.syvator.app;

/**
 * Build constants of the app. The version code follows the release name android.5.0.24.
 */
public final class BuildConfig {

    public static final int VERSION_CODE = 50024;
}
