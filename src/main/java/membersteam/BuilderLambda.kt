package membersteam

import app.team.flows.ActionLambda

/**
 * [ActionLambda]'s builder kinds as the typed blocks their callers hand on: kind 0 the navigation
 * options of the member details (pop back to the team's home; app.braterel.MembersFormLambda),
 * kind 5 the profession form's organization group (its "organization-group" tag;
 * app.braterel.FormBuilderLambda). [ActionLambda] answers Any?, which a builder block can't take.
 */
class BuilderLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        ActionLambda(kind)(receiver)
    }
}
