package fr.syvator.app.ui.directory.membersteam

/**
 * The members-team details screen's actions (MembersTeamScreenContent), handed to
 * MembersTeamViewModel.process with the add screen's [MembersTeamAction]s.
 */
sealed interface Action : MembersTeamAction {

    sealed interface Role : Action {

        /** A tap on the role [slug]'s row or checkbox: gives the role to the member or takes it back. */
        data class Toggle(val slug: String) : Role
    }
}
