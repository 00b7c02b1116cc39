/*
 * Dialog click listener whose onClick, for any button, only reads the onboarding activity's static
 * $stable field and does nothing to the dialog.
 */
package app.onboarding;

import android.content.DialogInterface;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int stable = OnBoardingActivity.$stable;
    }
}
