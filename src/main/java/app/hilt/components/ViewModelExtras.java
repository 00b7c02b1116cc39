package app.hilt.components;

/**
 * Mutable holder; HiltViewModelFactory fills extras when it creates a ComponentViewModel.
 */
public final class ViewModelExtras {
    public s5.a_2 extras;
}
