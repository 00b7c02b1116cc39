/*
 * Packs three unrelated actions into one no-argument function object picked by kind, with both
 * arguments stored untyped and cast back inside invoke. Kind 0 passes a document tab to the
 * fragment's prescription view model through setError. Kind 1 builds a SharedFilesApi client for a
 * base URL. Every other kind sets the action state to Share and then calls shareOrOpen on the
 * activity.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableState
import app.api.SharedFilesApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel
import okhttp3.HttpUrl
import prescription.DocumentTabItem

class ActionLambda(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any,
) : () -> Any {
    /**
     * The two arguments must match the kind. A mismatched pair only fails with ClassCastException
     * when invoke runs, not when the object is built.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = firstArg as PrescriptionSelectDocumentsFragment
            fragment.prescriptionViewModel
                .setError((secondArg as DocumentTabItem).tab)
            Unit
        }

        1 -> {
            val factory = firstArg as RetrofitProvider
            val httpUrl = secondArg as HttpUrl
            with(factory) {
                // Works on a new builder taken from the built Moshi instance, so adding the sort
                // type adapter leaves the provider's builder unchanged.
                val builder = this.builder.build().newBuilder()
                builder.add(SharedFilesSortType.Adapter)
                // The created SharedFilesApi is the value this branch returns, while the other
                // branches return Unit.
                createRetrofit(httpUrl, builder).create(SharedFilesApi::class.java)
            }
        }

        else -> {
            val actionState = firstArg as MutableState<DocumentAction>
            actionState.value = DocumentAction.Share
            DocumentActivity.shareOrOpen(secondArg as DocumentActivity, true)
            Unit
        }
    }
}
