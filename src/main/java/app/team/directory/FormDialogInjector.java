/*
 * Empty component contract that OrganizationFormDialogBase casts its component to on first attach.
 */
package app.team.directory;

public interface FormDialogInjector {
}
