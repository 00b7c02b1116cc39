/*
 * Reports whether the onboarding activity holds WRITE_EXTERNAL_STORAGE, as
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package app.onboarding;

import android.Manifest;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;

public final class StoragePermissionChecker {
    public static int checkWriteStoragePermission(OnBoardingActivity onBoardingActivity) {
        return onBoardingActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
