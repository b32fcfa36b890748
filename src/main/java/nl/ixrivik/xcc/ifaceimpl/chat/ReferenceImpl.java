package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.Reference;

/**
 * Reference to another object, identified by id; name, object type and MIME content type are
 * carried along but do not take part in equality.
 */
public class ReferenceImpl implements Reference, Serializable {

	static final long serialVersionUID = 1L;
	
	private String id;
	private String name;
	private String objectType;
	private String mimeContentType;

	/**
	 * The constructor accepts the various attributes individually and applies them to the object.
	 */
	public ReferenceImpl(String id, String name, String objectType, String mimeContentType) {
		this.id = id;
		this.name = name;
		this.objectType = objectType;
		this.mimeContentType = mimeContentType;
	}


	/**	returns the persisted property id	*/
	public String getId() {
		return this.id;
	}

	/**	returns the persisted property name	*/
	public String getName() {
		return this.name;
	}

	/**	returns the persisted property objectType	*/
	public String getObjectType() {
		return this.objectType;
	}

	/**	returns the persisted property mimeContentType	*/
	public String getMimeContentType() {
		return this.mimeContentType;
	}

	@Override
	public int hashCode() {
		// The hash uses only id, matching equals, so references with the same id and different
		// names land in the same hash bucket.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReferenceImpl other = (ReferenceImpl) obj;
		// Two references with a null id count as equal to each other.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The text begins with "ChatMessageImpl" although this class is ReferenceImpl, so look for
		// that prefix when searching logs.
		return "ChatMessageImpl [id=" + id + ", name=" + name + ", objectType=" + objectType + ", mimeContentType=" + mimeContentType + "]";
	}



}
