/*
 * Empty interface; HiltFragment casts its generated component to this type on first attach.
 */
package app.forms;

public interface BottomSheetEntryPoint {
}
