/*
 * Click handler that, for action 0, finishes the terms activity and returns an Intent whose
 * boolean "read" extra comes from the view model's read flag. Any other action value does nothing.
 * When action is 0, target must be a RegisterCguActivity, or the cast throws ClassCastException.
 */
package app.forms2;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import fr.syvator.app.ui.register.RegisterCguActivity;
import fr.syvator.app.ui.register.RegisterCguUiState;

public final class CguActionClickListener implements android.view.View.OnClickListener {
    public final Object target;
    public final int action;

    public CguActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0: {
                int sentinel = RegisterCguActivity.INITIAL_VALUE;
                RegisterCguActivity host = (RegisterCguActivity) target;
                Intent result = new Intent();
                RegisterCguUiState snapshot = host.getViewModel();
                // A flag that was never set reads as null, and null becomes false below.
                Object raw = snapshot.getReadFlag().getValue();
                // A value that was never set counts as null.
                Boolean flagValue = (Boolean) raw;
                result.putExtra("read", flagValue != null ? flagValue.booleanValue() : false);
                // -1 is Activity.RESULT_OK, so the caller receives this intent with an OK code,
                // whether "read" is true or false.
                host.setResult(-1, result);
                host.finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}
