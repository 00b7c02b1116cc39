package app.ui.sharedfiles

import io.github.brarotro.kotoseform.Form

/** What the shared files invitation screen draws: its form. */
data class FormState(val form: Form)
