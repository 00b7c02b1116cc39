package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui2.MainViewModel;

import dagger.hilt.android.ViewModelLifecycle;

import java.util.Map;

/**
 * The component of one view model (Hilt's ViewModelComponent shape): HiltViewModelFactory asks it
 * for the provider of the requested view-model class, keyed by class name as ActivityComponent's
 * getViewModelKeys() lists them.
 */
public final class ViewModelComponent extends ViewModelBase implements dagger.hilt.android.components.ViewModelComponent {
    public final AppComponent2 appComponent;
    public final AppComponent retainedComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponent(AppComponent2 appComponent, AppComponent retainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    /** Each get() builds a new view model from the app-wide singletons. */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        dagger.internal.MapBuilder<String, javax.inject.Provider<ViewModel>> builder = dagger.internal.MapBuilder.newMapBuilder(16);
        builder.put("app.ui2.MainViewModel", () -> new MainViewModel(
                appComponent.router.get(),
                appComponent.environmentProvider.get(),
                appComponent.eventBus.get(),
                appComponent.mainRepository.get(),
                appComponent.moshi.get(),
                appComponent.sessionRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.statusRepository.get(),
                appComponent.dataStoreHelper.get()));
        builder.put("about.AboutViewModel", () -> new about.AboutViewModel(
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        builder.put("accountdevice.AccountDevicesViewModel", () -> new accountdevice.AccountDevicesViewModel(
                appComponent.resourceHelper.get(),
                appComponent.accountDataSource.get(),
                appComponent.balancerRepository.get(),
                appComponent.externalSsoDataSource.get()));
        builder.put("fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel", () -> new fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel(
                savedStateHandle,
                appComponent.accountRepository.get(),
                appComponent.balancerRepository.get(),
                appComponent.resourceHelper.get()));
        builder.put("fr.syvator.app.ui.auth.AuthViewModel", () -> new fr.syvator.app.ui.auth.AuthViewModel(
                savedStateHandle,
                appComponent.balancerRepository.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.lockedSessionDataSource.get(),
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        builder.put("app.chatmember.ChanMemberSettingsAddViewModel", () -> new app.chatmember.ChanMemberSettingsAddViewModel(
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        builder.put("app.chatmember.ChanMemberSettingsEditViewModel", () -> new app.chatmember.ChanMemberSettingsEditViewModel(
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleViewModel", () -> new fr.syvator.app.ui.chan.module.ChanModuleViewModel(
                savedStateHandle,
                appComponent.chanRepository.get()));
        builder.put("fr.syvator.app.ui.media.documents.DocumentViewModel", fr.syvator.app.ui.media.documents.DocumentViewModel::new);
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.resourceHelper.get()));
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel(
                savedStateHandle,
                appComponent.moshi.get(),
                appComponent.patientSurveyRepository.get()));
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.userRepository.get(),
                appComponent.searchListInvalidationBus.get()));
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesViewModel", () -> new fr.syvator.app.ui.sharedfiles.SharedFilesViewModel(
                savedStateHandle));
        builder.put("fr.syvator.app.ui.directory.SpecificTeamHomeViewModel", () -> new fr.syvator.app.ui.directory.SpecificTeamHomeViewModel(
                savedStateHandle,
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.StatusViewModel", () -> new fr.syvator.app.ui.StatusViewModel(
                appComponent.resourceHelper.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.statusRepository.get()));
        builder.put("fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel", () -> new fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel(
                savedStateHandle));
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }

    /** The assisted view models are created through their factories, which the components hand out. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
