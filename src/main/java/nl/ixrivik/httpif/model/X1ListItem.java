/*
 * Relation whose forward target is a Referable item, with optional comments.
 */
package nl.ixrivik.httpif.model;

public class X1ListItem extends IxrivikRelation<Referable> {

	private Referable item;
	private String comments;

	public X1ListItem(String oid, Referable item) {
		// Comments start as null.
		this(oid, item, null);
	}

	public X1ListItem(String oid, Referable item, String comments) {
		super(oid, IxrivikObjectType.X1ListItem);
		this.item = item;
		this.comments = comments;
	}

	/**
	 * Returns the same item as getItem. Neither setItem nor setComments marks the item Modified.
	 */
	@Override
	public Referable forward() {
		return item;
	}

	public Referable getItem() {
		return item;
	}

	public void setItem(Referable item) {
		this.item = item;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
