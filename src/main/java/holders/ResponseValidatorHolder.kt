/*
 * A second global mutable slot for an optional ImageVector, also starting null.
 */
package holders

import androidx.compose.ui.graphics.vector.ImageVector

object ResponseValidatorHolder {
    public var validator: ImageVector? = null
}
