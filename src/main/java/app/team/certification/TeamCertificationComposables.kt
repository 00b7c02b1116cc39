/*
 * Stores an icon lambda that draws TeamCertificationIcons.icon() with a null content description,
 * so accessibility services treat the icon as decorative.
 */
package app.team.certification

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object TeamCertificationComposables {
  internal val iconLambda: @Composable () -> Unit = @Composable {
      Icon(imageVector = TeamCertificationIcons.icon(), contentDescription = null)
    }
}
