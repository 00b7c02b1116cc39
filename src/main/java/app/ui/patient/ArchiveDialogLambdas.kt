package app.ui.patient

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material3.TextKt

/**
 * Holds the archive dialog's confirm, cancel, title and body slots. Each is built once and reused
 * by every dialog.
 */
object ArchiveDialogLambdas {

    /**
     * The confirm and cancel slots receive a scope argument and gate on mask 17 and value 16.
     */
    object ArchiveConfirmButtonComposable : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            scope: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            // When both parts of the check hold, only composer.x() runs and no text is emitted.
            if (((changed and 17) != 16 || !composer.v())) {
                TextKt.Text(
                    ComposeUtils.getString(composer, R.string.patient_details_archive_document_dialog_confirm_button),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            } else {
                composer.x()
            }
        }
    }

    val confirmButtonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-1455868031, false, ArchiveConfirmButtonComposable)

    /**
     * Cancel uses the shared R.string.cancel, not a dialog-specific string. Editing that string
     * changes other screens too.
     */
    object ArchiveCancelButtonComposable : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            scope: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            if (((changed and 17) != 16 || !composer.v())) {
                TextKt.Text(
                    ComposeUtils.getString(composer, R.string.cancel),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            } else {
                composer.x()
            }
        }
    }

    val cancelButtonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-807275261, false, ArchiveCancelButtonComposable)

    /**
     * The title and text slots take no scope argument, and their gate uses mask 3 and value 2.
     */
    object ArchiveDialogTitleComposable : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if (((changed and 3) != 2 || !composer.v())) {
                TextKt.Text(
                    ComposeUtils.getString(composer, R.string.patient_details_archive_document_dialog_title),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            } else {
                composer.x()
            }
        }
    }

    val titleLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-1824023736, false, ArchiveDialogTitleComposable)

    /**
     * The body text is a single string resource with no arguments, so the document name is not
     * shown.
     */
    object ArchiveDialogTextComposable : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if (((changed and 3) != 2 || !composer.v())) {
                TextKt.Text(
                    ComposeUtils.getString(composer, R.string.patient_details_archive_document_dialog_text),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            } else {
                composer.x()
            }
        }
    }

    val textLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(647756297, false, ArchiveDialogTextComposable)
}
