/*
 * Renders the About home page as a single annotated string. Each link is a styled span wrapped in
 * a string annotation: the tag names the link and the item holds its target. The text sits in a
 * scrollable column under a tinted icon. When the text is tapped, the code looks up the annotation
 * at the tapped character and routes on its tag. Tags in the activity's external list go to the
 * URI handler. Tags in its legal list navigate to the web view route, with the URL encoded. Legal
 * URLs are built on the production host of the environment stored in preferences.
 */
package fr.syvator.app.ui.about

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import fr.syvator.app.R
import theme.LocalDimensions

@Suppress("SpellCheckingInspection")
@Composable
internal fun AboutHomeContent(
    activity: AboutActivity,
    paddingValues: PaddingValues,
    eventDispatcher: UriHandler,
    navController: NavHostController,
) {
    val textColor: Color = MaterialTheme.colorScheme.onSurface

    val baseUrl = "https://" + activity.sharedPreferencesHelper.getEnvironment().urlProduction()

    // buildAnnotatedString is inline, so the stringResource calls inside it run in this
    // composition; the string is rebuilt on every recomposition.
    val aboutMessage = buildAnnotatedString {
        withStyle(SpanStyle(color = textColor, fontWeight = FontWeight.Bold)) {
            // The version and build shown are fixed in this text, not read from the package.
            append("${stringResource(id = R.string.company_name)} 5.0.24 build 50029")
            appendLine()
        }
        appendLine()

        // The annotation covers everything appended until pop, including the label's line break,
        // so a tap anywhere on that line yields this tag; the tag must equal an entry in the
        // activity's lists for the tap to act.
        pushStringAnnotation(tag = "pandalab_pro_website", annotation = "https://pro.company.example/")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_pandalab_pro_website_label))
            appendLine()
        }
        pop()
        // Appended after pop, so the blank line carries no annotation and taps on it do nothing.
        appendLine()

        pushStringAnnotation(tag = "pandalab_website", annotation = "https://www.company.example/")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_pandalab_website_label))
            appendLine()
        }
        pop()
        appendLine()

        // These three tags are in legalLinkKeys, so their URLs open in the in-app web view.
        pushStringAnnotation(tag = "pandalab_legals", annotation = "$baseUrl/legals")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_pandalab_legals_label))
            appendLine()
        }
        pop()
        appendLine()

        pushStringAnnotation(tag = "pandalab_cgu", annotation = "$baseUrl/cgu")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_pandalab_cgu_label))
            appendLine()
        }
        pop()
        appendLine()

        pushStringAnnotation(tag = "pandalab_policy", annotation = "$baseUrl/policy")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_pandalab_policy_label))
            appendLine()
        }
        pop()
        appendLine()

        // Plain text with no annotation; taps here find nothing and are ignored.
        withStyle(SpanStyle(color = textColor)) {
            append(stringResource(id = R.string.about_your_ideas_title))
            appendLine()
            appendLine()

            append(stringResource(id = R.string.about_your_ideas_text))
            appendLine()
        }

        withStyle(SpanStyle(color = textColor, fontWeight = FontWeight.Bold)) {
            append(stringResource(id = R.string.about_your_ideas_mailto_annotated_text_start))
            append(' ')
            // Only the link word lies inside the annotation, so the start and end texts around it
            // do not react to taps; the mailto target is handed to the URI handler.
            pushStringAnnotation(tag = "pandalab_contact_mailto", annotation = "mailto:support@company.example")
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                append(stringResource(id = R.string.about_your_ideas_mailto_annotated_text_link))
            }
            pop()
            append(' ')
            append(stringResource(id = R.string.about_your_ideas_mailto_annotated_text_end))
            appendLine()
        }
        appendLine()

        pushStringAnnotation(
            tag = "env_switch",
            annotation = "" // Go to switch environment
        )
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(stringResource(id = R.string.about_switch_environment))
            appendLine()
        }
        pop()
    }

    // Scrolling lets the text fit on small screens; the Scaffold padding keeps it clear of the top
    // bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Decorative, so it has no content description; the tint follows the theme's onSurface
        // colour.
        Image(
            painter = painterResource(id = R.drawable.pl_icon_pandalab),
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
        Spacer(modifier = Modifier.height(16.dp))
        ClickableText(
            text = aboutMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalDimensions.current.screenPadding),
            onClick = { offset ->
                // The annotation under the tap tells which link was chosen
                aboutMessage.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let { annotation ->
                    when (annotation.tag) {
                        in activity.externalLinkKeys -> eventDispatcher.openUri(annotation.item)
                        in activity.legalLinkKeys -> navController.navigate("webview/" + Uri.encode(annotation.item))
                    }
                }
            },
        )
    }
}
