/*
 * Lays out the certification screen in a full-size, vertically scrolling column with a small top
 * padding taken from the theme's extra values. The scaffold padding is applied to the screen
 * inside the column, so it scrolls with the content. The screen shares the activity's view model
 * and exit path with the top bar.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import teamcertification.TeamCertificationScreen
import app.form.pager.LocalExtraColors

@Composable
fun ScreenBodyContent(
    contentPadding: PaddingValues,
    activity: TeamCertificationActivity,
) {
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    top = LocalExtraColors.current.smallPadding,
                ).verticalScroll(rememberScrollState()),
    ) {
        TeamCertificationScreen(
            modifier = Modifier.padding(contentPadding),
            viewModel = activity.viewModel,
            onBack = activity::finishWithAction,
        )
    }
}
