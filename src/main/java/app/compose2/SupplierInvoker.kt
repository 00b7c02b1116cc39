package app.compose2

import app.insets.b_2
import android.os.Bundle
import app.minedex.MineDexIntent
import app.ui.actions.FormGroupAction
import app.ui.search.FilterActivityPayload
import app.nav.destinations.n_2
import app.util2.p1_2
import dk.k_2
import fr.syvator.app.R
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropDownField
import app.chat.j7_2
import ro.e_2
import tf.o0_2
import to.r1_2

class SupplierInvoker(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = captured as SpecificTeamHomeFragment
            val teamArgs = fragment.navArgs
            val entityArgs = fragment.navArgs
            // This reads team and entity from the fragment's nav args and passes them under the
            // keys "team" and "entity".
            val team = teamArgs.team
            val navController = n_2.a(fragment)
            val bundle = Bundle()
            bundle.putString("team", team)
            bundle.putString("entity", entityArgs.entity)
            navController.q(R.id.action_specific_team_home_fragment_to_new_property_fragment, bundle, null)
            Unit
        }

        1 -> form(FormGroupAction(1, captured as RegisterEmailPhoneFormViewModel))

        2 -> {
            val intent = (captured as FilterActivity).intent
            // The cast is nullable, so a null result is returned as is.
            k_2.a(intent, "filter_data", FilterActivityPayload::class.java) as FilterActivityPayload?
        }

        3 -> {
            (captured as DropDownField<Any?>).value = null
            Unit
        }

        // Reading the value as Number accepts any numeric type. toInt() truncates any fraction.
        4 -> ((captured as j7_2).l.value as Number).toInt()

        5 -> {
            val state = captured as p1_2<Boolean>
            state.value = false
            Unit
        }

        6 -> {
            val state = captured as o0_2

            // A non-null n wins. Otherwise a value is computed from j and h, and it is not stored
            // back into n.
            var lazyValue: Any? = state.n.value
            if (lazyValue == null) {
                val currentValue = state.j.value as Float?
                val range = state.h
                lazyValue = if (currentValue != null) {
                    // When j is null, the range value alone is returned.
                    state.b(currentValue, 0.0f, range.value)
                } else {
                    range.value
                }
            }
            lazyValue
        }

        7 -> {
            (captured as (Any?) -> Any?).invoke(MineDexIntent.RetryLoading)
            Unit
        }

        8 -> {
            (captured as ProfessionViewModel).selectOrganization(null)
            Unit
        }

        else -> {
            val descriptor = captured as r1_2
            // Reading the lazy j forces it the first time. Its value must be an Array of e_2.
            b_2.k(descriptor, (descriptor.j as Lazy<*>).value as Array<e_2>)
        }
    }
}
