/*
 * Loads one Vidal drug for the team, id and category given in the navigation arguments, and
 * exposes it as a VidalDrugUiState flow. A page counter keys the fetch, so RetryLoad bumps the
 * counter to fetch again. The response's documents become an ordered list for the screen.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import app.repository.MedicalEncyclopediaRepository
import app.navigation2.Router
import app.ui2.EventDispatcher
import app.result.PlResult
import app.conference.collectStateOnce
import fr.syvator.app.domain.entities.search.VidalDrugResponse
import fr.syvator.app.ui.vidal.VidalDrugUiState.Document
import fr.syvator.app.ui.vidal.VidalDrugUiState.DocumentType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class VidalIndicationViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MedicalEncyclopediaRepository,
    private val router: Router,
    sharedPreferencesHelper: SharedPreferencesHelper,
) : ViewModel(), EventDispatcher<VidalUiEvent> {

    /**
     * get returns null both for a missing key and for a stored null, and either case makes
     * construction throw IllegalStateException; the same holds for idArg and categoryArg.
     */
    private val teamArg = savedStateHandle
        .get<String>("team")
        ?: throw IllegalStateException("team arg not found")

    private val idArg = savedStateHandle
        .get<Int>("id")
        ?: throw IllegalStateException("id arg not found")

    private val categoryArg = savedStateHandle
        .get<String>("category")
        ?: throw IllegalStateException("category arg not found")

    /**
     * The host under "vidal." is picked from the stored Environment, which is read once when the
     * ViewModel is built.
     */
    val baseUrl = "https://vidal.${
        when (sharedPreferencesHelper.getEnvironment()) {
            Environment.DEV -> "medicapp-dev.example"
            Environment.TESTING -> "medicapp.example"
            Environment.STAGING -> "stg.medicapp.example"
            Environment.PROD -> "tst.medicapp.example"
        }
    }"

    // Incremented to trigger a new load of the drug
    private val page = mutableIntStateOf(0)

    val uiStateFlow: StateFlow<VidalDrugUiState> = collectStateOnce {
        // The previous response stays as the value while a retry's fetch runs, because
        // produceState keeps its state across key changes; isLoading is therefore true only before
        // the first response.
        val response by produceState<PlResult<VidalDrugResponse>?>(null, page.intValue) {
            value = repository.getVidalDrug(teamArg, idArg, categoryArg)
        }

        val groupDatasource = remember(response) {
            // Documents are added in the order DCI, MONO, SMR_ASMR, and null ones are skipped:
            // with dci and smrAsmr set and mono null, the list is [DCI, SMR_ASMR]. No data or no
            // documents gives an empty list.
            response?.data?.documents?.let { documents ->
                buildList {
                    if (documents.dci != null) {
                        add(Document(DocumentType.DCI, documents.dci))
                    }
                    if (documents.mono != null) {
                        add(Document(DocumentType.MONO, documents.mono))
                    }
                    if (documents.smrAsmr != null) {
                        add(Document(DocumentType.SMR_ASMR, documents.smrAsmr))
                    }
                }.toImmutableList()
            } ?: persistentListOf()
        }

        VidalDrugUiState(
            isLoading = response == null,
            error = response?.error,
            drug = response?.data,
            documents = groupDatasource,
        )
    }

    val events = Channel<VidalUiEvent>().receiveAsFlow()

    /**
     * RetryLoad relaunches the fetch by incrementing the produceState key, and Share navigates to
     * the route carried by the event.
     */
    override fun dispatch(event: VidalUiEvent) {
        when (event) {
            VidalUiEvent.RetryLoad -> page.intValue++
            is VidalUiEvent.Share -> router.navigateTo(destination = event.route)
        }
    }
}
