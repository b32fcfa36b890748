package nl.ixrivik.httpif.model;

/**
 * An object that establishes a relation between two objects. For example, an
 * X1ListItem.
 * 
 * @param <T>
 *            An object that this object connects to.
 */
public abstract class IxrivikRelation<T extends IxrivikObject> extends
		IxrivikObject {

	/**
	 * The relation's oid and type are handled as for any IxrivikObject.
	 */
	public IxrivikRelation(String oid, IxrivikObjectType objectType) {
		super(oid, objectType);
	}

	public abstract T forward();
}
