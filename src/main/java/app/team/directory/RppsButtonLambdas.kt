package app.team.directory

import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Six holders, each with its own fixed int key and a singleton body. All six keys are distinct, so
 * reusing one would bind two bodies to the same key.
 */
public object RppsButtonLambdas {
    public val rppsNumberLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1201702342, false, RppsNumberButtonText.instance)

    public val noRppsLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1285171919, false, NoRppsButtonText.instance)

    public val rppsLabelLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(772232012, false, RppsNumberLabel.instance)

    public val primaryIconLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-969991829, false, PrimaryIconLambda.instance)

    public val secondaryIconLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1186157422, false, SecondaryIconLambda.instance)

    /**
     * Shows the same string resource as noRppsLambda but through a separate class and key, so
     * either one can change without touching the other.
     */
    public val noRppsTextButtonLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1847823920, false, NoRppsTextButtonText.instance)
}

class RppsNumberButtonText : Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(rowScope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Mask 0x11 tests bits 0 and 4 together. The else branch is skipped only when bit 4 is set
        // and bit 0 clear, and composer.v() is true. E.g. changed = 16 gives 16 and 17 = 16.
        if (changed and 0x11 == 16 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(
                ComposeUtils.getString2(composer, R.string.register_user_have_rpps_adeli_number),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                null, composer, 0, 0,
                131070,
            )
        }
    }

    /**
     * Single shared instance. The holder in RppsButtonLambdas refers to it instead of creating a
     * new object.
     */
    companion object {
        val instance: RppsNumberButtonText = RppsNumberButtonText()
    }
}

class NoRppsButtonText : Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(rowScope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 0x11 == 16 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(
                ComposeUtils.getString2(composer, R.string.register_user_do_not_have_rpps_adeli_number),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                null, composer, 0, 0,
                131070,
            )
        }
    }

    companion object {
        val instance: NoRppsButtonText = NoRppsButtonText()
    }
}

class RppsNumberLabel : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Uses the two-bit mask because this body takes no scope parameter, unlike the row-scoped
        // text bodies above.
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(
                ComposeUtils.getString2(composer, R.string.register_rpps_adeli_number),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                null, composer, 0, 0,
                131070,
            )
        }
    }

    companion object {
        val instance: RppsNumberLabel = RppsNumberLabel()
    }
}

class PrimaryIconLambda : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            // The icon bodies differ only in the vector passed first: v0.q0_2 here, androidx.compose.material.icons.filled.ClearKt in
            // SecondaryIconLambda.
            IconKt.Icon(
                v0.q0_2.a(),
                null, null, 0L, composer, 48,
                12,
            )
        }
    }

    companion object {
        val instance: PrimaryIconLambda = PrimaryIconLambda()
    }
}

class SecondaryIconLambda : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            IconKt.Icon(
                androidx.compose.material.icons.Icons.Filled.Clear(),
                null, null, 0L, composer, 48,
                12,
            )
        }
    }

    companion object {
        val instance: SecondaryIconLambda = SecondaryIconLambda()
    }
}

/**
 * Same text as NoRppsButtonText, kept as its own class so noRppsTextButtonLambda has a distinct
 * body.
 */
class NoRppsTextButtonText : Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override public fun invoke(rowScope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if (changed and 0x11 == 16 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(
                ComposeUtils.getString2(composer, R.string.register_user_do_not_have_rpps_adeli_number),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                null, composer, 0, 0,
                131070,
            )
        }
    }

    companion object {
        val instance: NoRppsTextButtonText = NoRppsTextButtonText()
    }
}
