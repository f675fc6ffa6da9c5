/*
 * Single-method supplier of a boxed Boolean.
 */
package app.predicate;

public interface BooleanValueProvider<RETURN_TYPE> {
    /**
     * The result is boxed, so it may be null; unbox with care.
     */
    Boolean value();
}
