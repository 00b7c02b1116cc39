/*
 * Holds the views of one reaction history row (avatar, date, emoji, status badge and username)
 * behind the LayoutBinding interface. It only keeps references that its caller hands in. It does
 * no inflating or view lookup of its own.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import views.LayoutBinding;

/**
 * Views of one reaction_history_entry_item row, in the order ReactionHistoryAdapter passes them.
 */
public final class ReactionEntryItemBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView dateTextview;
    @NonNull
    public final TextView emojiTextview;
    /**
     * The badge is a FrameLayout container, not a view that draws itself, so a badge view goes
     * inside it.
     */
    @NonNull
    public final FrameLayout statusBadgeLayout;
    @NonNull
    public final TextView textviewUsername;

    /**
     * Each argument is stored as given. Two TextViews passed in the wrong positions would compile
     * and bind the wrong text, so the caller must match this parameter order.
     */
    public ReactionEntryItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar,
            @NonNull TextView dateTextview, @NonNull TextView emojiTextview,
            @NonNull FrameLayout statusBadgeLayout, @NonNull TextView textviewUsername) {
        this.root = root;
        this.avatar = avatar;
        this.dateTextview = dateTextview;
        this.emojiTextview = emojiTextview;
        this.statusBadgeLayout = statusBadgeLayout;
        this.textviewUsername = textviewUsername;
    }
}
