package fr.syvator.app.ui.chan.module

import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import kotlinx.coroutines.flow.update
import message.createSnackbarEvent
import java.time.Instant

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
      val moduleData: ChanModuleConfigUiState.ModuleData? = viewModel.uiState.value.moduleData
      val pelbeVanModuleData: ChanModuleConfigUiState.ModuleData.PelbeVanModuleData? =
          moduleData as? ChanModuleConfigUiState.ModuleData.PelbeVanModuleData
      val data: PelbeVanEntity? = pelbeVanModuleData?.data
      // With no PelbeVan data in the UI state there is nothing to copy, so loading is cleared, the
      // form is reset and no request is sent.
      if (data == null) {
        viewModel.messageState.update {
          createSnackbarEvent(30, "Unable to retrieve module data")
        }
        viewModel.uiState.update {
          it.copy(loading = false)
        }
        viewModel.updateFormFields()
        return
      }
      // moduleId must parse as an Int, or toInt throws before any request is made.
      val newEntity = data.copy(sourceList = sourceList,
          moduleInstanceId = moduleId.toInt(), startTime = startTime, excludedList = excludedList,
          includedList = includedList, endTime = endTime, title = title, subtitle = subtitle,
          description = description, extraListA = extraListA, extraListB = extraListB)
      val result = viewModel.pelbeVanRepository.updatePelbeVan(viewModel.moduleConfig.key.teamSlug,
          viewModel.moduleConfig.key.patientSlug, newEntity)
      viewModel.applySaveResult(result, { viewModel.messageState.update { message ->
            message.copy(showUndo = true, event = "Updated successfully !")
          }
        })
    } else {
      val entity = NewPelbeVanChan(moduleInstanceId = moduleId, sourceList = sourceList,
          startTime = startTime, excludedList = excludedList, includedList = includedList,
          endTime = endTime, title = title, subtitle = subtitle, description = description,
          extraListA = extraListA, extraListB = extraListB)
      val result = viewModel.pelbeVanRepository.insertPelbeVan(viewModel.moduleConfig.key.teamSlug,
          viewModel.moduleConfig.key.patientSlug, entity)
      viewModel.applySaveResult(result, { viewModel.messageState.update { message ->
        message.copy(showUndo = true, event = "Updated successfully !")
      }
      viewModel.updateFormFields()
      })
    }
  }
}
