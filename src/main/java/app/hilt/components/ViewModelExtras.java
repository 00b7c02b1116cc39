/*
 * Mutable holder for the CreationExtras that HiltViewModelFactory received when creating a
 * ComponentViewModel.
 */
package app.hilt.components;

public final class ViewModelExtras {
    public androidx.lifecycle.viewmodel.CreationExtras extras;
}
