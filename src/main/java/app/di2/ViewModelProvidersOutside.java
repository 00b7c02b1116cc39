package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The providers of the view models that no screen in the app's build uses yet and whose classes do
 * not compile yet (each has errors of its own). They were in ViewModelComponent.getHiltViewModelMap,
 * which then could not compile with the rest of the app. Once they compile, that method calls
 * addTo(builder, this) and its map capacity grows by 2; ActivityComponent.getViewModelKeys already
 * lists their keys.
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
        builder.put("fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel", () -> new fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel(
                savedStateHandle,
                appComponent.sharedPreferencesHelper.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get(),
                appComponent.userRepository.get()));
    }
}
