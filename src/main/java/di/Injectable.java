package di;

/**
 * Marks a screen whose dependencies are handed in from outside.
 */
public interface Injectable {
}
