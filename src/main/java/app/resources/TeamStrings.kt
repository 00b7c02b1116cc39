package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** The string resource [id] as shown for [team]. No source says how a team changes it: it is [id] (README, "Known gaps"). */
@Suppress("UNUSED_PARAMETER")
fun teamStringRes(id: Int, team: String): Int = id

/** The text of [teamStringRes] for [team]. */
@Composable
@ReadOnlyComposable
fun teamStringResource(id: Int, team: String): String = stringResource(teamStringRes(id, team))
