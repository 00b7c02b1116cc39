/*
 * Accessibility delegate for the bar's view. It marks the node dismissable and adds the dismiss
 * action. Performing that action calls a on the bar and reports it handled; any other action goes
 * to the superclass.
 */
package snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import t4.c0_2;

public final class DismissAccessibilityDelegate extends s4.a_2 {

    public final BaseTransientBottomBar bar;

    public DismissAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void d(View view, c0_2 info) {
        // The default node setup runs first, so the dismiss action and flag are added on top of
        // it.
        this.a_5.onInitializeAccessibilityNodeInfo(view, info.a);
        info.a(AccessibilityNodeInfo.ACTION_DISMISS);
        info.a.setDismissable(true);
    }

    @Override
    public final boolean g(View view, int action, Bundle bundle) {
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            this.bar.a();
            return true;
        }
        return super.g(view, action, bundle);
    }
}
