/*
 * Asks Android whether the onboarding activity should show an explanation before it requests
 * WRITE_EXTERNAL_STORAGE again.
 */
package app.onboarding;

import android.Manifest;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;

public final class WriteStorageRationale {
    public static boolean shouldShowWriteStorageRationale(OnBoardingActivity onBoardingActivity) {
        return onBoardingActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
