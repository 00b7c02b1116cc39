/*
 * Draws a switch field through SwitchFieldItem, passing null as its second argument.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import common.SwitchFieldItem
import io.github.brarotro.kotoseform.fields.SwitchField

@Composable
internal fun SwitchFieldContent2(switchField: SwitchField){
    SwitchFieldItem(switchField, null)
}
