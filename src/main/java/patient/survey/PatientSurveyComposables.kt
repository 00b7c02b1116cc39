/*
 * Supplies composable lambdas for a title and a placeholder, both read from string resources, and
 * for a close icon and a save icon. The save icon's vector is built the first time that lambda
 * runs and is kept in a private field. Later compositions reuse the same ImageVector instead of
 * rebuilding its path.
 */
package patient.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.utils.getString
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

internal object PatientSurveyComposables {

    // "Filled.Save" vector, built on first use and then reused
    private var saveImageVector: ImageVector? = null

    val editScoreTitle: @Composable () -> Unit = {
        Text(text = getString(R.string.patient_survey_edit_score_activity_title))
    }

    val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = null)
    }

    val saveIcon: @Composable () -> Unit = {
        var icon = saveImageVector
        if (icon == null) {
            // The vector is 24 by 24 dp over a 24-unit viewport, so each path coordinate maps to
            // one density-independent pixel; it is filled black and is not mirrored in
            // right-to-left layouts.
            icon = ImageVector.Builder(
                name = "Filled.Save",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).addPath(
                pathData = PathBuilder().apply {
                    // Three subpaths follow, each opened by moveTo and ended by close; the plain
                    // calls use absolute viewport coordinates, and the Relative calls offset from
                    // the current point.
                    moveTo(17f, 3f)
                    lineTo(5f, 3f)
                    curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                    verticalLineToRelative(14f)
                    curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                    horizontalLineToRelative(14f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    lineTo(21f, 7f)
                    lineToRelative(-4f, -4f)
                    close()
                    moveTo(12f, 19f)
                    curveToRelative(-1.66f, 0f, -3f, -1.34f, -3f, -3f)
                    // reflectiveCurveToRelative mirrors the previous control point, so only the
                    // second control point and the end point are given.
                    reflectiveCurveToRelative(1.34f, -3f, 3f, -3f)
                    reflectiveCurveToRelative(3f, 1.34f, 3f, 3f)
                    reflectiveCurveToRelative(-1.34f, 3f, -3f, 3f)
                    close()
                    moveTo(15f, 9f)
                    lineTo(5f, 9f)
                    lineTo(5f, 5f)
                    horizontalLineToRelative(10f)
                    verticalLineToRelative(4f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ).build()
            saveImageVector = icon
        }
        Icon(imageVector = icon, contentDescription = null)
    }

    /**
     * The placeholder uses bodyLarge with the theme's onBackground color at 60 percent alpha, so
     * it looks dimmer than normal text in both light and dark color schemes.
     */
    val editScorePlaceholder: @Composable () -> Unit = {
        Text(
            text = getString(R.string.patient_survey_edit_score_activity_placeholder),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
            )
        )
    }
}
