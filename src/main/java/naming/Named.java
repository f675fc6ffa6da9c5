/*
 * A single-method interface for objects that report a name string.
 */
package naming;

/**
 * Something that names itself by its class's simple name.
 */
public interface Named {
    String getSimpleName();
}
