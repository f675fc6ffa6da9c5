/*
 * Checked exception type for CBOR failures, adding only a serialization version id.
 */
package cbor;

public final class CborException extends Exception {
	private static final long serialVersionUID = 8839905301881841410L;
}
