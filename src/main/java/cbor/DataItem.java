/*
 * Base for CBOR items, holding the major type and a tag value that subclasses pass to the
 * constructor and that equality and hashing both use.
 */
package cbor;

import java.util.Objects;

public abstract class DataItem {
	public final int majorType;
	public long value;

	public DataItem(int majorType, long value) {
		this.majorType = majorType;
		
		setValue(value);
	}

	
	public final void setValue(long value) {
		// Accepts -1 (untagged) through Integer.MAX_VALUE; anything else, such as -2, throws,
		// including from the constructor.
		if (!(value >= -1 && value<=(Integer.MAX_VALUE))) {
			throw new IllegalArgumentException("the given tag value is considered invalid.");
		}
		
		this.value = value;
	}
	
	@Override
	public boolean equals(Object obj) {
		DataItem item;
		
		return (obj instanceof DataItem) && (this.value==(item = (DataItem) obj).value) && (this.majorType==item.majorType);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.majorType, this.value);
	}
}
