/*
 * Turns the validated form into a chan-creation request and launches it. The three type switches
 * (asthma, PelbeVan, VHC) take priority. Any of them means no selected creator, entity, patient
 * link or description, not public, hidden, and a typed config request. Otherwise creator,
 * visibility and patient come from the form and the view model. patientFlag must be false for the
 * launch to happen.
 */
package app.fennetix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.FenneTixRequest
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.ui.chan.fennetix.CreateChanContinuation
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.utils.toInstant
import java.time.LocalDate
import timber.log.Timber

internal class SubmitFenneTixAction(private val viewModel: FenneTixViewModel) : () -> Unit {
  override fun invoke() {
    val form = viewModel.state.value.form ?: return
    val errors = form.validate()
    // Any validation error ends submission silently, and nothing is launched.
    if (errors.isNotEmpty()) {
      return
    }
    val values = form.allValues()
    val isPelbeVan = values["isPelbeVan"] == true
    val isVHC = values["isVhc"] == true
    val isAsthma = values["isAsthma"] == true
    // A special type ignores the selected option, and a null creator later maps to the current
    // aggregated user.
    val creator = if (listOf(isAsthma, isPelbeVan, isVHC).any { it }) {
      null
    } else {
      viewModel.selectedOption
    }
    // An entity slug is sent only when the chosen creator is an Entity option.
    val entitySlug = when {
      isAsthma || isPelbeVan || isVHC -> null
      else -> when (creator) {
        is FenneTixViewModel.CreatorOption.Entity -> creator.entity.slug
        else -> null
      }
    }
    val isPublic = when {
      isAsthma || isPelbeVan || isVHC -> false
      else -> values["isPublic"] == true || values["isPrivate"] == false
    }
    val isHidden = when {
      isAsthma || isPelbeVan || isVHC -> true
      // A public chan is never hidden, whatever the isHidden switch holds.
      isPublic -> false
      else -> values["isHidden"] as? Boolean ?: false
    }
    val onlyModeratorsCanSendMessages = values["onlyModeratorsCanSendMessages"] == true
    val usersSlug = when (creator) {
      is FenneTixViewModel.CreatorOption.User -> listOf(creator.slug)
      is FenneTixViewModel.CreatorOption.Entity -> emptyList()
      // Throws when no aggregated user is loaded. This is outside any try, so the exception leaves
      // invoke.
      null -> listOf(
        viewModel.aggregatedUser.value?.slug
          ?: throw IllegalArgumentException("Current user is null")
      )
    }
    // For patient types the name is lastname then firstname, so lastname L and firstname F give "L
    // F". These casts are not inside a try.
    val name = when {
      isPelbeVan ->
        "${values["patientLastname"] as String} ${values["patientFirstname"] as String}"

      isVHC ->
        "${values["vhcPatientLastname"] as String} ${values["vhcPatientFirstname"] as String}"

      isAsthma ->
        "${values["asthmaPatientLastname"] as String} ${values["asthmaPatientFirstname"] as String}"

      else -> values["name"] as String
    }
    // A patient link is sent only when the selected patient has a slug, and its label goes with
    // it.
    val patient = when {
      isAsthma || isPelbeVan || isVHC -> null
      else -> viewModel.patient?.run { slug?.let { SlugName(it, label) } }
    }
    val description = when {
      isAsthma || isPelbeVan || isVHC -> null
      else -> values["description"] as? String
    }
    // Arguments are positional, so their order must match the FenneTixRequest constructor. The
    // name fills two slots, and the third slot is null.
    val otherOptions = FenneTixRequest(
      description,
      entitySlug,
      null,
      isHidden,
      isPublic,
      usersSlug,
      name,
      patient,
      name,
      onlyModeratorsCanSendMessages,
    )
    // Each typed request is built inside its own try. A missing or mistyped value is logged and
    // gives a null request instead of ending submission.
    val chanRequest = when {
      isAsthma ->
        try {
          val patientFirstname = values["asthmaPatientFirstname"] as String
          val patientLastname = values["asthmaPatientLastname"] as String
          FenneTixViewModel.ChanRequest.AsthmaChanRequest(
            AsthmaConfig(patientFirstname, patientLastname)
          )
        } catch (ex: Exception) {
          Timber.e(ex, "New Asthma chan request exception")
          null
        }

      isPelbeVan ->
        try {
          // Starts from the view model's draft and overrides only the fields entered in the form.
          // day1 must be present, and patientBirthday may be absent.
          val chan =
            viewModel.draft.copy(
              cycle = values["cycle"] as String,
              day1 = (values["day1"] as LocalDate).toInstant(),
              patientBirthday = (values["patientBirthday"] as? LocalDate)?.toInstant(),
              patientFirstname = values["patientFirstname"] as String,
              patientIpp = values["patientIpp"] as String,
              patientLastname = values["patientLastname"] as String,
            )
          FenneTixViewModel.ChanRequest.PelbeVanChanRequest(chan)
        } catch (ex: Exception) {
          Timber.e(ex, "New Ok-Chimio chan request exception")
          null
        }

      isVHC ->
        try {
          val patientFirstname = values["vhcPatientFirstname"] as String
          val patientLastname = values["vhcPatientLastname"] as String
          FenneTixViewModel.ChanRequest.VhcChanRequest(
            VhcConfig(patientFirstname, patientLastname)
          )
        } catch (ex: Exception) {
          Timber.e(ex, "New VHC chan request exception")
          null
        }

      else -> null
    }
    // The flag is set before the launch, so a second submit while it is still true launches
    // nothing.
    val flag = viewModel.patientFlag
    if (!flag.value) {
      flag.value = true
      // CreateChanContinuation receives both the generic options and the typed request, which may
      // be null.
      viewModel.viewModelScope.launch(
        block = CreateChanContinuation(viewModel, otherOptions, chanRequest),
      )
    }
  }
}
