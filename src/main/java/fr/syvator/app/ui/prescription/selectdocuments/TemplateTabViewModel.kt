package fr.syvator.app.ui.prescription.selectdocuments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.form.Template
import app.storage.AppResources
import app.storage.SharedPreferencesHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.prescription.documents.DoctorFlow
import app.prescription.RxDoctorProvider
import app.prescription.enqueueSlugs
import app.repository.TeamStoreProvider
import app.repository.UserRepository

class TemplateTabViewModel(
    val team: String,
    private val doctorId: String?,
    val prescriptionRepository: TeamStoreProvider,
    val rxDoctorProvider: RxDoctorProvider,
    val resourceHelper: AppResources,
    val sharedPreferencesHelper: SharedPreferencesHelper,
    val userRepository: UserRepository,
) : ViewModel() {

    interface TemplateTabViewModelFactory {
        fun create(
            organizationId: String,
            doctorId: String?
        ): TemplateTabViewModel
    }

    /**
     * Null until the doctor flow first emits, and stays null when no doctorId was given.
     */
    val doctorState = MutableStateFlow<String?>(null)

    /** The name the templates are searched by (the screen's title); null or blank: every template. */
    val query = MutableStateFlow<String?>(null)

    /** The team's templates (from the prescription cache) whose name holds [query], ignoring case; all when it is blank. */
    suspend fun searchTemplates(query: String?): List<Template> {
        val templates = prescriptionRepository.dataSource.observeTemplates(team).first()
        return if (query.isNullOrBlank()) templates else templates.filter { it.name.contains(query, ignoreCase = true) }
    }

    /**
     * The grid's items: the [saved] templates (the team's, as the cache holds them now) that the search [found], in
     * the cache's order, each with its preview on the CDN (public/templates/<slug>/preview.jpg), as AllTemplatesFilter builds them.
     */
    fun buildItems(saved: List<Template>, found: List<Template>): List<TemplateItem> =
        AllTemplatesFilter(this).filter(saved, found.map { it.slug })

    private fun setDoctor(doctor: String?) {
        // A null doctor enqueues an empty slug list; the call still happens.
        userRepository.enqueueSlugs(team, false, listOfNotNull(doctor))
        doctorState.value = doctor
    }

    init {
        viewModelScope.launch {
            // Without a doctorId a one-shot null flow is used, so setDoctor(null) runs exactly
            // once.
            val doctorFlow = if (doctorId == null) flowOf(null) else DoctorFlow(
                prescriptionRepository.dataSource.getDocument(
                    team,
                    doctorId,
                )
            )
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            doctorFlow.collect {
                setDoctor(it)
            }
        }
    }

    data class TemplateItem(
        val template: Template,
        val previewUrl: String,
    )

}
