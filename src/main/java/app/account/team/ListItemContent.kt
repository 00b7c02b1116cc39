package app.account.team

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.jvm.internal.Lambda
import kotlin.Unit
import androidx.compose.material3.DividerKt

/**
 * Renders one team row for each index. The four parameters match the arity 4 passed to Lambda.
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val state: AccountTeamViewModel,
    @JvmField val theme: MutableState,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()

        // Recompute the change flags for the scope and the index
        var dirty = if ((changed and 6) == 0) {
            (if (composer.J(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index flags in 0x30 are computed only when the caller left them unset. The result is
        // 32 or 16, depending on composer.h(index).
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }

        // 146 is 0x92, so bits 0x80, 0x10 and 0x02 must be set and 0x01 clear. The body is skipped
        // only when this holds and composer.v() is true.
        if ((dirty and 0x93) == 146 && composer.v()) {
            composer.x()
        } else {
            val team = items[index] as AccountTeamViewModel.UiTeam
            // Each K call is closed by the C call at the matching depth. Removing one of them
            // unbalances the groups.
            composer.K(1202075911)

            val label = team.label
            composer.K(1978442040)
            val errorMessage = team.errorMessage
            val error = if (errorMessage != null) {
                errorMessage.c(composer)
            } else {
                null
            }
            composer.C()

            // xor true negates contains, so a slug already in the current teams gives false.
            val notInTeams = (theme.value as AccountTeamViewModel.UiState).teams.contains(team.slug) xor true
            composer.K(1978447244)
            val viewModel = state
            val changedInputs = composer.k(viewModel) or composer.J(team)
            var onClick = composer.f()
            // The click action is rebuilt and stored with D only when viewModel or team changed,
            // or when the stored value is androidx.compose.runtime.Composer.Companion.Empty.
            if (changedInputs || (onClick === androidx.compose.runtime.Composer.Companion.Empty)) {
                onClick = TeamClickAction(viewModel, team)
                composer.D(onClick)
            }
            val action = onClick as () -> Unit
            composer.C()

            AccountTeamComponents.TeamRow(label, error, false, notInTeams, action, composer, 384)
            DividerKt.HorizontalDivider(null, 0f, 0L, composer, 0, 7)
            composer.C()
        }
        return Unit
    }
}
