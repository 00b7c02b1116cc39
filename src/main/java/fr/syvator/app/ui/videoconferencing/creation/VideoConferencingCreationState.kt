package fr.syvator.app.ui.videoconferencing.creation

import io.github.brarotro.kotoseform.Form

/**
 * What the creation screen draws in its scaffold (CreationScreenContent): the view model's
 * creation form.
 */
data class VideoConferencingCreationState(val form: Form)
