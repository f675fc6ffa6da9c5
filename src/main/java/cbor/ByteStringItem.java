package cbor;

import app.util.CommonUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Objects;

public final class ByteStringItem extends DataItem {
	public final byte[] getBytes() {
		throw null;
	}
	
	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof ByteStringItem) && super.equals(obj) && Arrays.equals((byte[]) null, (byte[]) null);
	}
	
	@Override
	public final int hashCode() {
		return Objects.hash(super.hashCode(), Boolean.FALSE) * 31 + Arrays.hashCode((byte[]) null);
	}
	
	@Override
	public final String toString() {
		// Tag 2 prints the bytes as a positive number; tag 3 prints -1 minus that number, so 9
		// gives -10.
		if (super.value == 2) {
			return new BigInteger((byte[]) null).toString(10);
		} else if (super.value == 3) {
			return BigInteger.valueOf(-1).subtract(new BigInteger((byte[]) null)).toString(10);
		}
		
		var x = "h'"+CommonUtils.bytesToHex(null)+"'";
		
		// Untagged output is h'..'; a tag wraps it, e.g. 24(h'..').
		return super.value==(-1) ? x : (super.value+"("+x+")");
	}
	
	protected ByteStringItem() {
		super(0, 0L);
	}
}
