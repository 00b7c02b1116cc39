package poll

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

// The poll's response fields take the same input look as the team directory's: the library default
// with singleLine switched on (app.team.directory.InputFieldAppearanceFactory, the one copy).
public val InputFieldAppearanceFactory: @Composable () -> InputFieldAppearance = { app.team.directory.InputFieldAppearanceFactory() }
