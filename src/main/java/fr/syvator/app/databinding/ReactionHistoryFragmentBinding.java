/*
 * bind finds the list by id inside an already inflated view and wraps it together with that view,
 * so callers reach both without repeated lookups, and getRoot hands the frame to the ViewBinding
 * contract.
 */
package fr.syvator.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.syvator.app.R;

/**
 * The views of layout/reaction_history_fragment: the root frame and its reaction list.
 */
public final class ReactionHistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerview;

    private ReactionHistoryFragmentBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerview) {
        this.root = root;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReactionHistoryFragmentBinding bind(@NonNull View view) {
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        // A missing list fails at once, and the message names its id.
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: recyclerview");
        }
        // The given view must itself be a FrameLayout, or the cast throws.
        return new ReactionHistoryFragmentBinding((FrameLayout) view, recyclerview);
    }
}
