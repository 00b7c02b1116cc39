/*
 * Composes one item of a user search list as a recipient row, with a click target when a handler
 * exists and a divider after every item but the last. The click lambda is remembered per handler
 * and item, so recompositions with the same pair reuse it.
 */
package team.ums

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.e_2
import fr.syvator.app.domain.entities.UmsTo
import z0.f7_2

internal class UserSearchItemContent(
    private val onUserClick: ((UmsTo) -> Unit)?,
    private val state: TeamSettingsMedicalShareViewModel.UiState,
    private val selected: Boolean,
    private val users: List<UmsTo>,
) : Function5<e_2, Int, UmsTo, Composer, Int, Unit> {
    override fun invoke(scope: e_2, index: Int, to: UmsTo, composer: Composer, changed: Int) {
        composer.startReplaceGroup(-1481862919)
        var modifier: Modifier = Modifier
        val onClick = onUserClick
        // Without a handler the row gets the plain Modifier and does not react to clicks.
        if (onClick != null) {
            composer.startReplaceGroup(-1481861600)
            // The remembered lambda is rebuilt when the handler instance or the item changes, so a
            // click always reaches the current handler with this row's own item.
            val invalid = composer.changedInstance(onClick) or composer.changed(to)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = { onClick(to) }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = remembered as () -> Unit
            composer.endReplaceGroup()
            modifier = modifier.clickable(onClick = clickAction)
        }
        composer.endReplaceGroup()
        // The row receives the whole user list from the state along with the item, and only a
        // masked part of the changed flags is passed on.
        umsRecipientRow(
            modifier = modifier,
            people = state.users,
            to = to,
            selected = selected,
            composer = composer,
            changed = changed and 896,
        )
        // Divider between items, none after the last one
        if (users.indexOf(to) != users.lastIndex) {
            // The position comes from indexOf, which finds the first equal entry, rather than from
            // the index parameter.
            f7_2.a(null, 0.0f, 0L, composer, 0, 7)
        }
    }
}
