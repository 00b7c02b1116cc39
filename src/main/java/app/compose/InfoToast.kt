package app.compose

import androidx.compose.runtime.Composable

/** The design system's info toast under the name TerminatedToastItem imports it by. */
@Composable
fun InfoToast(text: String) = designsystem.InfoToast(text)
