/*
 * CBOR map item (major type 5) whose entries live in a LinkedHashMap keyed by DataItem, so lookups
 * rely on the keys' equals and hashCode and iteration keeps insertion order. The text-key helpers
 * look up an untagged TextItem, so they only match untagged text keys.
 */
package cbor;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class MapItem extends DataItem {
	public final boolean hasTextKey(String s) {
		return this.entries.containsKey(new TextItem(s));
	}
	
	public final DataItem getByTextKey(String s) {
    	return this.entries.get(new TextItem(s));
    }
	
	@Override
	public final boolean equals(Object o) {
		return (this == o) || ((o instanceof MapItem) && this.indefinite==(((MapItem) o)).indefinite) && this.entries.equals(((MapItem) o).entries) && super.equals(o);
	}
	
	public final int hashCode() {
		return Objects.hash(super.hashCode(), this.indefinite, this.entries);
	}
	
	@Override
	public final String toString() {
    	StringBuilder sb = new StringBuilder();
    	
    	// Indefinite maps open with "{_ " and definite ones with "{".
    	if (this.indefinite) {
    		sb.append("{_ ");
    	} else {
    		sb.append("{");
    	}
    	
    	var entries = this.entries;
    	
    	for (DataItem x: entries.keySet()) {
    		sb.append(x.toString());
    		sb.append(": ");
    		sb.append(entries.get(x).toString());
    		sb.append(", ");
    	}
    	
    	// The final separator is trimmed, so an empty definite map prints {} and one entry prints
    	// {"a": h'01'}.
    	if (sb.toString().endsWith(", ")) {
    		sb.setLength(sb.length()-2);
    	}
    	
    	sb.append("}");
    	return sb.toString();
    }
	
	public MapItem() {
		this(-1);
	}
	
	public MapItem(long value) {
		super(5, value);
	}
   
    public boolean indefinite = false;
    public final LinkedHashMap<DataItem, DataItem> entries = new LinkedHashMap<>();
}
