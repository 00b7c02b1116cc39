package formatting

import androidx.compose.ui.text.AnnotatedString

/** This text with its <b>...</b> parts in bold (app.form.pager's parseBold). */
fun String.parseBold(): AnnotatedString = app.form.pager.parseBold(this)
