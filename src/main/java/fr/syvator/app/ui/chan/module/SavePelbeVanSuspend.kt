package fr.syvator.app.ui.chan.module

import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import kotlinx.coroutines.flow.update
import fr.syvator.app.ui2.createSnackbarEvent
import java.time.Instant
import fr.syvator.app.ui.chan.module.State as ChanModuleConfigUiState

/**
 * Saves the form values through the view model's PelbeVan repository, keyed by the team and
 * patient slugs of its module config.
 */
public class SavePelbeVanSuspend(
    private val isNew: Boolean,
  private val viewModel: ChanModuleConfigViewModel,
  private val moduleId: String,
  private val sourceList: List<String>,
  private val startTime: Instant?,
  private val excludedList: List<String>,
  private val includedList: List<String>,
  private val endTime: Instant?,
  private val title: String,
  private val subtitle: String,
  private val description: String,
  private val extraListA: List<String>,
  private val extraListB: List<String>,
 ) {
  public suspend operator fun invoke() {
    // With isNew set, the stored entity is copied and updated; otherwise a NewPelbeVanChan is
    // inserted.
    if (isNew) {
      val moduleData: ChanModuleConfigUiState.ModuleData<*>? = viewModel.uiState.value.moduleData
      val pelbeVanModuleData: ChanModuleConfigUiState.ModuleData.PelbeVan? =
          moduleData as? ChanModuleConfigUiState.ModuleData.PelbeVan
      val data: PelbeVanEntity? = pelbeVanModuleData?.data
      // With no PelbeVan data in the UI state there is nothing to copy, so loading is cleared, the
      // form is reset and no request is sent.
      if (data == null) {
        viewModel.messageState.update {
          createSnackbarEvent("Unable to retrieve module data")
        }
        viewModel.uiState.update {
          it.copy(loading = false)
        }
        viewModel.updateFormFields()
        return
      }
      // moduleId must parse as an Int, or toInt throws before any request is made.
      val newEntity = data.copy(careNurse = sourceList,
          cycle = moduleId.toInt(), day1 = startTime ?: data.day1, hadanDoctor = excludedList,
          hematologist = includedList, patientBirthday = endTime, patientFirstname = title, patientIpp = subtitle,
          patientLastname = description, pharmacist = extraListA, regularDoctor = extraListB)
      val result = viewModel.pelbeVanRepository.updatePelbeVan(viewModel.moduleConfig.key.teamSlug,
          viewModel.moduleConfig.key.id, newEntity)
      viewModel.applySaveResult(result, { })
    } else {
      val entity = NewPelbeVanChan(cycle = moduleId, careNurse = sourceList,
          day1 = startTime ?: Instant.now(), hadanDoctor = excludedList, hematologist = includedList,
          patientBirthday = endTime, patientFirstname = title, patientIpp = subtitle, patientLastname = description,
          pharmacist = extraListA, regularDoctor = extraListB)
      val result = viewModel.pelbeVanRepository.insertPelbeVan(viewModel.moduleConfig.key.teamSlug,
          viewModel.moduleConfig.key.id, entity)
      viewModel.applySaveResult(result, {
      viewModel.updateFormFields()
      })
    }
  }
}
