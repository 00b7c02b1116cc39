/*
 * Bundles five UI actions chosen by id, casting the two captured values in each branch. Id 0 opens
 * the conference share sheet, id 1 launches the prescription document filter screen, and ids 2 and
 * 3 forward a chat message or a chat page to a callback. Any other id shares the current NCBI
 * article. Every branch returns Unit, and the NCBI branch does nothing when no details are loaded.
 */
package app.support;

import app.ncbi.NcbiDetailsState;
import app.ncbi.NcbiSearchDetailsViewModel;
import app.prescription.home.PrescriptionHomeUiState;
import app.share.ResolvedShareDataWrapper;
import app.ui.search.FilterActivityPayload;

import fr.syvator.app.domain.entities.IExtra;
import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.VideoConferenceFormatted;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.domain.entities.ncbi.Abstracts;
import fr.syvator.app.domain.entities.ncbi.DetailsInfo;
import fr.syvator.app.domain.entities.ncbi.NcbiDetails;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.details.ChatDetailsPage;
import fr.syvator.app.ui.share.ResolvedShareData;
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment;
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShareActionSupplier implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    public ShareActionSupplier(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The teleconsult flag is the only data the sheet receives; it is read from the
                // conference at invoke time and stored under the isTeleconsult key.
                boolean z = ((VideoConferenceFormatted) this.first).getTeleconsult();
                VideoConferencingDetailsFragment videoConferencingDetailsFragment = (VideoConferencingDetailsFragment) this.second;
                // A new sheet is created on every call, so invoking twice shows two sheets under
                // the same tag.
                VideoConferencingShareBottomSheetFragment videoConferencingShareBottomSheetFragment = new VideoConferencingShareBottomSheetFragment();
                videoConferencingShareBottomSheetFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("isTeleconsult", Boolean.valueOf(z))));
                // The sheet is shown through the details fragment's parent fragment manager, not
                // the details fragment's own child manager.
                videoConferencingShareBottomSheetFragment.show(videoConferencingDetailsFragment.getParentFragmentManager(), "VideoConferencingShareBottomSheetFragment");
                return Unit.INSTANCE;
            case 1:
                androidx.activity.result.ActivityResultLauncher resultSink = (androidx.activity.result.ActivityResultLauncher) this.first;
                PrescriptionHomeUiState.TabState tabState = (PrescriptionHomeUiState.TabState) this.second;
                // Passes the tab request's current filters, so the filter screen opens with the
                // filters already applied.
                resultSink.launch(new FilterActivityPayload(SearchListIdentifier.PrescriptionDocument.INSTANCE, tabState.getRequest().getFilters()));
                return Unit.INSTANCE;
            case 2:
                ((ChatMessageCallbacks) this.first).getOnMessageLongClicked().invoke((ChatMessage) this.second);
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.first).invoke((ChatDetailsPage) this.second);
                return Unit.INSTANCE;
            default:
                // text and payload stay null unless loaded details are found, and payload decides
                // whether anything is launched below.
                String text = null;
                Object payload = null;
                DetailsInfo detailsResult = ((NcbiSearchDetailsViewModel) this.first).getUiState().getValue().getDetailsResult();
                if (detailsResult != null) {
                    NcbiDetails details = detailsResult.getDetails();
                    if (details != null) {
                        String title = details.getTitle();
                        // Only the first abstract is used; an empty abstract list leaves text
                        // null, and the share still goes ahead with the title alone.
                        Abstracts abstracts = kotlin.collections.CollectionsKt.firstOrNull(details.getAbstract());
                        if (abstracts != null) {
                            text = abstracts.getText();
                        }
                        // After a leading null, the extra takes the title, the first abstract's
                        // text, the NCBI type and the article ID; details titled T with no
                        // abstracts give title T and a null text.
                        IMessage.Extra extra = new IMessage.Extra(null, title, text, IExtra.Type.NCBI, details.getId(), null, null);
                        // The payload pairs the fixed __app_modal_intent_id string with the
                        // wrapped extra.
                        payload = new ResolvedShareDataWrapper("__app_modal_intent_id", new ResolvedShareData.ExtraData(extra));
                    }
                }
                // Skipped when the state has no details result or the result holds no details.
                if (payload != null) {
                    ((androidx.activity.compose.ManagedActivityResultLauncher) this.second).launch(payload);
                }
                return Unit.INSTANCE;
        }
    }
}
