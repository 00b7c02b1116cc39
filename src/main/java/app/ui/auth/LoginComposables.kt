/*
 * Holds fixed composable lambdas for the login screens: an animated logo block and the text
 * content of labels and buttons. Some texts come from string resources through
 * ComposeUtils.getString2, others are literal French strings. As vals on an object, each lambda is
 * created once and can be passed straight in as slot content.
 */
package app.ui.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.chan.form.ComposeUtils
import fr.syvator.app.R

object LoginComposables {

    val animatedLogoContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box takes 40% of the available width and height; the image fills it with
            // ContentScale.Fit, so the logo keeps its aspect ratio inside that area.
            Box(Modifier.fillMaxSize(.4f)) {
                Image(
                    painter = painterResource(R.drawable.ic_pandalab),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }

            // Fixed 8dp gap below the logo.
            Spacer(Modifier.size(8.dp))
        }
    }

    /**
     * emailOrPhoneLabel and emailOrPhoneTitle show the same resource string, but they are separate
     * lambdas, so changing one leaves the other as it is.
     */
    val emailOrPhoneLabel: @Composable () -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.auth_your_email_or_phone),
        )
    }

    /**
     * nextButton and nextStepButton both show R.string.next; each must be edited on its own.
     */
    val nextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.next),
        )
    }

    val otherLoginOptionsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Autres options de connexion",
        )
    }

    val noAccountButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Je n'ai pas de compte",
        )
    }

    val emailOrPhoneTitle: @Composable () -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.auth_your_email_or_phone),
        )
    }

    val backButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Retour",
        )
    }

    val nextStepButton: @Composable RowScope.() -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.next),
        )
    }

    val createAccountButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Créer un compte",
        )
    }
}
