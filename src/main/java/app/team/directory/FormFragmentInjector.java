/*
 * Empty component contract that OrganizationFormFragmentBase casts its component to on first
 * attach.
 */
package app.team.directory;

public interface FormFragmentInjector {
}
