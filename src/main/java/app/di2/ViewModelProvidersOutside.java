package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The place for providers of view models whose classes do not compile (they have errors of their
 * own) and so keep ViewModelComponent.getHiltViewModelMap from compiling. It holds none now: the
 * last one, the medical-share form's (TeamSettingsMedicalShareFormViewModel), compiles and is back
 * in getHiltViewModelMap. A provider moved here goes back there once its class compiles.
 */
final class ViewModelProvidersOutside {

    private ViewModelProvidersOutside() {
    }

    /** Each get() builds a new view model from the app-wide singletons, as ViewModelComponent does. */
    static void addTo(dagger.internal.MapBuilder<String, javax.inject.Provider<ViewModel>> builder,
            ViewModelComponent component) {
        AppComponent2 appComponent = component.appComponent;
        SavedStateHandle savedStateHandle = component.savedStateHandle;
    }
}
