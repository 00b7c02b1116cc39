/*
 * Adapts the view model's send method into a no-argument () -> Unit function through delegation.
 */
package app.team.certification

private class TeamCertificationViewModelRef(val receiver: TeamCertificationViewModel) :
    Function0<Unit> by receiver::send
