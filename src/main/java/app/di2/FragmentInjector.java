/*
 * Fragment-level component. Each inject-style method copies bindings into a fragment's public
 * fields: app-wide ones come from AppComponent2 and trackerProvider comes from the activity
 * component. Requests for the view model factory factory go to the activity component. Two
 * fragment-scoped bindings live here: a ChatStateHolder built once per injector, and a
 * ChatViewModel factory cached after its first build. Both come from FragmentSwitchingProvider,
 * which picks a constructor by index. The factory reads the state holder back through this
 * injector, so every ChatViewModel it creates shares one ChatStateHolder.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import app.ui2.AttachmentOpener;
import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.ui.chan.ChanHomeFragment;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ChatMessageModalBottomSheet;
import fr.syvator.app.ui.chat.ChatMessageObservationExtraFragment;
import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ReactionModalBottomSheet;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;
import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsAddBottomSheet;
import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsEditBottomSheet;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment;
import fr.syvator.app.ui.contact.ContactInfoBottomSheetFragment;
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment;
import fr.syvator.app.ui.directory.info.InfoPersonalTeamModal;
import fr.syvator.app.ui.directory.braterel.AddBrateRel;
import fr.syvator.app.ui.emergency.EmergencyHomeFragment;
import fr.syvator.app.ui.emergency.WebViewFragment;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import fr.syvator.app.ui.exchange.home.ExchangeHomeFragment;
import fr.syvator.app.ui.invitations.InvitationBottomSheetFragment;
import fr.syvator.app.ui.patient.PatientDetailsFragment;
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment;
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFragment;
import fr.syvator.app.ui.patient.survey.PatientSurveyFragment;
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment;
import fr.syvator.app.ui.prescription.main.PrescriptionFragment;
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;
import fr.syvator.app.ui.share.ResolvedShareData;
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;
import fr.syvator.app.ui.sidebar.SideBarFragment;
import fr.syvator.app.ui.user.UserHomeFragment;
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment;
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment;
import app.hilt.base.ModalBottomSheet;
import app.ui.attachment.AttachmentPickerFragment;
import app.ui.lock.PinCodeModalBottomSheetFragment;
import app.sidebar.SideBarRouteModalFragment;
import app.minedex.MineDexPatientFragment2;
import app.storage.ChatStateHolder;
import app.compose2.SpecificTeamHomeInjector;
import app.contact.ContactInfoSheetInjector;
import app.support.VideoConferencingDetailsInjector;
import app.ui.sharedfiles.SharedFilesFragmentEntryPoint;
import app.hilt.PatientDetailsFragmentInjector;

// Generated-style FragmentComponent for fragment-scoped dependencies.
public final class FragmentInjector implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
        app.hilt.base.FragmentInjector,
        app.chat.ChatFragmentAttacher,
        app.chat.ModalSheetShower,
        app.chat.ObservationExtraListener,
        app.minedex.MineDexPatientFragmentInjector,
        app.minedex.MineDexInjector,
        app.forms.BottomSheetInjector,
        app.sidebar.BottomSheetInjector,
        app.braterel.AddBrateRelInjector,
        app.chan.form.ChanHomeFragmentInjector,
        app.chat.ReactionSheetBinder,
        app.chatmember.ChanMemberSettingsAddSheetInjector,
        app.chatmember.ChanMemberSettingsEditSheetInjector,
        app.compose2.SpecificTeamHomeInjector,
        app.conference.VideoConferencingInjector,
        app.contact.ContactInfoSheetInjector,
        app.exchange2.ExchangeHomeInjector,
        app.invitations.InvitationBottomSheetInjector,
        app.navigation.ExchangeChatInjector,
        app.prescription.documents.FragmentInjector,
        app.prescription.home.PrescriptionHomeCallback,
        app.prescription3.RxSeriesModalInjector,
        app.sidebar.SideBarFragmentInjector,
        app.support.VideoConferencingDetailsInjector,
        app.ui.attachment.ResultCallback,
        app.ui.callbacks.PrescriptionFragmentInjector,
        app.ui.chat.ChatDetailsFragment_GeneratedInjector,
        app.ui.lock.LockFragmentComponent,
        app.ui.medicalteam.TeamModalInjector,
        app.chat2.ChatNoRightFragment_GeneratedInjector,
        app.contact.ContactAddFragmentInjector,
        app.contact.ContactHomeFragmentInjector,
        app.ui.screens.EmergencyHomeFragmentInjector,
        app.ui.screens.WebViewFragmentInjector,
        app.ui.sharedfiles.SharedFilesCreationFormInjector,
        app.ui.sharedfiles.SharedFilesDetailFragment_GeneratedInjector,
        patient.survey.DetailsFragmentInjector,
        patient.survey.PatientSurveyFragmentInjector,
        team.ums.TeamSettingsMedicalShareFormFragment_GeneratedInjector,
        app.ui.vidal.VidalHomeEntryPoint,
        app.ui.nav.TeamSettingsLocationFragmentInjector,
        poll.PollFragmentInjector,
        app.ui.chat.PatientVaubanSearchFragment_GeneratedInjector,
        app.hilt.newentity.NewEntityComponent,
        app.minedex.MineDexAddPatientComponent,
        app.minedex.MineDexAddEntryComponent,
        app.chat.MessageHandler,
        module.HomeFragmentInjector,
        app.ui.exchange.ExchangeServiceFragment_GeneratedInjector,
        app.ui.chat.EditChanInfoFragment_GeneratedInjector,
        app.dorvotor.DorvoTorFragmentInjector,
        app.compose2.DirectoryHomeInjector,
        app.chatmember.ChanMembersSettingsFragmentInjector,
        app.chan.form.ChanJoinComponent,
        patient.survey.AddSurveyFormEntryPoint,
        app.chat.ReminderEntryPoint,
        app.forms.BottomSheetEntryPoint,
        app.invitations.PrilaTorInjector,
        app.team.directory.FormDialogInjector,
        app.team.directory.FormFragmentInjector,
        app.ui.attachment.AttachmentHomeEntryPoint,
        app.ui.sharedfiles.SharedFilesFragmentEntryPoint,
        app.ui.vidal.VidalIndicationEntryPoint,
        patient.survey.CreatedSurveyEntryPoint,
        patient.survey.DetailsFormEntryPoint,
        app.ui.auth.LoginEntryPoint,
        app.ui.auth.AuthEntryPoint,
        app.ui.auth.AuthSyncEntryPoint,
        app.exchange2.ExchangeCreateFragmentInjector,
        app.invitations.InvitationFragmentInjector,
        app.team.flows.AddMembersTeamFragmentInjector,
        app.team.flows.MembersTeamDetailsFragmentInjector,
        app.ui.ChatLoaderFragmentInjector,
        app.hilt.PatientDetailsFragmentInjector,
        app.ui.lock.UnlockSessionFragmentInjector,
        module.ChanModuleConfigFragmentInjector {

    // App-wide bindings; every get below reads one of its providers at injection time.
    public final AppComponent2 appComponent;

    // Source of trackerProvider and of the internal view model factory factory.
    public final ActivityComponent activityComponent;

    // DoubleCheck builds the ChatStateHolder once per FragmentInjector; the chat factory reads it
    // on every ChatViewModel it creates.
    public final dagger.internal.Provider<ChatStateHolder> chatStateHolderProvider;

    // SingleCheck keeps the first factory it builds, so ChatFragment, ExchangeChatFragment and
    // ReactionModalBottomSheet injected here receive one factory object.
    public final dagger.internal.Provider<ChatViewModel.ViewModelFactory> chatViewModelFactoryProvider;

    // Indexes 1 and 0 must match the cases in FragmentSwitchingProvider.get; a wrong one yields
    // the other type and fails with ClassCastException where it is used. Nothing is built here
    // because both providers are lazy. The factory looks up chatStateHolderProvider only when
    // create runs, so the order of these two assignments does not matter.
    public FragmentInjector(AppComponent2 appComponent, AppComponent component, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;

        this.chatStateHolderProvider = dagger.internal.DoubleCheck.provider(new FragmentSwitchingProvider<ChatStateHolder>(appComponent, this, 1));
        this.chatViewModelFactoryProvider = dagger.internal.SingleCheck.provider(new FragmentSwitchingProvider<ChatViewModel.ViewModelFactory>(appComponent, this, 0));
    }

    // Fragments use the same internal factory factory as their activity component, so default view
    // model creation goes through it.
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    // inject and several other names are overloaded across fragment types, and Java picks the
    // overload from the argument's declared type at compile time. A caller holding only a
    // supertype reference reaches a different overload, or none.
    @Override
    public void inject(AddBrateRel addBrateRel) {
        // Each injection reads its provider at call time, so injecting the same fragment again
        // overwrites the field with whatever the provider returns then.
        addBrateRel.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void accept(AttachmentPickerFragment fragment) {
        fragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void inject(ChanHomeFragment chanHomeFragment) {
        // The router binding also fills fields in ChatDetailsFragment, ExchangeHomeFragment, the
        // patient survey fragments, SpecificTeamHomeFragment and UserHomeFragment.
        chanHomeFragment.router = this.appComponent.router.get();
    }

    @Override
    public void injectAddSheet(ChanMemberSettingsAddBottomSheet chanMemberSettingsAddBottomSheet) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void injectEditSheet(ChanMemberSettingsEditBottomSheet chanMemberSettingsEditBottomSheet) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void injectChatDetailsFragment(ChatDetailsFragment chat) {
        chat.chatNavigator = this.appComponent.router.get();
    }

    @Override
    public void attachTo(ChatFragment chatFragment) {
        // Only the factory is handed over here; a ChatViewModel is built only when create is
        // called on it.
        chatFragment.sharedService = this.activityComponent.trackerProvider.get();
        chatFragment.viewModelFactory = this.chatViewModelFactoryProvider.get();
    }

    @Override
    public void show(ChatMessageModalBottomSheet modal) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void bindObservationFragment(ChatMessageObservationExtraFragment observationExtra) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void inject(ContactInfoBottomSheetFragment contactInfoBottomSheetFragment) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void inject(EmergencyHomeFragment emergencyHomeFragment) {
        // cookieStore also fills WebViewFragment, PrescriptionFragment and
        // PatientsHorusHealthHomeFragment.
        emergencyHomeFragment.cookiePrefs = this.appComponent.cookieStore.get();
    }

    @Override
    public void inject(ExchangeChatFragment exchangeChatFragment) {
        exchangeChatFragment.chatTheme = this.appComponent.appUiState.get();
        // This is the same cached factory as ChatFragment's, so chat view models from both
        // fragments share this injector's ChatStateHolder.
        exchangeChatFragment.viewModelFactory = this.chatViewModelFactoryProvider.get();
        exchangeChatFragment.chatNavigator = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void inject(ExchangeHomeFragment exchangeHomeFragment) {
        exchangeHomeFragment.navigator = this.appComponent.router.get();
    }

    @Override
    public void injectModal(InfoPersonalTeamModal infoPersonalTeamModal) {
        infoPersonalTeamModal.appUiState = this.appComponent.appUiState.get();
        AttachmentOpener attachmentOpener = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void injectBottomSheet(InvitationBottomSheetFragment invitationBottomSheetFragment) {
        invitationBottomSheetFragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void injectModalBottomSheet(ModalBottomSheet modal) {
        // The parameter is the ModalBottomSheet type, so any subclass instance passed here gets
        // appUiState set.
        modal.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void inject(MineDexPatientFragment mineDexPatientFragment) {
        mineDexPatientFragment.loadingState = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void inject(MineDexPatientFragment2 mineDexPatientFragment2) {
        // Nothing to inject: the fragment declares no injected field.
    }

    @Override
    public void injectPatientDetailsFragment(PatientDetailsFragment patientDetailsFragment) {
        patientDetailsFragment.navigator = this.activityComponent.trackerProvider.get();
        patientDetailsFragment.tracker = this.appComponent.router.get();
    }

    @Override
    public void injectDetailsFragment(PatientSurveyDetailsFragment patientSurveyDetailsFragment) {
        AttachmentOpener attachmentOpener = this.activityComponent.trackerProvider.get();
        patientSurveyDetailsFragment.router = this.appComponent.router.get();
    }

    @Override
    public void injectFragment(PatientSurveyFragment patientSurveyFragment) {
        patientSurveyFragment.viewModelFactory = this.appComponent.router.get();
    }

    public void injectPatientsHorusHealthHomeFragment(
            PatientsHorusHealthHomeFragment patientsHorusHealthHomeFragment) {
        // Four fields from both components; environmentProvider is read only by this method in
        // this class.
        patientsHorusHealthHomeFragment.preferences = this.appComponent.cookieStore.get();
        patientsHorusHealthHomeFragment.documentRouter = this.activityComponent.trackerProvider.get();
        patientsHorusHealthHomeFragment.navigator = this.appComponent.environmentProvider.get();
        patientsHorusHealthHomeFragment.sessionManager = this.appComponent.sharedPreferencesHelper.get();
    }

    @Override
    public void injectFragment(PinCodeModalBottomSheetFragment pinCodeModalBottomSheetFragment) {
        pinCodeModalBottomSheetFragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void inject(PrescriptionFragment prescriptionFragment) {
        prescriptionFragment.documentRouter = this.activityComponent.trackerProvider.get();
        prescriptionFragment.cookiePrefs = this.appComponent.cookieStore.get();
    }

    @Override
    public void onPrescriptionHome(PrescriptionHomeFragment prescriptionHomeFragment) {
        prescriptionHomeFragment.attachmentOpener = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void inject(PrescriptionSelectDocumentsFragment prescriptionSelectDocumentsFragment) {
        prescriptionSelectDocumentsFragment.analyticsTracker = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void bindTo(ReactionModalBottomSheet reactionModalBottomSheet) {
        // The reaction sheet gets the shared chat factory too, so its view models use the same
        // ChatStateHolder.
        reactionModalBottomSheet.viewModelFactory = this.chatViewModelFactoryProvider.get();
    }

    @Override
    public void inject(RxSeriesModalBottomSheet rxSeriesModalBottomSheet) {
        rxSeriesModalBottomSheet.appUiState = this.appComponent.appUiState.get();
        rxSeriesModalBottomSheet.presenter = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void inject(SharedFilesCreationFormFragment sharedFilesCreationFormFragment) {
        sharedFilesCreationFormFragment.navigator = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void injectSharedFilesDetailFragment(SharedFilesDetailFragment sharedFilesDetailFragment) {
        sharedFilesDetailFragment.store = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void injectSideBarFragment(SideBarFragment sideBarFragment) {
        sideBarFragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void injectBottomSheet(SideBarRouteModalFragment sideBarRouteModalFragment) {
        // This overloads injectBottomSheet with the InvitationBottomSheetFragment version; both
        // only set appUiState.
        sideBarRouteModalFragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void inject(SpecificTeamHomeFragment specificTeamHomeFragment) {
        specificTeamHomeFragment.teamHelper = this.appComponent.router.get();
    }

    public void injectUserHomeFragment(UserHomeFragment userHomeFragment) {
        userHomeFragment.factory = this.appComponent.router.get();
    }

    @Override
    public void inject(VideoConferencingDetailsFragment videoConferencingDetailsFragment) {
        videoConferencingDetailsFragment.interactionHandler = this.activityComponent.trackerProvider.get();
    }

    @Override
    public void inject(VideoConferencingHomeFragment videoConferencingHomeFragment) {
        // sharedPreferencesHelper is also one of the four bindings PatientsHorusHealthHomeFragment
        // receives.
        videoConferencingHomeFragment.navigator = this.appComponent.sharedPreferencesHelper.get();
    }

    @Override
    public void inject(VideoConferencingShareBottomSheetFragment videoConferencingShareBottomSheetFragment) {
        videoConferencingShareBottomSheetFragment.appUiState = this.appComponent.appUiState.get();
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
        webViewFragment.cookiePrefs = this.appComponent.cookieStore.get();
    }

    // Builds the two fragment-scoped bindings. It keeps AppComponent2 for app-wide inputs and the
    // owning FragmentInjector, so the chat factory can reach the cached ChatStateHolder.
    public static final class FragmentSwitchingProvider<T> implements dagger.internal.Provider<T> {

        public final AppComponent2 appComponent;

        public final FragmentInjector fragmentInjector;

        public final int index;

        public FragmentSwitchingProvider(AppComponent2 appComponent, FragmentInjector fragmentInjector,
                int index) {
            this.appComponent = appComponent;
            this.fragmentInjector = fragmentInjector;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Index 0 builds the chat factory and index 1 the ChatStateHolder; any other value
            // throws. Every call builds a new object, so caching comes only from the DoubleCheck
            // and SingleCheck wrappers set up in the constructor.
            switch (index) {
            case 0:
                // The anonymous factory holds no state of its own. Each create builds a new
                // ChatViewModel from the caller's handle, key and share data, plus dependencies
                // fetched at that moment.
                return (T) new ChatViewModel.ViewModelFactory() {
                    @Override
                    public ChatViewModel create(SavedStateHandle handle, MessageStoreKey key,
                            ResolvedShareData resolvedShare) {
                        // Arguments follow the ChatViewModel constructor's order: the three caller
                        // values come first, then app bindings. The injector's shared
                        // ChatStateHolder sits between router and teamSessionStore.
                        return new ChatViewModel(handle, key, resolvedShare, appComponent.appUiState.get(),
                                appComponent.accountRepository.get(), appComponent.audioRecorder.get(), appComponent.fileCacheManager.get(), appComponent.chanRepository.get(), appComponent.dataStoreHelper.get(), appComponent.messageRepository.get(), appComponent.patientRepository.get(), appComponent.resourceHelper.get(), appComponent.router.get(), fragmentInjector.chatStateHolderProvider.get(), appComponent.teamSessionStore.get(), appComponent.shareRepository.get(), appComponent.trackRepository.get(), appComponent.userRepository.get(), appComponent.videoConferenceRepository.get());
                    }
                };

            case 1:
                // provideContext returns the context held by appModule, and the cast requires it
                // to be a BaseApplication or throws ClassCastException. Only the draft DAO is
                // taken from the app database.
                return (T) new ChatStateHolder((BaseApplication) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.accountRepository.get(), appComponent.appDatabase.get().draftDao(), appComponent.appScope.get());

            default:
                // Only an index other than 0 or 1 reaches here; the error carries it.
                throw new AssertionError(index);
            }
        }
    }
}
