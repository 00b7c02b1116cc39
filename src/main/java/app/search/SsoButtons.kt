package app.search

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.prescription.documents.withAlpha
import app.render.DrawUtils.isNightMode
import app.chan.form.ComposeUtils.getString
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList

/**
 * Groups the SSO login composables.
 */
object SsoButtons {

    /**
     * SSO login button displaying a provider image and an underlined link text below it.
     *
     * Image alpha animates while pressed and releasing the press triggers [onClick].
     * Tapping the link text opens the provider's URL.
     *
     * @param provider SSO provider metadata (images, link text and URL)
     * @param onClick Callback invoked when the image is tapped
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun SsoLoginButton(
        provider: SsoProvider,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        val uriHandler = LocalUriHandler.current

        // Animate image alpha on press
        var pressed by remember { mutableStateOf(false) }
        // The image drops to 60% opacity while a press is held and returns to full opacity on
        // release or cancel.
        val alpha by animateFloatAsState(
            if (pressed) 0.6f else 1f,
            label = "sso_button_alpha_animation"
        )

        // Text and URL resolution
        val linkText = getString(provider.linkTextRes)
        // The link URL is read from resources and is only used when the link text is tapped. It
        // does not affect [onClick].
        val linkUrl = getString(provider.linkUrlRes)

        // Resolve image based on dark mode
        val image =
            if (isNightMode()) painterResource(provider.darkThemeImgRes)
            else painterResource(provider.imgRes)

        Column(
            modifier = modifier
        ) {
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .size(230.dp, 60.dp)
                    .withAlpha(alpha)
                    .pointerInteropFilter { event ->
                        when (event.action) {
                            // Only DOWN, UP and CANCEL change state. Moves and other actions leave
                            // the pressed flag as it is.
                            MotionEvent.ACTION_DOWN -> pressed = true
                            // onClick fires on release, so a cancelled gesture clears the press
                            // without calling it.
                            MotionEvent.ACTION_UP -> {
                                pressed = false
                                onClick()
                            }
                            MotionEvent.ACTION_CANCEL -> pressed = false
                        }
                        // Returning true claims every event, including DOWN. Without that, the
                        // view would not receive the later UP or CANCEL of the gesture.
                        true
                    }
            )

            Spacer(Modifier.height(8.dp))

            // The link is a separate tap target from the image. It opens the URL through the
            // platform URI handler and never calls [onClick].
            ClickableText(
                text = AnnotatedString(
                    linkText,
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    uriHandler.openUri(linkUrl)
                }
            )
        }
    }

    /**
     * SSO login buttons one after another, with spacing between each.
     *
     * @param ssoProviders List of SSO providers to render
     * @param onSsoButtonClicked Callback triggered on button click
     */
    @Composable
    fun SsoLoginButtonList(
        ssoProviders: ImmutableList<SsoProvider>,
        onSsoButtonClicked: (String) -> Unit
    ) {
        // Spacing is added only between buttons, never before the first. An empty list renders
        // nothing.
        ssoProviders.forEachIndexed { index, ssoProvider ->
            if (index != 0) {
                Spacer(Modifier.height(16.dp))
            }
            // The callback receives the provider's name, not the provider itself.
            SsoLoginButton(ssoProvider, onClick = { onSsoButtonClicked(ssoProvider.name) })
        }
    }

}
