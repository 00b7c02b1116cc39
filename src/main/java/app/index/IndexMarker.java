package app.index;

/**
 * Marks what FileIndexLoader hands back: the index holder and its indexes.
 */
public interface IndexMarker {
}
