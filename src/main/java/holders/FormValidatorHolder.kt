/*
 * Global mutable slot for an optional ImageVector, null until assigned.
 */
package holders

import androidx.compose.ui.graphics.vector.ImageVector

object FormValidatorHolder {
    public var validator: ImageVector? = null
}
