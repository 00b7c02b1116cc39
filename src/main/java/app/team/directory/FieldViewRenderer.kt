/*
 * Composable that hands a WrappedOrgEditorField to OrganizationCardForEditableField for display.
 */
package app.team.directory

import androidx.compose.runtime.Composable

@Composable
fun FieldViewRenderer(field: WrappedOrgEditorField) {
    OrganizationCardForEditableField(field)
}
