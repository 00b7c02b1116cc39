/*
 * Turns one integer kind and one captured object into a callback taking a single argument, so
 * unrelated screens can share a single function class. invoke casts captured and the argument to
 * the types the chosen branch expects. The branches cover team home navigation, document uploads,
 * form building and field setup, focus requests, back handling against the drawer, and hiding the
 * keyboard. kind and captured are fixed at construction, so a mismatched pair only fails, with a
 * cast exception, when the callback first runs. Most branches return Unit; kind 4 returns a
 * NoOpCallback and kind 6 returns a DisposeCallback wrapping the captured function.
 */
package app.compose2

import android.net.Uri
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import app.braterel.FormGroupLambda
import app.navigation2.HomeFragmentIds
import app.prescription.documents.DocumentTabAction
import app.prescription.documents.RxSelDocsDocumentTabViewModel
import app.prescription.filter.ExchangeFilterState
import app.ui.auth.GroupBuilderAction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import app.ui.auth.LoginViewModel
import callbacks.NoOpCallback
import app.ui.sharedfiles.FormFieldsConfigurer
import app.ui.sharedfiles.ParagraphFieldConfigurer
import app.update.DateConverter
import androidx.navigation.fragment.NavHostFragment
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.DisposeCallback
import fr.syvator.app.ui.chat.PlayerCommand
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.SelectableField
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester
import timber.log.Timber

/**
 * kind picks the branch in invoke and never changes; captured is the single object that branch
 * works on, and its expected type differs per kind.
 */
class ActionInvoker(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The action leads back to the same team home fragment: team is copied from the current
        // arguments and the slug passed in becomes the new entity.
        0 -> {
            val entitySlug = p1 as String
            val fragment = captured as SpecificTeamHomeFragment
            val team = fragment.navArgs.team
            val navController = NavHostFragment.findNavController(fragment)
            val bundle = Bundle()
            bundle.putString("team", team)
            bundle.putString("entity", entitySlug)
            navController.navigate(R.id.action_specific_team_home_fragment_to_specific_team_home_fragment, bundle, null)
            Unit
        }

        // A null Uri only logs a message; otherwise the uri is wrapped in UploadAttachment and
        // handed to the view model.
        1 -> {
            val uri = p1 as Uri?
            if (uri != null) {
                val action = DocumentTabAction.UploadAttachment(uri)
                (captured as RxSelDocsDocumentTabViewModel).handleEvent(action)
            } else {
                Timber.Forest.i("No file selected")
            }
            Unit
        }

        // captured is a list checked for the literal "sharedFiles", so ["sharedFiles"] selects the
        // field while an empty list leaves it untouched.
        2 -> {
            val selectableField = p1 as SelectableField<*>
            if ((captured as List<*>).contains("sharedFiles")) {
                selectableField.select()
            }
            Unit
        }

        // The unary plus adds the group built by GroupBuilderAction kind 0 around the login view
        // model to the form under construction.
        3 -> {
            val formBuilder = p1 as FormBuilder
            with(formBuilder) {
                +group(GroupBuilderAction(0, captured as LoginViewModel))
            }
            Unit
        }

        4 -> {
            (captured as FocusRequester).requestFocus()
            // After requestFocus() runs, a fresh NoOpCallback is returned as the result.
            NoOpCallback()
        }

        // Only the upper bound of the created filter is used; a null created or a null upper bound
        // clears the field to null.
        5 -> {
            val localDateField = p1 as LocalDateField
            val created = (captured as ExchangeFilterState).filters.created
            localDateField.value = created?.to?.let { DateConverter.toLocalDate(it) }
            Unit
        }

        // The captured function is not called here; it is only wrapped and returned.
        6 -> {
            DisposeCallback(captured as (PlayerCommand) -> Unit)
        }

        // Four groups are added in this fixed order, and both lambda builders receive the same
        // view model; the casts give them the receiver type that group accepts.
        7 -> {
            val formBuilder = p1 as FormBuilder
            with(formBuilder) {
                +group(ParagraphFieldConfigurer(0))
                val viewModel = captured as SharedFilesCreationFormViewModel
                +group(FormSectionLambda(5, viewModel) as GroupBuilder.() -> Unit)
                +group(FormFieldsConfigurer(0))
                +group(FormGroupLambda(4, viewModel) as GroupBuilder.() -> Unit)
            }
            Unit
        }

        // The field is made required, validated in every case, and prefilled with firstname from
        // the partial form state.
        8 -> {
            val inputField = p1 as InputField
            inputField.addRule(RequiredFieldRule())
            inputField.validationOption = ValidationOption.ALWAYS
            inputField.value = (captured as PrilaTorViewModel.FormAction.FormPartial).firstname
            Unit
        }

        9 -> {
            val mainActivity = captured as MainActivity
            val drawerLayout = mainActivity.binding.drawerLayout
            // With no current destination, destination?.id is null, so unless the ids contain null
            // the activity finishes.
            val homeIds = HomeFragmentIds as Iterable<Any?>
            val destination = mainActivity.navController.currentDestination
            // finish() runs when the current destination is not a home destination, or when the
            // start drawer is closed.
            if (homeIds.contains(destination?.id)) {
                val drawerOpen = drawerLayout.isDrawerOpen(8388611)
                // An open drawer leads to closeDrawers() instead of finishing.
                if (drawerOpen) {
                    drawerLayout.closeDrawers()
                } else {
                    mainActivity.finish()
                }
            } else {
                mainActivity.finish()
            }
            Unit
        }

        else -> {
            // Handles every kind not listed above, including negatives and values above 9; a null
            // controller makes it a no-op.
            val keyboardController = captured as SoftwareKeyboardController?
            if (keyboardController != null) {
                keyboardController.hide()
            }
            Unit
        }
    }
}
