/*
 * Declares no members; HiltReminderFragmentBase casts its generated component to this type on
 * attach.
 */
package app.chat;

public interface ReminderEntryPoint {
}
