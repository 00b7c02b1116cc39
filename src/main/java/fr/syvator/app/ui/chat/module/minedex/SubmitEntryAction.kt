/*
 * Builds a JSON body from a string map, adding an ephemeral token when one is required, and posts
 * it through the view model's repository to create a survey. The form, channel and directory slugs
 * come from the view model's entry info. An error message only clears the loading flag, while
 * returned data sends a navigation event to the entry's patient.
 */
package fr.syvator.app.ui.chat.module.minedex

import kotlinx.coroutines.CoroutineScope
import network.jsonMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import results.data
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel as MineDexAddEntryViewModel

class SubmitEntryAction(
    private val requireToken: Boolean,
    private val viewModel: MineDexAddEntryViewModel,
    private val payload: LinkedHashMap<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ephemeral token is fetched once and reused for later submissions
        var token = viewModel.getToken()
        // A token is fetched and stored only when one is required and none is stored yet. If
        // fetchToken returns null, the body is sent without a token.
        if (requireToken && viewModel.getToken() == null) {
            token = viewModel.fetchToken()
            viewModel.setToken(token)
        }
        if (requireToken && token != null) {
            // This writes into the map given to the constructor, so the caller's map still holds
            // the token key afterwards.
            payload["ephemeralToken"] = token
        }
        val jsonBody = JSONObject(payload as Map<*, *>).toString()
        val createRequest = jsonBody.toRequestBody(jsonMediaType)
        val response =
            viewModel.repository.createSurvey(
                formSlug = viewModel.getEntryInfo().slug,
                channelSlug = viewModel.getEntryInfo().chanSlug,
                directorySlug = viewModel.getEntryInfo().patientSlug,
                body = createRequest,
            )
        val errorMessage = response.errorMessage
        if (errorMessage != null) {
            viewModel.setLoading(false)
        }
        // Navigation happens only when data comes back, even if an error message was also set.
        response.data?.let {
            viewModel.eventChannel.send(MineDexAddEvent.NavigateToPatient(viewModel.getEntryInfo().patientSlug))
        }
    }
}
