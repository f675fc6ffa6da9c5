/*
 * CBOR byte-string item (major type 2) carrying raw bytes and an optional tag value, where -1
 * means untagged.
 */
package cbor;

import app.util.CommonUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Objects;

public final class ByteStringItem extends DataItem {
	public final byte[] bytes;

	public ByteStringItem(byte[] bytes) {
		this(bytes, -1);
	}

	public ByteStringItem(byte[] bytes, long value) {
		super(2, value);
		this.bytes = bytes;
	}

	public final byte[] getBytes() {
		return bytes;
	}
	
	@Override
	public final boolean equals(Object obj) {
		// Equal only when tag, major type and byte contents all match.
		return (obj instanceof ByteStringItem) && super.equals(obj) && Arrays.equals(bytes, ((ByteStringItem) obj).bytes);
	}
	
	@Override
	public final int hashCode() {
		return Objects.hash(super.hashCode(), Boolean.FALSE) * 31 + Arrays.hashCode(bytes);
	}
	
	@Override
	public final String toString() {
		// Tags 2 and 3 read the bytes as an unsigned big-endian integer, the latter printed as -1
		// minus it, so bytes 01 00 give 256 or -257; other tags print h'hex', wrapped as tag(...)
		// when tagged.
		if (super.value == 2) {
			return new BigInteger(1, bytes).toString(10);
		} else if (super.value == 3) {
			return BigInteger.valueOf(-1).subtract(new BigInteger(1, bytes)).toString(10);
		}
		
		var x = "h'"+CommonUtils.bytesToHex(bytes)+"'";
		
		return super.value==(-1) ? x : (super.value+"("+x+")");
	}
	
}
