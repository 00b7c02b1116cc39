/*
 * Holds two TextViews, a primary and a secondary one, passed in by the caller. The class looks up
 * nothing itself and keeps no root view.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import views.LayoutBinding;

public final class TextPairBinding implements LayoutBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public TextPairBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
