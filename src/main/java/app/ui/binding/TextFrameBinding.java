package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import views.LayoutBinding;

/**
 * Both the text pair and the frame pair share types, so argument order alone decides which field
 * gets which view.
 */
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
}
