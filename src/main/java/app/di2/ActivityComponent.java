/*
 * Injects the app's activities: each inject-style method reads instances from providers on the
 * parent AppComponent2, and for RegisterActivity also on AppComponent, and assigns them to public
 * fields of one activity type. Two view-model factories and an AttachmentOpener built from the
 * activity come from the nested SwitchingProvider. It picks what to build by an integer id set in
 * the constructor and is cached by Dagger's SingleCheck or DoubleCheck.
 * getHiltInternalFactoryFactory combines the getViewModelKeys name map with a ComponentPair of
 * both parents for Hilt's view-model factory. Beyond those cached providers the methods share no
 * state, so they can run in any order.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import app.hilt.base.BaseActivity;
import app.hilt.base.ModalActivity;
import app.storage.PdlbEventBus;
import app.ui2.AttachmentOpener;
import app.builder.FragmentBuilder;
import fr.syvator.app.ui.DebugActivity;
import fr.syvator.app.ui.MainActivity;
import fr.syvator.app.ui.StatusActivity;
import fr.syvator.app.ui.about.AboutActivity;
import fr.syvator.app.ui.announcement.AnnouncementActivity;
import fr.syvator.app.ui.auth.DoubleAuthPnActivity;
import fr.syvator.app.ui.chan.module.ChanModuleActivity;
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;
import fr.syvator.app.ui.contact.ContactSyncActivity;
import fr.syvator.app.ui.help.HelpActivity;
import fr.syvator.app.ui.invitations.InvitationContactActivity;
import fr.syvator.app.ui.lock.PinCodeMandatoryActivity;
import fr.syvator.app.ui.media.documents.DocumentActivity;
import fr.syvator.app.ui.media.image.ImageViewerActivity;
import fr.syvator.app.ui.media.pdf.PdfViewerActivity;
import fr.syvator.app.ui.ncbi.NcbiActivity;
import fr.syvator.app.ui.onboarding.OnBoardingActivity;
import fr.syvator.app.ui.register.RegisterActivity;
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel;
import fr.syvator.app.ui.search.SearchHomeActivity;
import fr.syvator.app.ui.search.SearchUserActivity;
import fr.syvator.app.ui.search.SelectableSearchActivity;
import fr.syvator.app.ui.search.SortActivity;
import fr.syvator.app.ui.share.ShareActivity;
import fr.syvator.app.ui.share.ShareIntentFilterActivity;
import fr.syvator.app.ui.sharedfiles.SharedFilesPrilaTorActivity;
import fr.syvator.app.ui.snooze.SnoozeActivity;
import fr.syvator.app.ui.team.certification.TeamCertificationActivity;
import fr.syvator.app.ui.team.location.LocationActivity;
import fr.syvator.app.ui.team.profession.ProfessionViewModel;
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity;
import fr.syvator.app.ui.vidal.VidalDrugActivity;


public final class ActivityComponent extends AppComponentBase implements app.hilt.components.FragmentComponentManager.FragmentEntryPoint {
    /**
     * Holds the same object as this; fragmentComponentBuilder passes it to FragmentBuilder as the
     * parent activity component.
     */
    public final ActivityComponent self = this;
    /**
     * Source of the app-wide providers (router, appUiState, repositories, helpers) that the inject
     * methods read on each call and that the view-model factories read each time they create a
     * view model.
     */
    public final AppComponent2 appComponent;
    /**
     * Supplies repositoryProvider and fragmentProvider; it travels together with appComponent into
     * ComponentPair, FragmentBuilder and every SwitchingProvider built here.
     */
    public final AppComponent scopedComponent;
    /**
     * SwitchingProvider id 2 casts this to AppCompatActivity to build an AttachmentOpener, so a
     * holder that is not an AppCompatActivity makes that get() throw ClassCastException.
     */
    public final androidx.activity.ComponentActivity holder;
    /**
     * Wrapped in SingleCheck, which keeps the first value the delegate returns, so after the first
     * get() every RegisterActivity injected by this component receives the same factory object.
     */
    public final dagger.internal.Provider<RegisterEmailPhoneFormViewModel.ViewModelFactory> registerFactory;
    /**
     * Same caching as registerFactory; read by
     * inject(TeamSettingsProfessionalInformationDirectoryActivity).
     */
    public final dagger.internal.Provider<ProfessionViewModel.ProfessionViewModelFactory> profileFactory;
    /**
     * DoubleCheck caches under a lock, so even concurrent callers receive a single
     * AttachmentOpener for this component.
     */
    public final dagger.internal.Provider<AttachmentOpener> trackerProvider;

    /**
     * Only wraps providers: nothing is built here, because each SwitchingProvider constructs its
     * object on the first get() call.
     */
    public ActivityComponent(AppComponent2 appComponent, AppComponent scopedComponent, androidx.activity.ComponentActivity holder) {
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
        this.holder = holder;
        // The ids 0, 1 and 2 must match the branches in SwitchingProvider.get(); any other id
        // fails there with an AssertionError. The first two providers go through dagger.internal.SingleCheck.provider and the
        // third through dagger.internal.DoubleCheck.provider, so changing an id also changes which wrapper serves that
        // object.
        registerFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(appComponent, scopedComponent, this, 0));
        profileFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(appComponent, scopedComponent, this, 1));
        trackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, scopedComponent, this, 2));
    }

    /**
     * Most screens get the same pair of values, the app-wide router and appUiState,
     * fetched at injection time.
     */
    @Override
    public final void inject(DebugActivity activity) {
        // These get() calls run once per injection, so the activity keeps the instance it received
        // then rather than the provider itself.
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectSelectableSearchActivity(SelectableSearchActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectAnnouncementActivity(AnnouncementActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectSortActivity(SortActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectTeamCertificationActivity(TeamCertificationActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectComponent(ModalActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectSearchUserActivity(SearchUserActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(StatusActivity activity) {
        // StatusActivity receives only router; appUiState is not assigned here.
        activity.router = appComponent.router.get();
    }

    @Override
    public final void inject(RegisterActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // The registration repository comes from scopedComponent, while every other field in this
        // method comes from appComponent.
        activity.registerRepository = scopedComponent.repositoryProvider.get();
        activity.sessionRepository = appComponent.sessionRepository.get();

        // The raw Provider local drops the generic type, and get() then returns a plain Object;
        // the cast back to the factory type is checked at run time, so if registerFactory produced
        // any other type this line would throw ClassCastException.
        dagger.internal.Provider mapProviderFactory = registerFactory;
        activity.viewModelFactory = (RegisterEmailPhoneFormViewModel.ViewModelFactory) (Object) mapProviderFactory.get();

        // accountDataSource and sessionRepository are handed to RegisterActivity alone among the
        // screens injected here.
        activity.accountDataSource = appComponent.accountDataSource.get();
    }

    @Override
    public final ComponentPair getViewModelComponentBuilder() {
        // Builds a fresh ComponentPair on every call; nothing is cached, so each caller gets its
        // own pair over the same two parents.
        return new ComponentPair(appComponent, scopedComponent);
    }

    @Override
    public final FragmentBuilder fragmentComponentBuilder() {
        // Returns a new builder per call, carrying both parents and this component through self.
        return new FragmentBuilder(appComponent, scopedComponent, self);
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys on each invocation, which rebuilds the whole name map, then hands
        // it with a new ComponentPair to Hilt's InternalFactoryFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final void inject(TeamSettingsProfessionalInformationDirectoryActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // profileFactory is SingleCheck-cached, so repeat injections reuse one
        // ProfessionViewModelFactory, while that factory still reads its repositories afresh each
        // time create runs.
        activity.professionViewModelFactory = profileFactory.get();
    }

    @Override
    public final void onLocationReady(LocationActivity activity) {
        // Despite the callback-style method name, this only assigns router and appUiState to
        // LocationActivity.
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void onDocumentReady(DocumentActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // resourceHelper is the one extra field here, also given to PdfViewerActivity and
        // ImageViewerActivity.
        activity.resourceHelper = appComponent.resourceHelper.get();
    }

    @Override
    public final void inject(SharedFilesPrilaTorActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(PdfViewerActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        activity.resourceHelper = appComponent.resourceHelper.get();
    }

    @Override
    public final void injectSearchHomeActivity(SearchHomeActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(ShareActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectActivity(LongMessageActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    /**
     * One of three injectActivity overloads; the compiler picks by the argument's static type at
     * the call, so an activity passed as BaseActivity takes this overload and gets only router.
     */
    @Override
    public final void injectActivity(BaseActivity baseActivity) {
        baseActivity.router = appComponent.router.get();
    }

    @Override
    public final void injectSnoozeActivity(SnoozeActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void openFenneTix(FenneTixActivity activity) {
        // Named openFenneTix but, like the other screens, it only assigns router and appUiState.
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(ShareIntentFilterActivity activity) {
        // ShareIntentFilterActivity receives neither router nor appUiState; its settings field is
        // filled from shareRepository.
        activity.settings = appComponent.shareRepository.get();
    }

    @Override
    public final void injectHelpActivity(HelpActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // environmentProvider is also given to AboutActivity further down.
        activity.environmentProvider = appComponent.environmentProvider.get();
    }

    @Override
    public final void inject(MainActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // appModalManager is set for MainActivity alone among the screens injected here.
        activity.appModalManager = appComponent.appModalManager.get();
        PdlbEventBus eventBus = appComponent.eventBus.get();
    }

    @Override
    public final void present(ImageViewerActivity activity) {
        // Named present but only assigns fields, the same three as the document and PDF viewers:
        // router, appUiState and resourceHelper.
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        activity.resourceHelper = appComponent.resourceHelper.get();
    }

    /**
     * Each key is a class name written as a literal string, so renaming a class leaves its entry
     * here unchanged. Every entry maps to true. Keys still in their short form (such as "zg.b0")
     * stand for view models that are written nowhere yet or could not be told apart.
     */
    @Override
    public final java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        // 201 is exactly the number of entries added below. Keep the builder size and the list in
        // step when keys are added or removed.
        dagger.internal.MapBuilder<String, Boolean> builder = dagger.internal.MapBuilder.newMapBuilder(201);
        // Keys must be full binary class names exactly as Class.getName() returns them; a typo or
        // a stale package name leaves that view model with no entry.
        builder.put("app.ui2.MainViewModel", true);
        builder.put("about.AboutViewModel", true);
        builder.put("accountdevice.AccountDevicesViewModel", true);
        builder.put("fr.syvator.app.ui.account.AccountViewModel", true);
        builder.put("fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel", true);
        builder.put("fr.syvator.app.ui.account.information.AccountInformationViewModel", true);
        builder.put("app.ui.account.AccountInterfaceViewModel", true);
        builder.put("app.account.team.AccountTeamViewModel", true);
        builder.put("app.team.directory.DeepLinkHandler", true);
        builder.put("fr.syvator.app.ui.announcement.AnnouncementViewModel", true);
        builder.put("eh.x", true);
        builder.put("eh.d0", true);
        builder.put("fr.syvator.app.ui.auth.AuthSyncViewModel", true);
        builder.put("fr.syvator.app.ui.auth.AuthViewModel", true);
        builder.put("app.help.BugReportViewModel", true);
        builder.put("app.help.BugReportViewModelDependencies", true);
        builder.put("fr.syvator.app.ui.search.SearchViewModel", true);
        builder.put("app.chat.ChatArgsViewModel", true);
        builder.put("app.ui.patient.PatientsGenericHomeViewModel", true);
        builder.put("app.braterel.BrateRelViewModel", true);
        builder.put("prilator.PrilaTorViewModel", true);
        builder.put("app.ui.actions.CareTeamViewModel", true);
        builder.put("app.search.viewmodel.ChanHomeSearchViewModel", true);
        builder.put("fr.syvator.app.ui.chan.ChanJoinViewModel", true);
        builder.put("app.chatmember.ChanMemberSettingsAddViewModel", true);
        builder.put("app.chatmember.ChanMemberSettingsEditViewModel", true);
        builder.put("fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel", true);
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel", true);
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleHomeViewModel", true);
        builder.put("fr.syvator.app.ui.chan.module.ChanModuleViewModel", true);
        builder.put("fr.syvator.app.ui.chat.ChatViewModel2", true);
        builder.put("fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel", true);
        builder.put("fr.syvator.app.ui.chat.j", true);
        builder.put("fr.syvator.app.ui.chat.details.ChatDetailsViewModel", true);
        builder.put("fr.syvator.app.ui.chat.loader.ChatLoaderViewModel", true);
        builder.put("fr.syvator.app.ui.chat.ChatMessageReminderViewModel", true);
        builder.put("fr.syvator.app.ui.chat.n0", true);
        builder.put("app.search.viewmodel.ChatMessageSearchViewModel", true);
        builder.put("fr.syvator.app.ui.chat.noright.NoRightViewModel", true);
        builder.put("fr.syvator.app.ui.chat.search.ChatSearchMessageViewModel", true);
        builder.put("fr.syvator.app.ui.contact.ContactAddViewModel", true);
        builder.put("fr.syvator.app.ui.contact.ContactHomeViewModel", true);
        builder.put("fr.syvator.app.ui.invitations.ContactSelectionViewModel", true);
        builder.put("fr.syvator.app.ui.contact.ContactSyncViewModel", true);
        builder.put("app.contact.ContactViewModel", true);
        builder.put("ai.p", true);
        builder.put("fr.syvator.app.ui.media.documents.DocumentViewModel", true);
        builder.put("app.dorvotor.DorvoTorViewModel", true);
        builder.put("app.exchange2.ExchangeCreateViewModel", true);
        // The push double-authentication screen's view model (no short entry sorts here: its original name differs).
        builder.put("app.ui.auth.DoubleAuthPnViewModel", true);
        builder.put("fr.syvator.app.ui.chat.details.EditChanInfoViewModel", true);
        builder.put("fr.syvator.app.ui.exchange.chat.g", true);
        builder.put("ki.g", true);
        builder.put("ji.l", true);
        builder.put("ij.b", true);
        builder.put("ki.q", true);
        builder.put("li.d", true);
        builder.put("mi.b0", true);
        builder.put("fr.syvator.app.ui.invitations.n", true);
        builder.put("fr.syvator.app.ui.invitations.w", true);
        builder.put("fr.syvator.app.ui.invitations.x1", true);
        builder.put("di.e", true);
        builder.put("fh.m2", true);
        builder.put("fr.syvator.app.ui.chat.longmessage.LongMessageViewModel", true);
        builder.put("xg.c0", true);
        builder.put("pi.i", true);
        builder.put("ei.r", true);
        builder.put("fr.syvator.app.ui.directory.membersteam.o", true);
        builder.put("kh.ib", true);
        builder.put("mf.q", true);
        builder.put("ui.l0", true);
        builder.put("ui.n0", true);
        builder.put("fr.syvator.app.ui.chan.fennetix.FenneTixViewModel", true);
        // The Login and two Ncbi view models are keyed among the short entries below (which ones is not told apart), so
        // they are named here as well.
        builder.put("app.ui.auth.LoginViewModel", true);
        builder.put("app.ncbi.NcbiSearchDetailsViewModel", true);
        builder.put("app.ncbi.NcbiViewModel", true);
        // The pain-care (MineDex) view models: their short entries (minedex.j/s/w0) are not told apart.
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel", true);
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2", true);
        builder.put("fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel", true);
        // SearchUserActivity's view model (viewModels()); which short search.* entry it is is not told apart.
        builder.put("fr.syvator.app.ui.search.SearchUserViewModel", true);
        // View models that screens create through this factory (viewModels()/hiltViewModel()) and whose short entry
        // below is not told apart: named here too.
        builder.put("app.ui.attachment.AttachmentViewModel", true);
        builder.put("app.ui.screens.EnvironmentViewModel", true);
        builder.put("fr.syvator.app.ui.invitations.InvitationViewModel", true);
        builder.put("app.chat.MessageViewModel", true);
        builder.put("app.minedex.MineDexAddPatientPickDoctorViewModel", true);
        builder.put("app.snooze2.NotificationSettingsViewModel", true);
        builder.put("fr.syvator.app.ui.invitations.PrilaTorViewModel", true);
        builder.put("fr.syvator.app.ui.search.ProfessionFilterViewModel", true);
        builder.put("fr.syvator.app.ui.register.RegisterFormViewModel", true);
        builder.put("fr.syvator.app.ui.register.RegisterInvitationLoaderViewModel", true);
        builder.put("fr.syvator.app.ui.register.RegisterPublicTeamsViewModel", true);
        // Listed here although RegisterActivity receives its factory directly through
        // registerFactory rather than through this map.
        builder.put("fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel", true);
        builder.put("fr.syvator.app.ui.search.SearchMessageViewModel", true);
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel", true);
        builder.put("app.team.certification.TeamCertificationViewModel", true);
        builder.put("app.teamsettings2.TeamSettingsInformationViewModel", true);
        builder.put("app.exchange2.TeamShareViewModel", true);
        builder.put("app.chan.form.TeamViewModel", true);
        builder.put("app.ui.attachment.ChatViewModel", true);
        builder.put("fr.syvator.app.ui.directory.newentity.NewEntityViewModel", true);
        builder.put("vh.n", true);
        builder.put("qh.g", true);
        builder.put("ph.h", true);
        builder.put("rh.n", true);
        builder.put("sh.i", true);
        builder.put("ph.c1", true);
        builder.put("fr.syvator.app.ui.onboarding.OnBoardingViewModel", true);
        builder.put("fr.syvator.app.ui.chat.module.minedex.j", true);
        builder.put("th.a0", true);
        builder.put("fr.syvator.app.ui.chat.module.minedex.s", true);
        builder.put("app.prescription.filter.MineDexHomeFiltersViewModel", true);
        builder.put("app.prescription.filter.ExchangeFilterState", true);
        builder.put("app.ui.search.SearchListViewModel", true);
        builder.put("app.minedex.MineDexHomeViewModel", true);
        builder.put("fr.syvator.app.ui.directory.membersteam.MembersTeamViewModel", true);
        builder.put("pelbevan.ui.ChanModuleGroupViewModel", true);
        builder.put("fr.syvator.app.ui.exchange.chat.ExchangeChatViewModel", true);
        builder.put("app.exchange.ExchangeDetailsViewModel", true);
        builder.put("app.chat.pelbevan.PelbeVanActionEvaluationViewModel", true);
        builder.put("app.pelbevan.ui.PelbeVanActionValidationViewModel", true);
        builder.put("app.pelbevan.planning.PelbeVanPlanningViewModel", true);
        builder.put("pelbevan.ui.PelbeVanSummaryViewModel", true);
        builder.put("app.sidebar.CloseChatViewModel", true);
        builder.put("app.sidebar.SideBarViewModel", true);
        builder.put("app.team.directory.ProfessionalInformationViewModel", true);
        builder.put("fr.syvator.app.ui.chat.module.minedex.w0", true);
        builder.put("th.j1", true);
        builder.put("fr.syvator.app.ui.patient.PatientDetailsFormViewModel", true);
        builder.put("fr.syvator.app.ui.patient.PatientDetailsViewModel", true);
        builder.put("fr.syvator.app.ui.patient.PatientNewObservationViewModel", true);
        builder.put("patient.survey.PatientSurveyAddSurveyFormViewModel", true);
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel", true);
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel", true);
        builder.put("fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel", true);
        builder.put("patient.survey.PatientSurveyTypeBottomSheetViewModel", true);
        builder.put("patient.survey.PatientSurveyViewModel", true);
        builder.put("wi.h1", true);
        builder.put("fr.syvator.app.ui.lock.PinCodeMandatoryViewModel", true);
        builder.put("app.ui.lock.PinCodeModalViewModel", true);
        builder.put("hi.j", true);
        builder.put("fr.syvator.app.ui.chat.poll.PollStateViewModel", true);
        builder.put("poll.NewPollViewModel", true);
        builder.put("app.prescription.filter.PrescriptionHomeFiltersViewModel", true);
        builder.put("app.prescription.home.PrescriptionHomeViewModel", true);
        builder.put("app.prescription.filter.PrescriptionModelFiltersViewModel", true);
        builder.put("app.prescription.filter.PrescriptionPackFiltersViewModel", true);
        builder.put("fr.syvator.app.ui.prescription.main.PrescriptionViewModel", true);
        builder.put("fr.syvator.app.ui.chat.g1", true);
        builder.put("fr.syvator.app.ui.register.RegisterConnectedViewModel", true);
        builder.put("fj.k0", true);
        builder.put("fr.syvator.app.ui.register.c0", true);
        builder.put("fr.syvator.app.ui.register.d0", true);
        builder.put("fj.s1", true);
        builder.put("fr.syvator.app.ui.register.e0", true);
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormViewModel", true);
        builder.put("app.prescription.documents.RxSelDocsDocumentTabViewModel", true);
        builder.put("app.prescription.documents.RxSelDocsModelTabViewModel", true);
        builder.put("app.prescription.documents.RxSelDocsPackTabViewModel", true);
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel", true);
        builder.put("fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetViewModel", true);
        builder.put("fr.syvator.app.ui.search.j0", true);
        builder.put("fr.syvator.app.ui.search.l0", true);
        builder.put("fr.syvator.app.ui.search.q0", true);
        builder.put("fr.syvator.app.ui.search.a1", true);
        builder.put("fr.syvator.app.ui.share.w", true);
        builder.put("fr.syvator.app.ui.share.ShareViewModel", true);
        builder.put("fr.syvator.app.ui.share.ShareChatSelectViewModel", true);
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel", true);
        builder.put("fr.syvator.app.ui.sharedfiles.l0", true);
        builder.put("app.ui.sharedfiles.SharedFilesInvitationViewModel", true);
        builder.put("fr.syvator.app.ui.sharedfiles.SharedFilesViewModel", true);
        builder.put("mj.u1", true);
        builder.put("mj.z1", true);
        builder.put("hj.y1", true);
        builder.put("nj.s", true);
        builder.put("fr.syvator.app.ui.directory.SpecificTeamHomeViewModel", true);
        builder.put("directory.NewChanViewModel", true);
        builder.put("mf.r", true);
        builder.put("fr.syvator.app.ui.StatusViewModel", true);
        builder.put("pj.p", true);
        builder.put("qj.e", true);
        builder.put("fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel", true);
        builder.put("fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormViewModel", true);
        builder.put("team.ums.TeamSettingsMedicalShareViewModel", true);
        builder.put("sj.y", true);
        builder.put("app.snooze.SnoozeViewModel", true);
        builder.put("fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel", true);
        builder.put("tj.g2", true);
        builder.put("tj.j2", true);
        builder.put("fr.syvator.app.ui.team.TeamSettingsViewModel", true);
        builder.put("fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel", true);
        builder.put("fr.syvator.app.ui.lock.UnlockSessionViewModel", true);
        builder.put("app.prescription.filter.UserHomeFiltersViewModel", true);
        builder.put("fr.syvator.app.ui.chat.userlist.UserListViewModel", true);
        builder.put("app.ui.usermedicalshare.UserMedicalShareViewModel", true);
        builder.put("fr.syvator.app.ui.vidal.VidalHomeViewModel", true);
        builder.put("fr.syvator.app.ui.vidal.VidalIndicationSublistViewModel", true);
        builder.put("fr.syvator.app.ui.vidal.VidalIndicationViewModel", true);
        builder.put("fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel", true);
        builder.put("fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsViewModel", true);
        builder.put("app.conference.VideoConferencingHomeViewModel", true);
        builder.put("fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyViewModel", true);
        builder.put("fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel", true);
        builder.put("hi.o", true);
        builder.put("app.forms2.RegisterPrescriberViewModel", true);
        builder.put("app.invitations.InvitationBottomSheetViewModel", true);
        // build() returns the collected name-to-true entries as a map keyed by strings; a key put
        // twice would keep one entry.
        java.util.Map<String, Boolean> keys = builder.build();
        // LazyClassKeyMap lets Hilt look entries up by Class while the map holds only name
        // strings, so none of the listed classes has to be loaded to build it; a lookup for a
        // class whose name is absent finds no entry.
        return dagger.internal.LazyClassKeyMap.of(keys);
    }

    @Override
    public final void injectDrugActivity(VidalDrugActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectContactActivity(InvitationContactActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    /**
     * Another injectActivity overload, chosen by the compiler only when the argument's static type
     * is PinCodeMandatoryActivity.
     */
    @Override
    public final void injectActivity(PinCodeMandatoryActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(OnBoardingActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
        // firebaseMessagingPlugin is assigned to OnBoardingActivity alone.
        activity.firebaseMessagingPlugin = appComponent.firebaseMessagingPlugin.get();
    }

    @Override
    public final void inject(NcbiActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(DoubleAuthPnActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(ContactSyncActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void inject(ChanModuleActivity activity) {
        activity.router = appComponent.router.get();
        activity.appUiState = appComponent.appUiState.get();
    }

    @Override
    public final void injectAboutActivity(AboutActivity activity) {
        // AboutActivity receives neither router nor appUiState; the cookie store goes into the
        // field named cookieSharedPreferencesHelper.
        activity.cookieSharedPreferencesHelper = appComponent.cookieStore.get();
        activity.environmentProvider = appComponent.environmentProvider.get();
        activity.sharedPreferencesHelper = appComponent.sharedPreferencesHelper.get();
    }

    /**
     * Keeps the component, both parents and an id, so that the object built in get() can draw on
     * them when it is finally needed rather than at construction.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final AppComponent2 appComponent;
        public final AppComponent scopedComponent;
        public final ActivityComponent componentImpl;
        /**
         * 0 builds the registration form factory, 1 the profession factory, 2 the
         * AttachmentOpener.
         */
        public final int providerId;

        /**
         * Stores the references only; nothing is resolved until get() runs.
         */
        public SwitchingProvider(AppComponent2 appComponent, AppComponent scopedComponent, ActivityComponent componentImpl, int providerId) {
            this.appComponent = appComponent;
            this.scopedComponent = scopedComponent;
            this.componentImpl = componentImpl;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // Id 0 is handled last: for id 1 the outer test passes, the inner test fails and the
            // else branch returns; other ids reach the id 2 check or the AssertionError, so only
            // id 0 falls through to the final block.
            int providerId = this.providerId;
            if (providerId != 0) {
                if (providerId != 1) {
                    if (providerId == 2) {
                        // A new AttachmentOpener per call; the DoubleCheck around trackerProvider
                        // is what makes it one per component. The unchecked (T) cast relies on the
                        // caller having declared AttachmentOpener for id 2.
                        T instance = (T) new AttachmentOpener((androidx.appcompat.app.AppCompatActivity) componentImpl.holder);

                        return instance;
                    }
                    throw new AssertionError(this.providerId);
                } else {
                    // The factory holds no state of its own; every create call builds a new
                    // ProfessionViewModel and fetches each dependency from its provider at that
                    // moment.
                    T instance = (T) new ProfessionViewModel.ProfessionViewModelFactory() {
                        @Override
                        public final ProfessionViewModel create(SavedStateHandle handle, String session) {
                            // SwitchingProvider.this.appComponent and the bare appComponent name
                            // the same field; fragmentProvider comes from scopedComponent, and
                            // handle and session are passed through unchanged as the last two
                            // arguments.
                            return new ProfessionViewModel(SwitchingProvider.this.appComponent.teamRepository.get(), SwitchingProvider.this.appComponent.balancerRepository.get(), SwitchingProvider.this.appComponent.professionStoreProvider.get(), scopedComponent.fragmentProvider.get(), appComponent.professionStore.get(), appComponent.userRepository.get(), handle, session);
                        }
                    };

                    return instance;
                }
            }

            // Reached only for id 0; like the profession factory, it defers every provider read to
            // create4.
            T instance = (T) new RegisterEmailPhoneFormViewModel.ViewModelFactory() {
                @Override
                public final RegisterEmailPhoneFormViewModel create4(SavedStateHandle handle, String sessionId, String sessoion) {
                    // Arguments follow the constructor's order: shared preferences, balancer and
                    // external SSO repositories from appComponent, the registration repository
                    // from scopedComponent, then handle, sessionId and sessoion unchanged.
                    return new RegisterEmailPhoneFormViewModel(appComponent.sharedPreferencesHelper.get(), appComponent.balancerRepository.get(), appComponent.externalSsoRepository.get(), scopedComponent.repositoryProvider.get(), handle, sessionId, sessoion);
                }
            };
            return instance;
        }
    }
}
