package app.ui.search

import androidx.compose.animation.core.tween
import fr.syvator.app.R
import fr.syvator.app.crypto.SecuritySecret
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import app.text.StringResource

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
        0 -> androidx.compose.animation.fadeIn(tween(350))

        // Account group: first name, last name, phone and email.
        1 -> {
            (p1 as GroupBuilder).run {
                tag = "account-group"
                +label(label = StringResource(R.string.firstname_label))
                val firstName = input(tag = "firstname", label = StringResource(R.string.firstname_label))
                // Only first and last name carry RequiredFieldRule, so phone and email can stay
                // empty.
                firstName.addRule(RequiredFieldRule())
                +firstName
                +label(label = StringResource(R.string.lastname_label))
                val lastName = input(tag = "lastname", label = StringResource(R.string.lastname_label))
                lastName.addRule(RequiredFieldRule())
                +lastName
                +label(label = StringResource(R.string.phone))
                +phone("phone")
                +label(label = StringResource(R.string.email))
                +input(tag = "email", label = StringResource(R.string.email))
            }
            Unit
        }

        // Copy that clears the third component.
        2 -> (p1 as SecuritySecret).copy(backgroundInstant = null)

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
