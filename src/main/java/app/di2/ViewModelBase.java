/*
 * Declares no members; combines Hilt's view-model-factory entry point with GeneratedComponent.
 */
package app.di2;

public abstract class ViewModelBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
