/*
 * Builds, for one view model's scope, a lookup from fully qualified view-model class names to
 * providers that construct those view models. It also builds a second lookup to factories for view
 * models whose callers supply some constructor arguments. The constructor only stores the app
 * component, the retained component, a SavedStateHandle and a ViewModelLifecycle, and nothing is
 * resolved until a caller looks a class up in a returned map and calls get() or the factory. Each
 * provider lambda then pulls its dependencies from the stored components at that moment. Every
 * view model built here that takes a handle receives this component's one SavedStateHandle.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui2.MainViewModel;

import directory.NewChanViewModel;

import dagger.hilt.android.ViewModelLifecycle;

import java.util.Map;

/**
 * The component of one view model (Hilt's ViewModelComponent shape): HiltViewModelFactory asks it
 * for the provider of the requested view-model class, keyed by class name as ActivityComponent's
 * getViewModelKeys() lists them.
 */
public final class ViewModelComponent extends ViewModelBase implements dagger.hilt.android.components.ViewModelComponent {
    /**
     * Source of most dependencies. The lambdas below read its provider fields only when their
     * get() runs, never while getHiltViewModelMap() fills the map, so building the map resolves no
     * dependency.
     */
    public final AppComponent2 appComponent;
    /**
     * Only three of its providers are read here: repositoryProvider, fragmentProvider and
     * storeProvider. They go to the register, team-profession, auth-sync, prescriber and deep-link
     * entries, and every other dependency comes from appComponent.
     */
    public final AppComponent retainedComponent;
    /**
     * Passed to constructors as the field itself, not through a provider, so two view models
     * created from this component receive the same handle object. RegisterEmailPhoneFormViewModel
     * and DeepLinkHandler also read keys from it when they are created.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    /**
     * Stores the four references without checking them. The map-building methods only capture this
     * component in lambdas and factory objects, so a null component fails later, when a provider
     * that dereferences it runs.
     */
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
        // Keys are class names as strings, so the map is filled from names alone. 131 is only the
        // expected size handed to the builder, not a limit on the number of entries.
        dagger.internal.MapBuilder<String, javax.inject.Provider<ViewModel>> builder = dagger.internal.MapBuilder.newMapBuilder(131);
        // All nine arguments come from appComponent. Java evaluates arguments left to right, so
        // each time this provider's get() is called, the nine providers' get() calls run in the
        // order listed.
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
        // Takes no SavedStateHandle, so what it builds does not depend on which handle this
        // component holds; only the router and the preferences helper are resolved.
        builder.put("about.AboutViewModel", () -> new about.AboutViewModel(
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        // The handle goes first and is the stored field itself; the two repositories and the
        // resource helper are then fetched from appComponent in the order listed.
        builder.put("fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel", () -> new fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel(
                savedStateHandle,
                appComponent.accountRepository.get(),
                appComponent.balancerRepository.get(),
                appComponent.resourceHelper.get()));
        // Six arguments: the shared handle, then five appComponent providers, including
        // lockedSessionDataSource, which no other entry of this map asks for.
        builder.put("fr.syvator.app.ui.auth.AuthViewModel", () -> new fr.syvator.app.ui.auth.AuthViewModel(
                savedStateHandle,
                appComponent.balancerRepository.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.lockedSessionDataSource.get(),
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        // This Add entry and the Edit entry on the next put pass the same three dependencies in
        // the same order. Each lambda calls its own constructor, so changing one signature means
        // editing only that lambda.
        builder.put("app.chatmember.ChanMemberSettingsAddViewModel", () -> new app.chatmember.ChanMemberSettingsAddViewModel(
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        builder.put("app.chatmember.ChanMemberSettingsEditViewModel", () -> new app.chatmember.ChanMemberSettingsEditViewModel(
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        // The key string must equal the class's fully qualified name exactly, because lookups by
        // Class are resolved through that name.
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleViewModel", () -> new fr.syvator.app.ui.chan.module.ChanModuleViewModel(
                savedStateHandle,
                appComponent.chanRepository.get()));
        // ChatViewModel2 is a separate key from app.ui.attachment.ChatViewModel further down. The
        // keys differ by package and by simple name, so both entries coexist.
        builder.put("fr.syvator.app.ui.chat.ChatViewModel2", () -> new fr.syvator.app.ui.chat.ChatViewModel2(
                savedStateHandle,
                appComponent.chanRepository.get()));
        // The handle comes first, then router, chanRepository, userRepository and
        // teamSessionStore. The constructor's parameter order must match this call.
        builder.put("fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel", () -> new fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel(
                savedStateHandle,
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get(),
                appComponent.teamSessionStore.get()));
        // The only dependency is uploadFileUseCase; no SavedStateHandle is passed.
        builder.put("fr.syvator.app.ui.media.documents.DocumentViewModel", () -> new fr.syvator.app.ui.media.documents.DocumentViewModel(
                appComponent.uploadFileUseCase.get()));
        builder.put("fr.syvator.app.ui.search.SearchUserViewModel", () -> new fr.syvator.app.ui.search.SearchUserViewModel(
                savedStateHandle, appComponent.userRepository.get()));
        // The handle plus the message and user repositories; both repositories are asked of their
        // providers on every get().
        builder.put("fr.syvator.app.ui.chat.longmessage.LongMessageViewModel", () -> new fr.syvator.app.ui.chat.longmessage.LongMessageViewModel(
                savedStateHandle, appComponent.messageRepository.get(), appComponent.userRepository.get()));
        // This entry and MineDexPatientViewModel2 on the next put share their first five arguments
        // (handle fifth). After that they pass the two MineDex repositories in reverse order of
        // each other, so each lambda follows its own constructor and neither can be copied onto
        // the other.
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel", () -> new fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel(
                appComponent.appUiState.get(), appComponent.chanRepository.get(), appComponent.messageRepository.get(),
                appComponent.router.get(), savedStateHandle, appComponent.userRepository.get(), appComponent.uploadFileUseCase.get(),
                appComponent.mineDexRepository.get(), appComponent.mineDexConstantsRepository.get()));
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2", () -> new fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2(
                appComponent.appUiState.get(), appComponent.chanRepository.get(), appComponent.messageRepository.get(),
                appComponent.router.get(), savedStateHandle, appComponent.mineDexConstantsRepository.get(), appComponent.mineDexRepository.get(),
                appComponent.resourceHelper.get(), appComponent.sessionRepository.get(), appComponent.userRepository.get()));
        // Nine arguments, with the handle in fourth place after appUiState, messageRepository and
        // router. That differs from the two patient entries above, where it is fifth.
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel", () -> new fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel(
                appComponent.appUiState.get(), appComponent.messageRepository.get(), appComponent.router.get(), savedStateHandle,
                appComponent.chanRepository.get(), appComponent.mineDexConstantsRepository.get(), appComponent.mineDexRepository.get(),
                appComponent.sessionRepository.get(), appComponent.userRepository.get()));
        // Survey creation gets the survey and patient repositories plus the preferences and
        // resource helpers, with the handle first.
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.resourceHelper.get()));
        // Receives appComponent's Moshi instance through its provider, unlike the poll entry
        // further down, which calls NetworkModule for a builder.
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel(
                savedStateHandle,
                appComponent.moshi.get(),
                appComponent.patientSurveyRepository.get()));
        // searchListInvalidationBus is also passed to the patient survey, prescription home, video
        // conferencing home, medical share, chat details, member settings and invitation entries,
        // all through the same appComponent provider.
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel", () -> new fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.userRepository.get(),
                appComponent.searchListInvalidationBus.get()));
        // Team home view model: just the handle and userRepository.
        builder.put("fr.syvator.app.ui.directory.SpecificTeamHomeViewModel", () -> new fr.syvator.app.ui.directory.SpecificTeamHomeViewModel(
                savedStateHandle,
                appComponent.userRepository.get()));
        // The directory home's view model (DirectoryHomeFragment asks viewModels() for it).
        builder.put("directory.NewChanViewModel", () -> new directory.NewChanViewModel(
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.directoryEntityRepository.get()));
        // No handle. statusRepository is also given to MainViewModel and SideBarViewModel.
        builder.put("fr.syvator.app.ui.StatusViewModel", () -> new fr.syvator.app.ui.StatusViewModel(
                appComponent.resourceHelper.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.statusRepository.get()));
        // Seven arguments, handle first. userSlugStore, configStore and userStore come from
        // appComponent, and configStore is read by no other entry.
        builder.put("fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel", () -> new fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel(
                savedStateHandle,
                appComponent.videoConferenceRepository.get(),
                appComponent.resourceHelper.get(),
                appComponent.uploadFileUseCase.get(),
                appComponent.userSlugStore.get(),
                appComponent.configStore.get(),
                appComponent.userStore.get()));
        // The SharedFiles entries do not share one package prefix. Each key follows its own
        // class's package, so the key must be checked against the class it builds, not against its
        // neighbours.
        builder.put("app.ui.sharedfiles.SharedFilesInvitationViewModel", () -> new app.ui.sharedfiles.SharedFilesInvitationViewModel(
                savedStateHandle,
                appComponent.apiStoreRepository.get()));
        // Seven dependencies, with professionStoreProvider and dataStoreHelper alongside the
        // account and balancer repositories. Every one is resolved when get() runs.
        builder.put("fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel", () -> new fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel(
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.professionStoreProvider.get(),
                appComponent.balancerRepository.get(),
                appComponent.accountRepository.get(),
                appComponent.resourceHelper.get(),
                appComponent.dataStoreHelper.get()));
        // The three Vidal entries (this one, VidalHomeViewModel and
        // VidalIndicationSublistViewModel) all take professionStoreProvider. Only this one also
        // takes the router and the preferences helper.
        builder.put("fr.syvator.app.ui.vidal.VidalIndicationViewModel", () -> new fr.syvator.app.ui.vidal.VidalIndicationViewModel(
                savedStateHandle,
                appComponent.professionStoreProvider.get(),
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        // ChanJoin, ChatLoader, ChatMessageReminder and NoRight (this put and the next three)
        // share one argument list: router, appUiState, then the chan, message and user
        // repositories, with no handle.
        builder.put("fr.syvator.app.ui.chan.ChanJoinViewModel", () -> new fr.syvator.app.ui.chan.ChanJoinViewModel(
                appComponent.router.get(),
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.chat.loader.ChatLoaderViewModel", () -> new fr.syvator.app.ui.chat.loader.ChatLoaderViewModel(
                appComponent.router.get(),
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.chat.ChatMessageReminderViewModel", () -> new fr.syvator.app.ui.chat.ChatMessageReminderViewModel(
                appComponent.router.get(),
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.chat.noright.NoRightViewModel", () -> new fr.syvator.app.ui.chat.noright.NoRightViewModel(
                appComponent.router.get(),
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.userRepository.get()));
        // Same dependencies as the four entries above plus the handle, but in another order:
        // appUiState first and the handle fourth, matching this constructor.
        builder.put("fr.syvator.app.ui.chat.search.ChatSearchMessageViewModel", () -> new fr.syvator.app.ui.chat.search.ChatSearchMessageViewModel(
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                appComponent.router.get(),
                savedStateHandle,
                appComponent.messageRepository.get(),
                appComponent.userRepository.get()));
        // Nine arguments. patientRepository and uploadFileUseCase set it apart from the other
        // chat-details entry, ChatDetailsViewModel, further down.
        builder.put("fr.syvator.app.ui.chat.details.EditChanInfoViewModel", () -> new fr.syvator.app.ui.chat.details.EditChanInfoViewModel(
                appComponent.appUiState.get(),
                appComponent.messageRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.router.get(),
                savedStateHandle,
                appComponent.sessionRepository.get(),
                appComponent.uploadFileUseCase.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        // Patient details take the handle, the resource helper, the upload use case and four
        // repositories, directoryEntityRepository among them.
        builder.put("fr.syvator.app.ui.patient.PatientDetailsViewModel", () -> new fr.syvator.app.ui.patient.PatientDetailsViewModel(
                savedStateHandle,
                appComponent.resourceHelper.get(),
                appComponent.uploadFileUseCase.get(),
                appComponent.chanRepository.get(),
                appComponent.directoryEntityRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.userRepository.get()));
        // Eight arguments, with the handle fifth, after appUiState, router and the chan and
        // message repositories.
        builder.put("fr.syvator.app.ui.patient.PatientNewObservationViewModel", () -> new fr.syvator.app.ui.patient.PatientNewObservationViewModel(
                appComponent.appUiState.get(),
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.sessionRepository.get()));
        // appModalManager is passed only to this entry, VideoConferencingReadOnlyViewModel and
        // PinCodeModalViewModel.
        builder.put("fr.syvator.app.ui.chat.poll.PollStateViewModel", () -> new fr.syvator.app.ui.chat.poll.PollStateViewModel(
                appComponent.chanRepository.get(),
                appComponent.router.get(),
                appComponent.userRepository.get(),
                appComponent.appModalManager.get(),
                appComponent.messageRepository.get()));
        // NewPollFragment's view model (viewModels()): the poll form over the chat's repositories, with a Moshi builder of its own.
        builder.put("poll.NewPollViewModel", () -> new poll.NewPollViewModel(
                appComponent.appUiState.get(),
                appComponent.chanRepository.get(),
                savedStateHandle,
                appComponent.userRepository.get(),
                app.di.NetworkModule.INSTANCE.provideMoshiBuilder(),
                appComponent.router.get(),
                appComponent.messageRepository.get()));
        // Five arguments, handle first. fileCacheManager also goes to the PelbeVanSummary,
        // ProfessionalInformation, attachment and SharedFilesCreationForm entries.
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel", () -> new fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel(
                savedStateHandle,
                appComponent.uploadFileUseCase.get(),
                appComponent.fileCacheManager.get(),
                appComponent.resourceHelper.get(),
                appComponent.apiStoreRepository.get()));
        // No handle: the user list is built from the chan and message repositories, the router and
        // userRepository.
        builder.put("fr.syvator.app.ui.chat.userlist.UserListViewModel", () -> new fr.syvator.app.ui.chat.userlist.UserListViewModel(
                appComponent.chanRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.router.get(),
                appComponent.userRepository.get()));
        // secretStore is resolved only for this entry and the unlock-session, auth-sync and
        // account-interface entries.
        builder.put("fr.syvator.app.ui.account.AccountViewModel", () -> new fr.syvator.app.ui.account.AccountViewModel(
                appComponent.accountDataSource.get(),
                appComponent.accountRepository.get(),
                appComponent.secretStore.get(),
                appComponent.sharedPreferencesHelper.get()));
        // First entry to read retainedComponent. repositoryProvider comes from the retained
        // component, while the other six arguments come from appComponent, with the handle last.
        builder.put("fr.syvator.app.ui.register.RegisterConnectedViewModel", () -> new fr.syvator.app.ui.register.RegisterConnectedViewModel(
                appComponent.accountDataSource.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.balancerRepository.get(),
                retainedComponent.repositoryProvider.get(),
                appComponent.resourceHelper.get(),
                appComponent.router.get(),
                savedStateHandle));
        // fragmentProvider is taken from retainedComponent, the same source the DeepLinkHandler
        // entry uses; the rest are appComponent providers and the handle.
        builder.put("fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel", () -> new fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel(
                savedStateHandle,
                appComponent.balancerRepository.get(),
                retainedComponent.fragmentProvider.get(),
                appComponent.teamRepository.get(),
                appComponent.userRepository.get()));
        // Unlock is built on eventBus, secretStore and sessionRepository, with the handle first.
        builder.put("fr.syvator.app.ui.lock.UnlockSessionViewModel", () -> new fr.syvator.app.ui.lock.UnlockSessionViewModel(
                savedStateHandle,
                appComponent.eventBus.get(),
                appComponent.secretStore.get(),
                appComponent.sessionRepository.get()));
        // announcementStore is read by this entry alone.
        builder.put("fr.syvator.app.ui.announcement.AnnouncementViewModel", () -> new fr.syvator.app.ui.announcement.AnnouncementViewModel(
                appComponent.announcementStore.get(),
                appComponent.accountDataSource.get(),
                appComponent.dataStoreHelper.get()));
        // Only the handle and sessionRepository.
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleHomeViewModel", () -> new fr.syvator.app.ui.chan.module.ChanModuleHomeViewModel(
                savedStateHandle,
                appComponent.sessionRepository.get()));
        // storeProvider is read from retainedComponent only in this entry; the other four
        // arguments come from appComponent.
        builder.put("fr.syvator.app.ui.auth.AuthSyncViewModel", () -> new fr.syvator.app.ui.auth.AuthSyncViewModel(
                retainedComponent.storeProvider.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.router.get(),
                appComponent.secretStore.get(),
                appComponent.sessionRepository.get()));
        // The last argument is a lambda, not a value. Each time the view model invokes it, the
        // preferences helper is fetched and getEnvironment() is called again, so it sees the
        // environment current at that call rather than at construction.
        builder.put("fr.syvator.app.ui.account.information.AccountInformationViewModel", () -> new fr.syvator.app.ui.account.information.AccountInformationViewModel(
                appComponent.accountRepository.get(),
                appComponent.balancerRepository.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.resourceHelper.get(),
                () -> appComponent.sharedPreferencesHelper.get().getEnvironment()));
        // ContactAddViewModel takes the handle fifth, after router, while ContactHome, ContactSync
        // and ContactViewModel further down take it last.
        builder.put("fr.syvator.app.ui.contact.ContactAddViewModel", () -> new fr.syvator.app.ui.contact.ContactAddViewModel(
                appComponent.chanRepository.get(),
                appComponent.balancerRepository.get(),
                appComponent.userRepository.get(),
                appComponent.router.get(),
                savedStateHandle,
                appComponent.contactRepository.get()));
        // prescriptionCacheManager is read by no other entry; teamStoreProvider is shared with the
        // prescription filters and home.
        builder.put("fr.syvator.app.ui.prescription.main.PrescriptionViewModel", () -> new fr.syvator.app.ui.prescription.main.PrescriptionViewModel(
                savedStateHandle,
                appComponent.teamStoreProvider.get(),
                appComponent.prescriptionCacheManager.get(),
                appComponent.userRepository.get(),
                appComponent.sharedPreferencesHelper.get()));
        // Home of the Vidal screens: the handle plus professionStoreProvider, in that order.
        builder.put("fr.syvator.app.ui.vidal.VidalHomeViewModel", () -> new fr.syvator.app.ui.vidal.VidalHomeViewModel(
                savedStateHandle,
                appComponent.professionStoreProvider.get()));
        // PrescriptionHomeFilters and PrescriptionModelFilters take the same four arguments in the
        // same order: teamFlowsBuilder, teamStoreProvider, the handle, userRepository.
        builder.put("app.prescription.filter.PrescriptionHomeFiltersViewModel", () -> new app.prescription.filter.PrescriptionHomeFiltersViewModel(
                appComponent.teamFlowsBuilder.get(),
                appComponent.teamStoreProvider.get(),
                savedStateHandle,
                appComponent.userRepository.get()));
        // Eight arguments, handle first. This prescription home uses teamSessionStore and
        // userStore besides the team flows builder and team store provider.
        builder.put("app.prescription.home.PrescriptionHomeViewModel", () -> new app.prescription.home.PrescriptionHomeViewModel(
                savedStateHandle,
                appComponent.searchListInvalidationBus.get(),
                appComponent.teamFlowsBuilder.get(),
                appComponent.teamStoreProvider.get(),
                appComponent.resourceHelper.get(),
                appComponent.teamSessionStore.get(),
                appComponent.userStore.get(),
                appComponent.userRepository.get()));
        builder.put("app.prescription.filter.PrescriptionModelFiltersViewModel", () -> new app.prescription.filter.PrescriptionModelFiltersViewModel(
                appComponent.teamFlowsBuilder.get(),
                appComponent.teamStoreProvider.get(),
                savedStateHandle,
                appComponent.userRepository.get()));
        // Pack filters need only teamStoreProvider and the handle, in that order.
        builder.put("app.prescription.filter.PrescriptionPackFiltersViewModel", () -> new app.prescription.filter.PrescriptionPackFiltersViewModel(
                appComponent.teamStoreProvider.get(),
                savedStateHandle));
        // professionStore is passed here rather than professionStoreProvider, as for the
        // profession filter, register form and deep-link entries.
        builder.put("app.prescription.filter.UserHomeFiltersViewModel", () -> new app.prescription.filter.UserHomeFiltersViewModel(
                savedStateHandle,
                appComponent.professionStore.get()));
        // MineDex filters: the handle, userRepository and mineDexRepository.
        builder.put("app.prescription.filter.MineDexHomeFiltersViewModel", () -> new app.prescription.filter.MineDexHomeFiltersViewModel(
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.mineDexRepository.get()));
        // Registered in the view-model map, so ExchangeFilterState must be assignable to ViewModel
        // for this lambda to type-check as Provider<ViewModel>.
        builder.put("app.prescription.filter.ExchangeFilterState", () -> new app.prescription.filter.ExchangeFilterState(
                savedStateHandle,
                appComponent.exchangeRepository.get(),
                appComponent.userRepository.get()));
        builder.put("fr.syvator.app.ui.directory.membersteam.MembersTeamViewModel", () -> new fr.syvator.app.ui.directory.membersteam.MembersTeamViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get(),
                appComponent.userRepository.get()));
        // Only the resource helper: neither the handle nor any repository reaches this view model.
        builder.put("pelbevan.ui.ChanModuleGroupViewModel", () -> new pelbevan.ui.ChanModuleGroupViewModel(
                appComponent.resourceHelper.get()));
        // videoConferenceRepository joins the usual chat dependencies here, after the handle,
        // router, chan and user repositories.
        builder.put("fr.syvator.app.ui.exchange.chat.ExchangeChatViewModel", () -> new fr.syvator.app.ui.exchange.chat.ExchangeChatViewModel(
                savedStateHandle,
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get(),
                appComponent.videoConferenceRepository.get()));
        // Handle first, then router, exchangeRepository and userRepository.
        builder.put("app.exchange.ExchangeDetailsViewModel", () -> new app.exchange.ExchangeDetailsViewModel(
                savedStateHandle,
                appComponent.router.get(),
                appComponent.exchangeRepository.get(),
                appComponent.userRepository.get()));
        // The three PelbeVan entries from here on each take just the handle and
        // pelbeVanRepository.
        builder.put("app.chat.pelbevan.PelbeVanActionEvaluationViewModel", () -> new app.chat.pelbevan.PelbeVanActionEvaluationViewModel(
                savedStateHandle,
                appComponent.pelbeVanRepository.get()));
        builder.put("app.pelbevan.ui.PelbeVanActionValidationViewModel", () -> new app.pelbevan.ui.PelbeVanActionValidationViewModel(
                savedStateHandle,
                appComponent.pelbeVanRepository.get()));
        builder.put("app.pelbevan.planning.PelbeVanPlanningViewModel", () -> new app.pelbevan.planning.PelbeVanPlanningViewModel(
                savedStateHandle,
                appComponent.pelbeVanRepository.get()));
        // The PelbeVan summary adds the upload use case, the file cache and userRepository to the
        // handle and pelbeVanRepository.
        builder.put("pelbevan.ui.PelbeVanSummaryViewModel", () -> new pelbevan.ui.PelbeVanSummaryViewModel(
                savedStateHandle,
                appComponent.uploadFileUseCase.get(),
                appComponent.fileCacheManager.get(),
                appComponent.pelbeVanRepository.get(),
                appComponent.userRepository.get()));
        // trackRepository and unreadStore are shared with SideBarViewModel below; unreadStore is
        // read by these two entries only.
        builder.put("app.sidebar.CloseChatViewModel", () -> new app.sidebar.CloseChatViewModel(
                savedStateHandle,
                appComponent.trackRepository.get(),
                appComponent.unreadStore.get(),
                appComponent.userRepository.get()));
        // fileCacheManager is its only dependency.
        builder.put("app.team.directory.ProfessionalInformationViewModel", () -> new app.team.directory.ProfessionalInformationViewModel(
                appComponent.fileCacheManager.get()));
        // Thirteen appComponent providers and no handle, and every get() resolves all thirteen in
        // order. dataStoreSessionCache is read by this entry only.
        builder.put("app.sidebar.SideBarViewModel", () -> new app.sidebar.SideBarViewModel(
                appComponent.dataStoreSessionCache.get(),
                appComponent.chanRepository.get(),
                appComponent.contactRepository.get(),
                appComponent.eventBus.get(),
                appComponent.mainRepository.get(),
                appComponent.teamFlowsBuilder.get(),
                appComponent.router.get(),
                appComponent.sessionRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.statusRepository.get(),
                appComponent.trackRepository.get(),
                appComponent.unreadStore.get(),
                appComponent.userRepository.get()));
        // These patient.survey entries sit in a different package from the survey entries above,
        // and each key string follows its class's own package.
        builder.put("patient.survey.PatientSurveyAddSurveyFormViewModel", () -> new patient.survey.PatientSurveyAddSurveyFormViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.patientRepository.get()));
        // Handle, patientSurveyRepository and the shared invalidation bus.
        builder.put("patient.survey.PatientSurveyViewModel", () -> new patient.survey.PatientSurveyViewModel(
                savedStateHandle,
                appComponent.patientSurveyRepository.get(),
                appComponent.searchListInvalidationBus.get()));
        // The share view model takes teamRepository alone; the chat-select entry on the next put
        // adds the handle and two repositories.
        builder.put("fr.syvator.app.ui.share.ShareViewModel", () -> new fr.syvator.app.ui.share.ShareViewModel(
                appComponent.teamRepository.get()));
        builder.put("fr.syvator.app.ui.share.ShareChatSelectViewModel", () -> new fr.syvator.app.ui.share.ShareChatSelectViewModel(
                savedStateHandle,
                appComponent.chanRepository.get(),
                appComponent.userRepository.get()));
        // Handle, videoConferenceRepository and the invalidation bus.
        builder.put("app.conference.VideoConferencingHomeViewModel", () -> new app.conference.VideoConferencingHomeViewModel(
                savedStateHandle,
                appComponent.videoConferenceRepository.get(),
                appComponent.searchListInvalidationBus.get()));
        // Handle plus the medical-share and user repositories.
        builder.put("app.ui.usermedicalshare.UserMedicalShareViewModel", () -> new app.ui.usermedicalshare.UserMedicalShareViewModel(
                savedStateHandle,
                appComponent.userMedicalShareRepository.get(),
                appComponent.userRepository.get()));
        // Handle and userStore only.
        builder.put("fr.syvator.app.ui.invitations.ContactSelectionViewModel", () -> new fr.syvator.app.ui.invitations.ContactSelectionViewModel(
                savedStateHandle,
                appComponent.userStore.get()));
        // Account interface: five appComponent providers, no handle.
        builder.put("app.ui.account.AccountInterfaceViewModel", () -> new app.ui.account.AccountInterfaceViewModel(
                appComponent.accountDataSource.get(),
                appComponent.balancerRepository.get(),
                appComponent.dataStoreHelper.get(),
                appComponent.secretStore.get(),
                appComponent.sharedPreferencesHelper.get()));
        // Handle first, then the invalidation bus and the medical-share and user repositories.
        builder.put("team.ums.TeamSettingsMedicalShareViewModel", () -> new team.ums.TeamSettingsMedicalShareViewModel(
                savedStateHandle,
                appComponent.searchListInvalidationBus.get(),
                appComponent.userMedicalShareRepository.get(),
                appComponent.userRepository.get()));
        // repositoryHolder is read only by this entry.
        builder.put("app.help.BugReportViewModel", () -> new app.help.BugReportViewModel(
                appComponent.accountRepository.get(),
                appComponent.repositoryHolder.get()));
        // Only the resource and preferences helpers; as with every value in this map, the built
        // object must be a ViewModel for the lambda to type-check.
        builder.put("app.help.BugReportViewModelDependencies", () -> new app.help.BugReportViewModelDependencies(
                appComponent.resourceHelper.get(),
                appComponent.sharedPreferencesHelper.get()));
        // Eleven arguments, with the handle fourth, after appUiState, messageRepository and
        // router.
        builder.put("fr.syvator.app.ui.chat.details.ChatDetailsViewModel", () -> new fr.syvator.app.ui.chat.details.ChatDetailsViewModel(
                appComponent.appUiState.get(),
                appComponent.messageRepository.get(),
                appComponent.router.get(),
                savedStateHandle,
                appComponent.chanRepository.get(),
                appComponent.directoryEntityRepository.get(),
                appComponent.searchListInvalidationBus.get(),
                appComponent.sessionRepository.get(),
                appComponent.trackRepository.get(),
                appComponent.userStore.get(),
                appComponent.userRepository.get()));
        // No handle: only the chan and directory-entity repositories.
        builder.put("fr.syvator.app.ui.search.SearchViewModel", () -> new fr.syvator.app.ui.search.SearchViewModel(
                appComponent.chanRepository.get(),
                appComponent.directoryEntityRepository.get()));
        // Router, chan, user and message repositories, without a handle.
        builder.put("app.chat.ChatArgsViewModel", () -> new app.chat.ChatArgsViewModel(
                appComponent.router.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get(),
                appComponent.messageRepository.get()));
        // Handle plus userRepository.
        builder.put("app.ui.patient.PatientsGenericHomeViewModel", () -> new app.ui.patient.PatientsGenericHomeViewModel(
                savedStateHandle,
                appComponent.userRepository.get()));
        builder.put("app.braterel.BrateRelViewModel", () -> new app.braterel.BrateRelViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get()));
        // This prilator.PrilaTorViewModel and the invitations PrilaTorViewModel further down share
        // a simple name. Their distinct keys keep them apart, and each is given its own
        // dependencies.
        builder.put("prilator.PrilaTorViewModel", () -> new prilator.PrilaTorViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get()));
        // PinCodeMandatory and PinCodeModal both take accountDataSource, eventBus and
        // sessionRepository, and only the modal adds appModalManager.
        builder.put("fr.syvator.app.ui.lock.PinCodeMandatoryViewModel", () -> new fr.syvator.app.ui.lock.PinCodeMandatoryViewModel(
                appComponent.accountDataSource.get(),
                appComponent.eventBus.get(),
                appComponent.sessionRepository.get()));
        // Handle and directoryEntityRepository, the same pair as the care-team entry below.
        builder.put("fr.syvator.app.ui.directory.newentity.NewEntityViewModel", () -> new fr.syvator.app.ui.directory.newentity.NewEntityViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get()));
        builder.put("app.ui.actions.CareTeamViewModel", () -> new app.ui.actions.CareTeamViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get()));
        // Eleven arguments, with userStore between the handle and chanRepository. The order is
        // this constructor's own, not a convention shared with the other chat entries.
        builder.put("fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel", () -> new fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel(
                appComponent.appUiState.get(),
                appComponent.messageRepository.get(),
                appComponent.router.get(),
                savedStateHandle,
                appComponent.userStore.get(),
                appComponent.chanRepository.get(),
                appComponent.directoryEntityRepository.get(),
                appComponent.resourceHelper.get(),
                appComponent.searchListInvalidationBus.get(),
                appComponent.teamRepository.get(),
                appComponent.userRepository.get()));
        // Module configuration receives the asthma, chan, pelbeVan, mineDex, survey and vhc
        // repositories plus the resource helper and userRepository. surveyRepository is read by no
        // other entry.
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel", () -> new fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel(
                savedStateHandle,
                appComponent.resourceHelper.get(),
                appComponent.asthmaRepository.get(),
                appComponent.chanRepository.get(),
                appComponent.pelbeVanRepository.get(),
                appComponent.mineDexRepository.get(),
                appComponent.surveyRepository.get(),
                appComponent.userRepository.get(),
                appComponent.vhcRepository.get()));
        // Handle last for the contact home, sync and contact entries, unlike ContactAddViewModel.
        builder.put("fr.syvator.app.ui.contact.ContactHomeViewModel", () -> new fr.syvator.app.ui.contact.ContactHomeViewModel(
                appComponent.contactRepository.get(),
                appComponent.router.get(),
                appComponent.userRepository.get(),
                savedStateHandle));
        builder.put("fr.syvator.app.ui.contact.ContactSyncViewModel", () -> new fr.syvator.app.ui.contact.ContactSyncViewModel(
                appComponent.contactRepository.get(),
                appComponent.dataStoreHelper.get(),
                savedStateHandle));
        builder.put("app.contact.ContactViewModel", () -> new app.contact.ContactViewModel(
                appComponent.contactRepository.get(),
                appComponent.userRepository.get(),
                savedStateHandle));
        // Ten arguments overlapping ChanModuleConfigViewModel's module repositories. It adds
        // directoryEntityRepository, sessionRepository and uploadFileUseCase and has no mineDex or
        // survey repository.
        builder.put("fr.syvator.app.ui.chan.fennetix.FenneTixViewModel", () -> new fr.syvator.app.ui.chan.fennetix.FenneTixViewModel(
                savedStateHandle,
                appComponent.resourceHelper.get(),
                appComponent.asthmaRepository.get(),
                appComponent.chanRepository.get(),
                appComponent.directoryEntityRepository.get(),
                appComponent.pelbeVanRepository.get(),
                appComponent.vhcRepository.get(),
                appComponent.userRepository.get(),
                appComponent.sessionRepository.get(),
                appComponent.uploadFileUseCase.get()));
        // The Application comes from Hilt's ApplicationContextModule held in
        // appComponent.appModule. The cast throws ClassCastException if that context is not an
        // Application. This is the only entry given a context.
        builder.put("fr.syvator.app.ui.onboarding.OnBoardingViewModel", () -> new fr.syvator.app.ui.onboarding.OnBoardingViewModel(
                (android.app.Application) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule),
                appComponent.contactRepository.get(),
                appComponent.accountDataSource.get()));
        // rxDoctorProvider is read only by this entry.
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormViewModel", () -> new fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormViewModel(
                savedStateHandle,
                appComponent.rxDoctorProvider.get(),
                appComponent.userRepository.get()));
        // rxItemProvider is read only by this entry, next to teamStoreProvider and the handle.
        builder.put("fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetViewModel", () -> new fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetViewModel(
                savedStateHandle,
                appComponent.teamStoreProvider.get(),
                appComponent.rxItemProvider.get()));
        // Six arguments, handle first, combining the chan, video conference, team and user
        // repositories with the resource helper.
        builder.put("fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel", () -> new fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel(
                savedStateHandle,
                appComponent.chanRepository.get(),
                appComponent.videoConferenceRepository.get(),
                appComponent.resourceHelper.get(),
                appComponent.teamRepository.get(),
                appComponent.userRepository.get()));
        // The read-only video conference details (VideoConferencingReadOnlyMBSFragment's viewModels()).
        builder.put("fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyViewModel", () -> new fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyViewModel(
                appComponent.router.get(),
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.chanRepository.get(),
                appComponent.appModalManager.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.videoConferenceRepository.get()));
        // Same three session dependencies as PinCodeMandatoryViewModel, with appModalManager added
        // last.
        builder.put("app.ui.lock.PinCodeModalViewModel", () -> new app.ui.lock.PinCodeModalViewModel(
                appComponent.accountDataSource.get(),
                appComponent.eventBus.get(),
                appComponent.sessionRepository.get(),
                appComponent.appModalManager.get()));
        // Both NCBI entries take the handle and professionStoreProvider in that order.
        builder.put("app.ncbi.NcbiViewModel", () -> new app.ncbi.NcbiViewModel(
                savedStateHandle,
                appComponent.professionStoreProvider.get()));
        builder.put("app.ncbi.NcbiSearchDetailsViewModel", () -> new app.ncbi.NcbiSearchDetailsViewModel(
                savedStateHandle,
                appComponent.professionStoreProvider.get()));
        // doubleAuthCoordinator and balancerWebSocketManager also go to LoginViewModel below,
        // where the web socket manager comes before the coordinator.
        builder.put("app.ui.auth.DoubleAuthPnViewModel", () -> new app.ui.auth.DoubleAuthPnViewModel(
                appComponent.doubleAuthCoordinator.get(),
                appComponent.balancerWebSocketManager.get()));
        // Eight arguments, handle first.
        builder.put("app.ui.auth.LoginViewModel", () -> new app.ui.auth.LoginViewModel(
                savedStateHandle,
                appComponent.balancerWebSocketManager.get(),
                appComponent.balancerRepository.get(),
                appComponent.eventBus.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.doubleAuthCoordinator.get(),
                appComponent.router.get(),
                appComponent.sharedPreferencesHelper.get()));
        builder.put("app.ui.attachment.AttachmentViewModel", () -> new app.ui.attachment.AttachmentViewModel(
                appComponent.fileCacheManager.get()));
        // environmentProvider is shared only with MainViewModel.
        builder.put("app.ui.screens.EnvironmentViewModel", () -> new app.ui.screens.EnvironmentViewModel(
                appComponent.environmentProvider.get(),
                appComponent.sharedPreferencesHelper.get()));
        // The handle comes last, after userStore, the invalidation bus and balancerRepository.
        builder.put("fr.syvator.app.ui.invitations.InvitationViewModel", () -> new fr.syvator.app.ui.invitations.InvitationViewModel(
                appComponent.userStore.get(),
                appComponent.searchListInvalidationBus.get(),
                appComponent.balancerRepository.get(),
                savedStateHandle));
        // Built from messageRepository alone.
        builder.put("app.chat.MessageViewModel", () -> new app.chat.MessageViewModel(
                appComponent.messageRepository.get()));
        // Handle second, after router, then the chan, mineDex and user repositories.
        builder.put("app.minedex.MineDexAddPatientPickDoctorViewModel", () -> new app.minedex.MineDexAddPatientPickDoctorViewModel(
                appComponent.router.get(),
                savedStateHandle,
                appComponent.chanRepository.get(),
                appComponent.mineDexRepository.get(),
                appComponent.userRepository.get()));
        // Handle first, then the track, user and chan repositories and the resource helper.
        builder.put("app.snooze2.NotificationSettingsViewModel", () -> new app.snooze2.NotificationSettingsViewModel(
                savedStateHandle,
                appComponent.trackRepository.get(),
                appComponent.userRepository.get(),
                appComponent.chanRepository.get(),
                appComponent.resourceHelper.get()));
        // Handle last here, after teamSessionStore and the balancer and user repositories.
        builder.put("fr.syvator.app.ui.invitations.PrilaTorViewModel", () -> new fr.syvator.app.ui.invitations.PrilaTorViewModel(
                appComponent.teamSessionStore.get(),
                appComponent.balancerRepository.get(),
                appComponent.userRepository.get(),
                savedStateHandle));
        builder.put("fr.syvator.app.ui.search.ProfessionFilterViewModel", () -> new fr.syvator.app.ui.search.ProfessionFilterViewModel(
                savedStateHandle,
                appComponent.professionStore.get()));
        // RegisterForm takes no handle; its repositoryProvider comes from retainedComponent.
        builder.put("fr.syvator.app.ui.register.RegisterFormViewModel", () -> new fr.syvator.app.ui.register.RegisterFormViewModel(
                retainedComponent.repositoryProvider.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.professionStore.get()));
        // Handle last, with repositoryProvider taken from retainedComponent.
        builder.put("fr.syvator.app.ui.register.RegisterInvitationLoaderViewModel", () -> new fr.syvator.app.ui.register.RegisterInvitationLoaderViewModel(
                appComponent.balancerRepository.get(),
                retainedComponent.repositoryProvider.get(),
                appComponent.resourceHelper.get(),
                savedStateHandle));
        // The custom-team route's (hiltViewModel): its session team and code are the route's invitation and token.
        builder.put("fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel", () -> new fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel(
                appComponent.sharedPreferencesHelper.get(),
                appComponent.balancerRepository.get(),
                appComponent.externalSsoRepository.get(),
                retainedComponent.repositoryProvider.get(),
                savedStateHandle,
                java.util.Objects.requireNonNullElse(savedStateHandle.<String>get("invitation"), ""),
                java.util.Objects.requireNonNullElse(savedStateHandle.<String>get("token"), "")));
        // Only two dependencies: balancerRepository and the retained component's
        // repositoryProvider.
        builder.put("fr.syvator.app.ui.register.RegisterPublicTeamsViewModel", () -> new fr.syvator.app.ui.register.RegisterPublicTeamsViewModel(
                appComponent.balancerRepository.get(),
                retainedComponent.repositoryProvider.get()));
        // teamApiRepository is read only by this entry.
        builder.put("fr.syvator.app.ui.search.SearchMessageViewModel", () -> new fr.syvator.app.ui.search.SearchMessageViewModel(
                appComponent.chanRepository.get(),
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.messageRepository.get(),
                appComponent.teamApiRepository.get(),
                appComponent.userSlugStore.get()));
        // Handle first, then userRepository, apiStoreRepository and the file cache.
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel", () -> new fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel(
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.apiStoreRepository.get(),
                appComponent.fileCacheManager.get()));
        // certificationRepository is shared with the account-team and team-settings entries
        // further down.
        builder.put("app.team.certification.TeamCertificationViewModel", () -> new app.team.certification.TeamCertificationViewModel(
                savedStateHandle,
                appComponent.accountRepository.get(),
                appComponent.balancerRepository.get(),
                appComponent.uploadFileUseCase.get(),
                appComponent.certificationRepository.get(),
                appComponent.dataStoreHelper.get(),
                appComponent.externalSsoRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.teamRepository.get()));
        // Handle, userRepository and the upload use case.
        builder.put("app.teamsettings2.TeamSettingsInformationViewModel", () -> new app.teamsettings2.TeamSettingsInformationViewModel(
                savedStateHandle,
                appComponent.userRepository.get(),
                appComponent.uploadFileUseCase.get()));
        // Handle and exchangeRepository, the same source as the exchange creation entry below.
        builder.put("app.exchange2.TeamShareViewModel", () -> new app.exchange2.TeamShareViewModel(
                savedStateHandle,
                appComponent.exchangeRepository.get()));
        builder.put("app.chan.form.TeamViewModel", () -> new app.chan.form.TeamViewModel(
                savedStateHandle,
                appComponent.userRepository.get()));
        // Handle, messageRepository, router and userSlugStore.
        builder.put("app.ui.attachment.ChatViewModel", () -> new app.ui.attachment.ChatViewModel(
                savedStateHandle,
                appComponent.messageRepository.get(),
                appComponent.router.get(),
                appComponent.userSlugStore.get()));
        // The snooze screen's view model (SnoozeScreen asks hiltViewModel() for it).
        builder.put("app.snooze.SnoozeViewModel", () -> new app.snooze.SnoozeViewModel(
                appComponent.router.get(),
                appComponent.accountRepository.get(),
                appComponent.sessionRepository.get(),
                appComponent.trackRepository.get(),
                savedStateHandle));
        // Handle first, then the directory-entity, patient and user repositories.
        builder.put("fr.syvator.app.ui.patient.PatientDetailsFormViewModel", () -> new fr.syvator.app.ui.patient.PatientDetailsFormViewModel(
                savedStateHandle,
                appComponent.directoryEntityRepository.get(),
                appComponent.patientRepository.get(),
                appComponent.userRepository.get()));
        // Here the handle comes second, after patientSurveyRepository.
        builder.put("patient.survey.PatientSurveyTypeBottomSheetViewModel", () -> new patient.survey.PatientSurveyTypeBottomSheetViewModel(
                appComponent.patientSurveyRepository.get(),
                savedStateHandle));
        // misc2 (wave 9): the med-apps, exchange creation and vidal indication screens.
        builder.put("app.dorvotor.DorvoTorViewModel", () -> new app.dorvotor.DorvoTorViewModel(
                appComponent.teamFlowsBuilder.get(),
                savedStateHandle,
                appComponent.router.get(),
                appComponent.teamSessionStore.get(),
                appComponent.userRepository.get()));
        // Handle, router, userRepository and exchangeRepository.
        builder.put("app.exchange2.ExchangeCreateViewModel", () -> new app.exchange2.ExchangeCreateViewModel(
                savedStateHandle,
                appComponent.router.get(),
                appComponent.userRepository.get(),
                appComponent.exchangeRepository.get()));
        // Handle and professionStoreProvider, like the other Vidal lists.
        builder.put("fr.syvator.app.ui.vidal.VidalIndicationSublistViewModel", () -> new fr.syvator.app.ui.vidal.VidalIndicationSublistViewModel(
                savedStateHandle,
                appComponent.professionStoreProvider.get()));
        // Mixes appComponent's externalSsoRepository and professionStoreProvider with the retained
        // component's repositoryProvider.
        builder.put("app.forms2.RegisterPrescriberViewModel", () -> new app.forms2.RegisterPrescriberViewModel(
                savedStateHandle,
                appComponent.externalSsoRepository.get(),
                appComponent.professionStoreProvider.get(),
                retainedComponent.repositoryProvider.get()));
        // The shared-file spaces' screen (SharedFilesFragment) asks for it.
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesViewModel", () -> new fr.syvator.app.ui.sharedfiles.SharedFilesViewModel(
                savedStateHandle));
        // The member-role sheet of the invitation screens (InvitationBottomSheetFragment) asks for it.
        builder.put("app.invitations.InvitationBottomSheetViewModel", () -> new app.invitations.InvitationBottomSheetViewModel(
                savedStateHandle));
        // The devices and sessions screen of the account (AccountDevicesScreen) asks for it.
        builder.put("accountdevice.AccountDevicesViewModel", () -> new accountdevice.AccountDevicesViewModel(
                appComponent.resourceHelper.get(),
                appComponent.accountDataSource.get(),
                appComponent.balancerRepository.get(),
                appComponent.externalSsoDataSource.get()));
        // The account home's team tab (AccountScreenContent) asks for it.
        builder.put("app.account.team.AccountTeamViewModel", () -> new app.account.team.AccountTeamViewModel(
                appComponent.accountRepository.get(),
                appComponent.certificationRepository.get(),
                appComponent.router.get(),
                appComponent.sessionRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.balancerRepository.get()));
        // The team profile (TeamSettingsHome) asks for it.
        builder.put("fr.syvator.app.ui.team.TeamSettingsViewModel", () -> new fr.syvator.app.ui.team.TeamSettingsViewModel(
                savedStateHandle,
                appComponent.certificationRepository.get(),
                appComponent.teamRepository.get(),
                appComponent.accountRepository.get()));
        // The conference details (VideoConferencingDetailsFragment's destination) ask for it.
        builder.put("fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel", () -> new fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel(
                savedStateHandle,
                appComponent.sharedPreferencesHelper.get(),
                appComponent.chanRepository.get(),
                appComponent.userRepository.get(),
                appComponent.videoConferenceRepository.get()));
        // The medical-share form (TeamSettingsMedicalShareFormFragment, the team profile's add-member flow) asks for it.
        builder.put("fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel", () -> new fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel(
                savedStateHandle,
                appComponent.userMedicalShareRepository.get(),
                appComponent.userRepository.get()));
        // The account home's professional information (AccountHomeFragment.professionalInfoViewModel), for its "team" argument.
        builder.put("app.team.directory.DeepLinkHandler", () -> new app.team.directory.DeepLinkHandler(
                appComponent.balancerRepository.get(),
                appComponent.userRepository.get(),
                appComponent.professionStore.get(),
                retainedComponent.fragmentProvider.get(),
                (String) savedStateHandle.get("team"),
                appComponent.uploadFileUseCase.get(),
                appComponent.teamRepository.get()));
        // LazyClassKeyMap lets callers look up by Class<?> while the map stays keyed by names. A
        // class whose name has no entry finds nothing, so a renamed or moved view model needs its
        // key string changed here.
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }

    /**
     * The factories of the assisted view models (their callers pass the first arguments), keyed
     * like the view models themselves.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // 6 is only the expected size given to the builder; every put below is still kept.
        dagger.internal.MapBuilder<String, Object> builder = dagger.internal.MapBuilder.newMapBuilder(6);
        // Values in this map are factory objects that the caller invokes with its own arguments,
        // not providers. Several factories are constructed with this component.
        builder.put("app.ui.search.SearchListViewModel", new SearchFactory(this));
        // An inline lambda cast to MineDexHomeViewModel.Factory. The caller supplies teamStoreKey,
        // and mineDexRepository is resolved on each call.
        builder.put("app.minedex.MineDexHomeViewModel", (app.minedex.MineDexHomeViewModel.Factory) teamStoreKey ->
                new app.minedex.MineDexHomeViewModel(teamStoreKey, appComponent.mineDexRepository.get()));
        // Each factory instance is created once per call of this method and bound to this
        // component.
        builder.put("app.prescription.documents.RxSelDocsDocumentTabViewModel", new SessionFactory(this));
        builder.put("app.prescription.documents.RxSelDocsModelTabViewModel", new SingleArgFactory(this));
        builder.put("app.prescription.documents.RxSelDocsPackTabViewModel", new SingleArgFactoryB(this));
        // Keyed by the selected-documents class name, like the view models themselves.
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel", new DocumentSelectFactory(this));
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel", new DocumentSelectListFactory(this));
        // Lookups go by class name as in the provider map, and because the values are typed
        // Object, the caller must cast the factory to the type it expects.
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }
}
