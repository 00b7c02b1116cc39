package app.ui.search

import androidx.compose.animation.core.tween
import fr.syvator.app.R
import fr.syvator.app.crypto.SecuritySecret
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import res.ResourceText

/** Lambdas used by navigation and the form DSL builders; [kind] selects the behaviour. */
class FormBuilders(
    private val kind: Int,
) : (Any?) -> Any?
{
    /**
     * Kind 0 returns the transition and kind 2 the copied secret. All other kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // NavHost transition with a 350 ms tween.
        0 -> androidx.compose.animation.fadeIn(tween(350), 2)

        // Account group: first name, last name, phone and email.
        1 -> {
            (p1 as GroupBuilder).run {
                tag = "account-group"
                +label(text = ResourceText(R.string.firstname_label))
                val firstName = input(key = "firstname", label = ResourceText(R.string.firstname_label))
                // Only first and last name carry RequiredFieldRule, so phone and email can stay
                // empty.
                firstName.addRule(RequiredFieldRule())
                +firstName
                +label(text = ResourceText(R.string.lastname_label))
                val lastName = input(key = "lastname", label = ResourceText(R.string.lastname_label))
                lastName.addRule(RequiredFieldRule())
                +lastName
                +label(text = ResourceText(R.string.phone))
                +phone("phone")
                +label(text = ResourceText(R.string.email))
                +input(key = "email", label = ResourceText(R.string.email))
            }
            Unit
        }

        // Copy that clears the third component.
        2 -> (p1 as SecuritySecret).copy(cachedKey = null)

        // TargetMessage callback: no-op.
        3 -> Unit

        else -> {
            (p1 as GroupBuilder).run {
                // This kind only sets the tag and adds no fields.
                tag = "invitations-group"
            }
            Unit
        }
    }
}
