package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The provider of the view model that no screen in the app's build uses yet and whose class does
 * not compile yet (it has errors of its own). It was in ViewModelComponent.getHiltViewModelMap,
 * which then could not compile with the rest of the app. Once it compiles, that method calls
 * addTo(builder, this) and its map capacity grows by 1; ActivityComponent.getViewModelKeys already
 * lists its key.
 */
final class ViewModelProvidersOutside {

    private ViewModelProvidersOutside() {
    }

    /** Each get() builds a new view model from the app-wide singletons, as ViewModelComponent does. */
    static void addTo(dagger.internal.MapBuilder<String, javax.inject.Provider<ViewModel>> builder,
            ViewModelComponent component) {
        AppComponent2 appComponent = component.appComponent;
        SavedStateHandle savedStateHandle = component.savedStateHandle;
        builder.put("fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel", () -> new fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel(
                savedStateHandle,
                appComponent.userMedicalShareRepository.get(),
                appComponent.userRepository.get()));
    }
}
