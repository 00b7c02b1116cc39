package fr.syvator.app.ui.videoconferencing.creation

import app.forms2.FormBuilderLambda
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form

/** Keeps the creation form for the view model's life (a closeable the view model holds under [KEY]). */
internal class CreationFormHolder(val form: Form) : AutoCloseable {
    override fun close() = Unit

    companion object {
        const val KEY = "fr.syvator.app.ui.videoconferencing.creation.form"
    }
}

/**
 * The conference creation form (title, planning, recurrence, participants, attachments, the send
 * button: app.forms2.FormBuilderLambda's conference branch), built the first time it is read and
 * the same form afterwards.
 */
val VideoConferencingCreationViewModel.form: Form
    get() {
        val viewModel = this
        return getCloseable<CreationFormHolder>(CreationFormHolder.KEY)?.form
            ?: CreationFormHolder(form { FormBuilderLambda(8, viewModel).invoke(this) })
                .also { addCloseable(CreationFormHolder.KEY, it) }
                .form
    }
