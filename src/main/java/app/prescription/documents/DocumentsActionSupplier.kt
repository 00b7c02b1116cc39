/*
 * Acts as a no-argument supplier with four behaviors chosen by branch. Branch 0 launches the
 * filter activity with the pack tab's current filters, branch 1 builds a TrackApi, branch 2 marks
 * a save and starts the download, and any other branch applies the function in holder to a
 * ModelItem. Only branch 1 returns a real value; the others return Unit.
 */
package app.prescription.documents

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.api.TrackApi
import app.di.RetrofitProvider as ApiProvider
import app.prescription.documents.RxSelDocsModelTabState.ModelItem
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import okhttp3.HttpUrl

class DocumentsActionSupplier(
    @JvmField val branch: Int,
    @JvmField val holder: Any?,
    @JvmField val state: Any?,
) : () -> Any? {

    /**
     * This constructor fixes the branch at 2 and swaps the argument order, so the activity becomes
     * holder and the state becomes state.
     */
    constructor(
        state: MutableState<DocumentAction?>,
        activity: DocumentActivity,
    ) : this(2, activity, state)

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val extra = SearchListIdentifier.PrescriptionPack
                // The filters are read from the pack tab state at launch time, not when the
                // supplier is created.
                val documentState = ((state as MutableState<*>).value as RxSelDocsPackTabState)
                val payload = FilterActivityPayload(extra, documentState.request.filters)
                (holder as ManagedActivityResultLauncher<Any?, *>).launch(payload)
                return Unit
            }
            1 -> {
                // Retrofit is created for the given base URL, and the TrackApi implementation it
                // builds is the return value.
                return (holder as ApiProvider).createRetrofit(state as HttpUrl).create(TrackApi::class.java)
            }
            2 -> {
                val mutableState = state as MutableState<DocumentAction?>
                val saveAction = DocumentAction.Save
                // The state is set to Save before downloadAttachment runs, so the action is
                // already visible when the download begins.
                mutableState.value = saveAction
                (holder as DocumentActivity).downloadAttachment()
                return Unit
            }
            else -> {
                (holder as (ModelItem) -> Any?).invoke(state as ModelItem)
                return Unit
            }
        }
    }
}
