/*
 * CBOR text-string item (major type 3) holding a string and an optional tag, used as the key type
 * by MapItem's text lookups.
 */
package cbor;

import java.util.Objects;

public final class TextItem extends DataItem {

	public TextItem(String s) {
		this(s, -1);
	}
	
	public TextItem(String s, long value) {
		super(3, value);
		this.text = s;
	}
    
	@Override
	public final boolean equals(Object o) {
		 TextItem item;

	     return (o instanceof TextItem) && super.equals(o=(item=((TextItem) o))) && this.text.equals(item.text);
	}
	
	@Override
	public final int hashCode() {
		String text;
		
		// A null text hashes to 0.
		return (text = this.text)!=null ? Objects.hash(super.hashCode(), Boolean.FALSE) + text.hashCode() : 0;
	}
	
	@Override
	public final String toString() {
    	var text = this.text;
    	
    	if (text==null) {
    		return "null";
    	}
    	
    	// Untagged text prints quoted, e.g. "a", and tagged text as 5("a"); a null text prints the
    	// bare word null.
    	return super.value!=(-1) ? (super.value+"(\"" + text + "\")") : "\"" + text + "\"";
    }
	
	public final String text;
}
