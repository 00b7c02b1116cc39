/*
 * Renders the team-member role form from the fragment's view model as a scrollable list of role
 * rows followed by a card describing each role, inside a toolbar that hosts snackbars. State comes
 * in from the view model's uiState and snackbarEvent flows. Every row or checkbox tap goes back
 * through viewModel.process as an Action.Role.Toggle keyed by slug. While uiState.roleFormLoading
 * is true, rows and checkboxes are disabled and labels are dimmed. The descriptions card does not
 * read uiState; its text is loaded from resources and built once per Resources object.
 */
package fr.syvator.app.ui.directory.membersteam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.R
import app.ui2.PlSnackbarEventHost
import kotlinx.coroutines.runBlocking
import loading.showLoading
import app.search.Toolbar
import theme.LocalSpacing

@Composable
fun MembersTeamScreenContent(fragment: MembersTeamDetailsFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val event = viewModel.snackbarEvent.collectAsStateWithLifecycle(null).value
    // A bound reference to process, so every user action on this screen enters the view model
    // through one method.
    val action = viewModel::process

    Column {
        Toolbar(
            snackbarHost = { PlSnackbarEventHost(event = event, onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed) },
            content = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(it)
                        .padding(LocalSpacing.current.screenPadding),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // An empty role list is treated as not yet loaded: the loading indicator stays
                    // above the descriptions card until selectedRoles has at least one entry.
                    if (uiState.selectedRoles.isEmpty()) {
                        showLoading()
                    }
                    uiState.selectedRoles.forEach {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1F)
                                .background(
                                    MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp),
                                    MaterialTheme.shapes.small,
                                )
                                .clip(MaterialTheme.shapes.small)
                                .clickable(enabled = !uiState.roleFormLoading) {
                                    // The row and its checkbox send the same toggle for the role's
                                    // slug. The new state is not changed here; it comes back
                                    // through uiState, since Role is immutable.
                                    action.invoke(Action.Role.Toggle(slug = it.slug))
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // checked wins over legacyChecked. A role with checked true shows On
                            // whatever legacyChecked is, a role with only legacyChecked true shows
                            // Indeterminate, and a role with neither shows Off.
                            TriStateCheckbox(
                                state = if (it.checked) {
                                    ToggleableState.On
                                } else if (it.legacyChecked) {
                                    ToggleableState.Indeterminate
                                } else {
                                    ToggleableState.Off
                                },
                                onClick = { action.invoke(Action.Role.Toggle(slug = it.slug)) },
                                enabled = !uiState.roleFormLoading,
                            )
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                // Dims the role label while roleFormLoading is true, which is when
                                // the row and checkbox are disabled. Only the label Text sits
                                // inside the provider below, so the inherited-role note keeps the
                                // outer content color.
                                val color = if (uiState.roleFormLoading) {
                                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38F)
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                }
                                CompositionLocalProvider(LocalContentColor provides color) {
                                    Text(text = stringResource(it.label))
                                }
                                // Roles with legacyChecked get an extra line marking the role as
                                // inherited, shown even when checked is also true.
                                if (it.legacyChecked) {
                                    Text(
                                        text = stringResource(R.string.medical_team_members_form_role_herited),
                                        style = MaterialTheme.typography.labelMedium,
                                    )
                                }
                            }
                        }
                    }
                    OutlinedCard(
                        modifier = Modifier
                            .fillMaxWidth(1F)
                    ) {
                        Box(modifier = Modifier.padding(16.dp)) {
                            // Converted to a SpanStyle so it can style the titles inside the
                            // annotated string. It is also a remember key below, so a theme change
                            // rebuilds the text.
                            val titleStyle = MaterialTheme.typography.titleMedium.toSpanStyle()
                            // Read so that configuration changes recompose this content
                            LocalConfiguration.current
                            val resources = LocalContext.current.resources
                            // runBlocking makes composition wait until loadRoleDescriptions
                            // returns. Keying remember on resources reruns the load only when a
                            // different Resources object is supplied.
                            val descriptions by remember(resources) {
                                mutableStateOf(runBlocking { loadRoleDescriptions(resources) })
                            }
                            // For pairs (A, a) and (B, b) the result is "A\na\n\nB\nb", with
                            // titles in titleStyle, a blank line between entries and no trailing
                            // newline after the last description.
                            val text = remember(descriptions, titleStyle) {
                                buildAnnotatedString {
                                    descriptions.forEachIndexed { index, (title, description) ->
                                        if (index != 0) {
                                            appendLine()
                                        }
                                        withStyle(titleStyle) {
                                            appendLine(title)
                                        }
                                        if (index != descriptions.lastIndex) {
                                            appendLine(description)
                                        } else {
                                            append(description)
                                        }
                                    }
                                }
                            }
                            Text(text = text)
                        }
                    }
                }
            },
        )
    }
}
