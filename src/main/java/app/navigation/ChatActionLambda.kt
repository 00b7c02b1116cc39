/*
 * Packs four zero-argument callbacks into one function class: kind picks the branch, and first and
 * second carry the objects that branch casts back to the types it needs, so a wrong pairing throws
 * ClassCastException. Kind 0 opens a chat, kind 1 builds a MessageApi client, kind 2 forwards a
 * channel chosen in a form, and any other kind returns an edited score to the activity's caller.
 * Only kind 1 returns something other than Unit.
 */
package app.navigation

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.api.MessageApi
import androidx.compose.foundation.text.input.TextFieldState
import app.di.RetrofitProvider
import app.json.ExtraJsonAdapter
import app.nav.destinations.NavHelper
import app.ui.form2.ResultValue
import app.ui.form2.ValueField
import app.ui.search.SearchResultItem
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.ui.chat.ChatScreenState
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.invitations.ChanClickedEmitter
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.survey.PatientSurveyEditScoreActivity
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

/** Several parameterless actions sharing one class; [kind] selects the action to run. */
class ChatActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ChatNavigation.open(
                    NavHelper.navControllerOf(first as ExchangeChatFragment),
                    (second as ChatScreenState).chatKey
                )
                Unit
            }
            1 -> {
                val provider = first as RetrofitProvider
                val httpUrl = second as HttpUrl
                // The base Moshi from the provider is copied with newBuilder and extended with
                // adapters for search filters, sort and message extras. The filter and extra
                // adapters receive the base instance, not the extended one.
                val moshi = provider.builder.build()
                val builder = moshi.newBuilder()
                builder.add(ChatMessageSearchFilter::class.java, ChatMessageSearchFilter.Adapter(moshi))
                builder.add(ChatMessageSearchSort.Adapter)
                builder.add(IMessage.Extra::class.java, ExtraJsonAdapter(moshi).nullSafe())
                provider.createRetrofit(httpUrl, builder).create(MessageApi::class.java) as MessageApi
            }
            2 -> {
                val viewModel = first as PrilaTorViewModel
                val form = viewModel.form
                // second must be the field tag. A missing form, a field that is not a ValueField,
                // or a null value or data ends the branch with nothing launched.
                val field = if (form != null) {
                    form.getFieldByTag(second as String) as? ValueField<*>
                } else {
                    null
                }
                if (field != null) {
                    val value = field.value
                    if (value != null) {
                        val entry = value.data as ResultValue.ChanValue?
                        if (entry != null) {
                            viewModel.viewModelScope.launch(block = ChanClickedEmitter(viewModel, entry))
                        }
                    }
                }
                Unit
            }
            else -> {
                // putExtra returns the activity's own launch intent, so the result carries any
                // extras it was started with plus "score".
                val score = (second as TextFieldState).text.toString()
                val activity = first as PatientSurveyEditScoreActivity
                activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("score", score))
                activity.finish()
                Unit
            }
        }
    }
}
