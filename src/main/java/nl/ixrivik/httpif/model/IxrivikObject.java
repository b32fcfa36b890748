/*
 * Base class for model objects identified by an oid and an IxrivikObjectType, with a change state
 * tracked alongside. A null or empty oid marks a new object as Created, and some subclasses call
 * setModified from their setters to move an Unmodified object to Modified. Equality and hashing
 * use only the concrete class and the oid.
 */
package nl.ixrivik.httpif.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ixrivik.httpif.annotations.IxrivikCloneable;

@IxrivikCloneable
public abstract class IxrivikObject implements Serializable {
	public enum ChangeType {
		Unmodified, Modified, Created, Removed
	}

	private String oid;
	private IxrivikObjectType objectType;
	private ChangeType changeType;

	/**
	 * An empty oid is turned into null first, so both count as not yet stored.
	 */
	public IxrivikObject(String oid, IxrivikObjectType objectType) {
		// Make sure it's not the empty string
		oid = nullifyEmpty(oid);

		this.oid = oid;
		this.objectType = objectType;
		this.changeType = (oid == null || oid.isEmpty()) ? ChangeType.Created
				: ChangeType.Unmodified;
	}

	/**
	 * Only the oid is replaced; the change state is left for setChangeType to update.
	 */
	public void setPersistentInformation(String oid) {
		this.oid = oid;
	}

	public String getOid() {
		return oid;
	}

	public IxrivikObjectType getObjectType() {
		return objectType;
	}

	public ChangeType getChangeType() {
		return changeType;
	}

	public void setChangeType(ChangeType changeType) {
		this.changeType = changeType;
	}

	/**
	 * Created and Removed are kept as they are, so a new object stays Created after edits.
	 */
	protected void setModified() {
		if (changeType == ChangeType.Unmodified) {
			changeType = ChangeType.Modified;
		}
	}

	@Override
	public String toString() {
		if (label() == null) {
			return "[" + getObjectType() + ":" + getOid() + "]";
		} else {
			return label() + "[" + getObjectType() + ":" + getOid() + "]";
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((oid == null) ? 0 : oid.hashCode());
		return result;
	}

	/**
	 * Two unsaved objects of the same class, both with a null oid, compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IxrivikObject other = (IxrivikObject) obj;
		if (oid == null) {
			if (other.oid != null)
				return false;
		} else if (!oid.equals(other.oid))
			return false;
		return true;
	}

	/* Utility methods */

	public static <T> List<T> unnullableList(List<T> original) {
		// A null list becomes an immutable empty list, so callers can iterate without a null
		// check.
		return original == null ? Collections.<T> emptyList() : original;
	}

	public static String nullifyEmpty(String original) {
		return original == null || !original.isEmpty() ? original : null;
	}

	public String label() {
		return null;
	}
}
