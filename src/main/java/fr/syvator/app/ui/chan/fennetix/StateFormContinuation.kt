package fr.syvator.app.ui.chan.fennetix

import app.chan.form.ChanOptions2
import app.chan.form.FormMode
import form.createForm

/**
 * A null patient leaves the form unbuilt; a later call with data builds it.
 */
internal suspend fun FenneTixViewModel.stateForm(patient: ChanOptions2?) {
    // The creation form is built only once, as soon as its data is available
    if (getForm() == null && patient != null) {
        val teamName = currentTeam.name
        // The arguments are positional, so reordering them would wire callbacks to the wrong
        // slots.
        _formState.value = createForm(
            onAvatarSelected(),
            uncheckPatientSwitch(),
            onSearchPatientClick(),
            this::create,
            onFormChanged(),
            this::onPatientSwitchToggle,
            FormMode.CREATE,
            patient,
            teamName,
        )
    }
}
