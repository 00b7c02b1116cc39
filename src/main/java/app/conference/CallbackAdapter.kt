/*
 * Implements a zero-argument function object that picks one of several UI actions by the integer
 * key and reads its inputs from first and second, casting them to the types that branch expects.
 * Depending on the key, it opens video conference details, launches the sort screen for
 * prescription packs, passes a channel slug or a contact to a callback, builds a UserApi, resets a
 * text field state, or shares a drug. A wrong input type throws ClassCastException.
 * VideoConferenceItemRenderer uses key 0 as a row click handler.
 */
package app.conference

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.api.UserApi
import app.di.RetrofitProvider
import app.flow.getNavigationController
import app.prescription.documents.RxSelDocsPackTabState
import app.share.ResolvedShareDataWrapper
import androidx.activity.compose.ManagedActivityResultLauncher
import app.ui.search.ListItem
import app.ui.search.SortActivityPayload
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import fr.syvator.app.ui.vidal.VidalDrugActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import androidx.compose.ui.text.input.TextFieldValue
import timber.log.Timber

/** Callback without arguments whose behaviour is selected by [key]. */
class CallbackAdapter(
    val key: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Keys 0 to 5 have their own branches, and every other key falls to the contact branch. Only
     * key 3 returns something other than Unit.
     */
    override fun invoke(): Any? {
        when (key) {
            0 -> { // opens the details of a video conference
                val fragment  = first as VideoConferencingHomeFragment
                // Without a navigation controller the call ends here with Unit and nothing is
                // navigated.
                val nav       = fragment.getNavigationController() ?: return Unit
                val item      = second as ListItem.VideoConferenceItem
                val args = fragment.navArgs
                val teamSlug = args.team
                val id = item.source.slug
                // The details destination gets the team slug from the fragment's nav args and the
                // conference slug from the clicked item.
                val bundle = Bundle().apply {
                    putString("team", teamSlug)
                    putString("id", id)
                }
                nav.navigate(R.id.video_conferencing_home_to_details, bundle, null)
            }
            1 -> { // emits the current sort of the prescription pack list
                // The sort name is read from the state's current value when the callback runs, so
                // each launch carries the latest sort.
                val tabSt = second as MutableState<RxSelDocsPackTabState>
                val payload = SortActivityPayload(
                    SearchListIdentifier.PrescriptionPack, tabSt.value.request.sort.name)
                // Generic type arguments are not checked at runtime, so this cast checks only that
                // first is a ManagedActivityResultLauncher.
                val sink  = first as ManagedActivityResultLauncher<SortActivityPayload, *>
                sink.launch(payload)
            }
            2 -> { // passes the channel slug to the callback
                // The lambda gets only the slug string, not the Chan itself.
                val id    = (second as Chan).slug
                val block = first as (String) -> Unit
                block(id)
            }
            3 -> { // creates the user API
                val provider = first as RetrofitProvider
                val httpUrl = second as HttpUrl
                // UserHomeSortType.Adapter is added to the provider's builder before that builder
                // is passed to createRetrofit.
                val moshiBuilder = provider.builder
                moshiBuilder.add(UserHomeSortType.Adapter)
                return provider.createRetrofit(httpUrl, moshiBuilder).create(UserApi::class.java)
            }
            4 -> { // resets the state and notifies the listener
                // The state and the listener each get their own TextFieldValue built with the same
                // arguments. A null listener is skipped.
                val reset = TextFieldValue()
                (first as MutableState<TextFieldValue?>).value = reset
                (second as ((TextFieldValue) -> Unit)?)?.invoke(TextFieldValue())
            }
            5 -> { // shares the drug given by the intent extras
                val activity = first as VidalDrugActivity
                val category = activity.getIntent().getStringExtra("category")
                // The default of -1 marks a missing id, and takeIf turns it into null, so an id
                // extra that really is -1 is handled like a missing one.
                val id = activity.getIntent().getIntExtra("id", -1).takeIf { it != -1 }

                // Both extras are required. For example, a category extra with no id extra leaves
                // id null, so a warning is logged and nothing is launched.
                val result = if (category != null && id != null) {
                    val data = buildJsonObject {
                        put("category", category)
                        put("id", id)
                    }
                    // Title and description are read without a default and stay null when those
                    // extras are absent.
                    val extraData = IMessage.Extra(
                        null,
                        activity.getIntent().getStringExtra("title"),
                        activity.getIntent().getStringExtra("description"),
                        IExtra.Type.DRUG,
                        data.toString()
                    )
                    // The share payload pairs a fixed identifier string with the drug extra, whose
                    // data is the JSON object holding category and id.
                    ResolvedShareDataWrapper(
                        "__app_modal_intent_id",
                        ResolvedShareData.ExtraData(extraData)
                    )
                } else {
                    Timber.w("Invalid share data - category: %s, id: %s", category, id)
                    null
                }
                // The share launcher runs only when both extras were present.
                result?.let { (second as ManagedActivityResultLauncher<ResolvedShareDataWrapper, *>).launch(it) }
            }
            else -> { // passes the contact to the callback
                (first as (AggregatedContact) -> Unit).invoke(second as AggregatedContact)
            }
        }
        // Every branch except key 3 ends here.
        return Unit
    }
}
