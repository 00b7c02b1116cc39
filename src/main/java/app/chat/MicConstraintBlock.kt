package app.chat

import androidx.constraintlayout.compose.ConstrainScope

/**
 * The mic button's constraints in [RecordButtonContent]: centred in its layout, as the compiled record bar
 * ([RecordBar]) places its mic (`centerTo(parent)`).
 */
object MicConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
    }
}
