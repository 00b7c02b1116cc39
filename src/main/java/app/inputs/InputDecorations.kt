package app.inputs

import androidx.compose.runtime.Composable
import app.hilt.CreationFormComposables

/** Trailing slots of the conference creation form's inputs. */
object InputDecorations {
    /** "available-before" is a number of minutes, so the field ends with the minutes label. */
    val availableBefore: @Composable () -> Unit = CreationFormComposables.minutesLabel
}
