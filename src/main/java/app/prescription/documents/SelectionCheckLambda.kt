/*
 * Picks one of six unrelated transforms by arity, casting the untyped argument: negate an Int,
 * return false, make a String from a CharArray, take a match's text, check a form's snooze groups,
 * or copy a secret entry with biometryEnabled flipped.
 */
package app.prescription.documents

import fr.syvator.app.crypto.SecuritySecret.SecuritySecretEntry
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.groups.SelectionGroup

class SelectionCheckLambda(val arity: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (arity) {
        // Int.MIN_VALUE negates to itself.
        0 -> -(p1 as Int)
        1 -> false
        2 -> String(p1 as CharArray)
        3 -> (p1 as MatchResult).value
        // True when either snooze selection group has fields.
        4 -> with(p1 as Form) {
            (getGroupByTag("snoozed-team-group") as? SelectionGroup.Multiple<*>)?.fields
                .isNullOrEmpty().not() ||
                (getGroupByTag("snoozed-planning-team-group") as? SelectionGroup.Single<*>)?.fields.isNullOrEmpty().not()
        }

        else -> (p1 as SecuritySecretEntry).copy(
            biometryEnabled = !p1.biometryEnabled,
        )
    }
}
