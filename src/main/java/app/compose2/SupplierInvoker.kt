/*
 * A callback with no arguments, whose kind selects a job on a captured object: navigating to the
 * new property screen, building a registration form, reading filter data from the activity intent,
 * clearing a dropdown or a flag, retrying a load, or clearing the selected organization. Kinds 1
 * and 2 return what they build or read, while the rest return Unit.
 */
package app.compose2

import android.os.Bundle
import app.minedex.MineDexIntent
import app.ui.actions.FormGroupAction
import app.ui.search.FilterActivityPayload
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.runtime.MutableState
import androidx.core.content.IntentCompat
import fr.syvator.app.R
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropDownField

class SupplierInvoker(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // team and entity from the current arguments are passed on to the new property
        // destination.
        0 -> {
            val fragment = captured as SpecificTeamHomeFragment
            val teamArgs = fragment.navArgs
            val entityArgs = fragment.navArgs
            val team = teamArgs.team
            val navController = NavHostFragment.findNavController(fragment)
            val bundle = Bundle()
            bundle.putString("team", team)
            bundle.putString("entity", entityArgs.entity)
            navController.navigate(R.id.action_specific_team_home_fragment_to_new_property_fragment, bundle, null)
            Unit
        }

        1 -> form(FormGroupAction(1, captured as RegisterEmailPhoneFormViewModel) as FormBuilder.() -> Unit)

        // Returns the payload stored under "filter_data", or null when the intent holds none.
        2 -> {
            val intent = (captured as FilterActivity).intent
            IntentCompat.getParcelableExtra(intent, "filter_data", FilterActivityPayload::class.java) as FilterActivityPayload?
        }

        3 -> {
            (captured as DropDownField<Any?>).value = null
            Unit
        }

        5 -> {
            val state = captured as MutableState<Boolean>
            state.value = false
            Unit
        }

        // The captured function receives RetryLoading and its own result is dropped.
        7 -> {
            (captured as (Any?) -> Any?).invoke(MineDexIntent.RetryLoading)
            Unit
        }

        else -> {
            (captured as ProfessionViewModel).selectOrganization(null)
            Unit
        }
    }
}
