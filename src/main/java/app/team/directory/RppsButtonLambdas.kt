/*
 * Supplies the text and icon slot content for the RPPS or ADELI number buttons and label. Each
 * RppsButtonLambdas property is a lambda created once with the object, and it calls the companion
 * instance of a matching class, so callers get the same reference on every read.
 */
package app.team.directory

import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Six holders, each with a singleton body.
 */
public object RppsButtonLambdas {
    /**
     * Passes the RowScope receiver on as the argument; noRppsLambda and noRppsTextButtonLambda do
     * the same.
     */
    public val rppsNumberLambda: @Composable RowScope.() -> Unit = { RppsNumberButtonText.instance(this) }

    public val noRppsLambda: @Composable RowScope.() -> Unit = { NoRppsButtonText.instance(this) }

    /**
     * Takes no receiver, so it fits a slot typed () -> Unit rather than a button's RowScope
     * content.
     */
    public val rppsLabelLambda: @Composable () -> Unit = { RppsNumberLabel.instance() }

    public val primaryIconLambda: @Composable () -> Unit = { PrimaryIconLambda.instance() }

    public val secondaryIconLambda: @Composable () -> Unit = { SecondaryIconLambda.instance() }

    /**
     * Shows the same string resource as noRppsLambda but through a separate class, so
     * either one can change without touching the other.
     */
    public val noRppsTextButtonLambda: @Composable RowScope.() -> Unit = { NoRppsTextButtonText.instance(this) }
}

class RppsNumberButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override public fun invoke(rowScope: RowScope) {
        Text(ComposeUtils.getString2(R.string.register_user_have_rpps_adeli_number))
    }

    companion object {
        /**
         * Created once with the companion; the holder lambda calls this single instance instead of
         * allocating one per composition.
         */
        val instance: RppsNumberButtonText = RppsNumberButtonText()
    }
}

class NoRppsButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override public fun invoke(rowScope: RowScope) {
        Text(ComposeUtils.getString2(R.string.register_user_do_not_have_rpps_adeli_number))
    }

    companion object {
        val instance: NoRppsButtonText = NoRppsButtonText()
    }
}

class RppsNumberLabel : @Composable () -> Unit {
    @Composable
    override public fun invoke() {
        Text(ComposeUtils.getString2(R.string.register_rpps_adeli_number))
    }

    companion object {
        val instance: RppsNumberLabel = RppsNumberLabel()
    }
}

/**
 * Passes null as the content description, so accessibility services get no label for the search
 * icon; SecondaryIconLambda does the same for Clear.
 */
class PrimaryIconLambda : @Composable () -> Unit {
    @Composable
    override public fun invoke() {
        // The icon bodies differ only in the vector passed first: Search here, Clear in
        // SecondaryIconLambda.
        Icon(Icons.Filled.Search, null)
    }

    companion object {
        val instance: PrimaryIconLambda = PrimaryIconLambda()
    }
}

class SecondaryIconLambda : @Composable () -> Unit {
    @Composable
    override public fun invoke() {
        Icon(Icons.Filled.Clear, null)
    }

    companion object {
        val instance: SecondaryIconLambda = SecondaryIconLambda()
    }
}

class NoRppsTextButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override public fun invoke(rowScope: RowScope) {
        Text(ComposeUtils.getString2(R.string.register_user_do_not_have_rpps_adeli_number))
    }

    companion object {
        val instance: NoRppsTextButtonText = NoRppsTextButtonText()
    }
}
