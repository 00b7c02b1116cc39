/*
 * A marker type with no methods; in this code, SharedFilesFragmentBase only casts its component to
 * it.
 */
package app.ui.sharedfiles;

public interface SharedFilesFragmentEntryPoint { }
