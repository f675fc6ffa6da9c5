/*
 * Plain fields with no checks; whoever fills the arrays sets size.
 */
package hashed;

/** A hash-sorted array of keys: the hashes in ascending order and the keys at the same index. */
public class HashedArray {
    public int[] hashes;
    public Object[] keys;
    public int size;
}
