/*
 * Holds one RecyclerView passed in by the caller; the class inflates and looks up nothing itself.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import views.LayoutBinding;

public final class RecyclerBinding implements LayoutBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
