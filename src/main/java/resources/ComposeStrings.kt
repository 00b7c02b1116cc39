package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The string under [id], read in composition (ComposeUtils.getString2, under the name
 * PrescriptionNoDoctorScreen imports).
 */
@Composable
@ReadOnlyComposable
fun getString2(@StringRes id: Int): String = app.chan.form.ComposeUtils.getString2(id)

/**
 * The string under [id] formatted with [formatArgs], given as one array as PrescriptionNoDoctorScreen
 * passes them (the doctor's name may be null and is then formatted as "null", as String.format does).
 */
@Composable
@ReadOnlyComposable
fun getFormattedString(@StringRes id: Int, formatArgs: Array<out Any?>): String =
    app.resources.resources().getString(id, *formatArgs)
