package app.di2;

import app.activity.ActivityEntryInjector;
import app.announcement.AnnouncementInjector;
import app.benchmark.BenchmarkInjector;
import app.contact.ContactSyncInjector;
import app.documents.DocumentInjector;
import app.forms2.RegisterActivityInjector;
import app.help.HelpActivityInjector;
import app.hilt.base.ComponentInjector;
import app.hilt.base.ActivityInjector;
import app.invitations.InvitationContactInjector;
import app.longmessage.LongMessageComponent;
import module.ChanModuleInjector;
import app.fennetix.FenneTixNavigator;
import app.onboarding.OnBoardingActivityInjector;
import app.reporter.ReporterInjector;
import app.share.ShareActivityInjector;
import app.share.ShareIntentFilterInjector;
import app.snooze.SnoozeActivityInjector;
import app.team.certification.TeamCertificationInjector;
import app.team.directory.DirectoryActivityInjector;
import app.ui.auth.DoubleAuthCallback;
import app.ui.imageviewer.ImageViewerPresenter;
import app.ui.lock.PinCodeComponent;
import app.ui.nav.LocationComponent;
import app.ui.pdfviewer.PdfViewerInjector;
import app.ui.search.SearchHomeInjector;
import app.ui.search.SearchInjector;
import app.ui.search.SearchResultInjector;
import app.ui.search.SharedPreferencesHelper;
import app.ui.sharedfiles.SharedFilesInvitationInjector;
import app.ui.vidal.VidalDrugActivityEntryPoint;
import app.ui2.DebugActivityInjector;
import app.ui2.MainActivityInjector;
import app.ui2.StatusActivityInjector;

// Base component implementing the injector and entry-point interfaces.
public abstract class AppComponentBase implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, BenchmarkInjector, DebugActivityInjector, MainActivityInjector, StatusActivityInjector, ReporterInjector, AnnouncementInjector, DoubleAuthCallback, ActivityInjector, ComponentInjector, ChanModuleInjector, FenneTixNavigator, LongMessageComponent, ContactSyncInjector, HelpActivityInjector, InvitationContactInjector, PinCodeComponent, DocumentInjector, ImageViewerPresenter, PdfViewerInjector, ActivityEntryInjector, OnBoardingActivityInjector, RegisterActivityInjector, SearchInjector, SharedPreferencesHelper, SearchHomeInjector, SearchResultInjector, ShareActivityInjector, ShareIntentFilterInjector, SharedFilesInvitationInjector, SnoozeActivityInjector, TeamCertificationInjector, LocationComponent, DirectoryActivityInjector, VidalDrugActivityEntryPoint, app.ncbi.ActivityInjector {
}
