/*
 * Empty entry-point interface; the indication fragment base casts its generated component to it
 * during onAttach.
 */
package app.ui.vidal;

public interface VidalIndicationEntryPoint {
}
