package fr.syvator.app.ui.team.location

/** The form's submitting flag, as the location form's onSubmit clears it: its buttons are enabled again. */
fun TeamSettingsLocationViewModel.setSubmitting(value: Boolean) {
    isSubmitting = value
}
