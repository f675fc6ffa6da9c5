/*
 * Single-method test on an int index that returns a boxed Boolean.
 */
package app.predicate;

public interface IntBooleanPredicate<RETURN_TYPE> {
    /**
     * The result is boxed and may be null.
     */
    Boolean matchesIndex(int i);
}
