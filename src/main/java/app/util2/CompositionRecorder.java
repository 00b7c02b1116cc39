package app.util2;

/** The composition that content writes into; finishGroup closes the group content opened. */
public interface CompositionRecorder {
    void finishGroup(boolean changed);
}
