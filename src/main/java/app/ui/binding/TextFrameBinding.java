/*
 * Binds four views under a DrawerLayout root, two TextViews and two FrameLayouts, found by id in a
 * fixed order. bind tracks the current id so that the first missing view is named in the
 * NullPointerException thrown at the end. leftFrame holds toolbar_certified_badge and rightFrame
 * holds toolbar_title_badge.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.syvator.app.R;

import views.LayoutBinding;

public final class TextFrameBinding implements LayoutBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;

    public TextFrameBinding(@NonNull DrawerLayout layout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * Binds the toolbar header of activity_main.xml under root. As in the lookup MainActivity's
     * lazy contentBinding makes, the subtitle view comes first, so titleText holds
     * subtitle_textview and subtitleText holds title_textview.
     */
    @NonNull
    public static TextFrameBinding bind(@NonNull View root) {
        // The cast runs before any lookup, so a root that is not a DrawerLayout throws
        // ClassCastException even when all four views exist.
        DrawerLayout layout = (DrawerLayout) root;
        int id = R.id.subtitle_textview;
        TextView subtitle = root.findViewById(id);
        if (subtitle != null) {
            id = R.id.title_textview;
            TextView title = root.findViewById(id);
            if (title != null) {
                id = R.id.toolbar_certified_badge;
                FrameLayout certifiedBadge = root.findViewById(id);
                if (certifiedBadge != null) {
                    id = R.id.toolbar_title_badge;
                    FrameLayout titleBadge = root.findViewById(id);
                    if (titleBadge != null) {
                        return new TextFrameBinding(layout, subtitle, title, certifiedBadge, titleBadge);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; id still holds the id of that lookup.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
