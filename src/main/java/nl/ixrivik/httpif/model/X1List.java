/*
 * Referable of type X1List holding an optional list of X1ListItem entries.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.List;

public class X1List extends Referable {

	private List<X1ListItem> listItems;

	public X1List(String oid, String commonName, String displayName) {
		super(oid, IxrivikObjectType.X1List, commonName, displayName);
	}

	public X1List(String oid, String commonName) {
		super(oid, IxrivikObjectType.X1List, commonName);
	}

	/**
	 * Never returns null; when no items are stored it returns an immutable empty list.
	 */
	public List<X1ListItem> getListItems() {
		return unnullableList(listItems);
	}

	public void setListItems(List<X1ListItem> listItems) {
		this.listItems = listItems;
	}

	/**
	 * Creates an ArrayList on first use; otherwise adds into whatever list setListItems stored.
	 */
	public void addListItem(X1ListItem listItem) {
		if (this.listItems == null) {
			this.listItems = new ArrayList<X1ListItem>();
		}
		this.listItems.add(listItem);
	}
}
