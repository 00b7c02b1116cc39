/*
 * Provides four ready-made composable icon lambdas for the edit, validate, cancel and
 * attachment-edit action buttons. Each private object builds its lambda once in a val named
 * Instance, and the public vals hand out those same lambda objects, so callers reuse one instance
 * instead of creating a new lambda on every call. Every icon pairs a drawable with a localized
 * content description.
 */
package app.teamsettings2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R
import app.chan.form.ComposeUtils

object ActionButtonLambdas {
    /**
     * Used as the content of the button that switches the nickname into edit mode.
     */
    public val editButtonLambda: @Composable () -> Unit = EditButtonLambda.Instance

    public val validateButtonLambda: @Composable () -> Unit = ValidateButtonLambda.Instance

    public val cancelButtonLambda: @Composable () -> Unit = CancelButtonLambda.Instance

    public val editAttachmentLambda: @Composable () -> Unit = EditAttachmentLambda.Instance


    private object EditButtonLambda {
        public val Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.pl_icon_pencil),
                contentDescription = ComposeUtils.getString2(R.string.edit),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    private object ValidateButtonLambda {
        public val Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.pl_icon_check),
                contentDescription = ComposeUtils.getString2(R.string.validate),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * Unlike the other three icons, the cancel icon uses the error colour, which sets it apart
     * from the primary-tinted actions.
     */
    private object CancelButtonLambda {
        public val Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.pl_icon_cross),
                contentDescription = ComposeUtils.getString2(R.string.cancel),
                tint = MaterialTheme.colorScheme.error
            )
        }
    }

    /**
     * Draws the same pencil icon and description as EditButtonLambda, but as a separate lambda
     * used by the avatar's attachment button.
     */
    private object EditAttachmentLambda {
        public val Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.pl_icon_pencil),
                contentDescription = ComposeUtils.getString2(R.string.edit),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
