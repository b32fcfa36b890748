/*
 * Addressable of type X1Object that can point to an owning Addressable and hold telecom addresses.
 */
package nl.ixrivik.httpif.model;

import java.util.ArrayList;
import java.util.List;

public class X1Object extends Addressable {

	private Addressable belongsTo;
	private List<TelecomAddress> telecomAddresses;

	public Addressable getBelongsTo() {
		return belongsTo;
	}

	public void setBelongsTo(Addressable belongsTo) {
		this.belongsTo = belongsTo;
	}

	public X1Object(String oid, String name) {
		super(oid, IxrivikObjectType.X1Object, name);
	}

	/**
	 * Returns an immutable empty list rather than null when none are stored.
	 */
	public List<TelecomAddress> getTelecomAddresses() {
		return unnullableList(telecomAddresses);
	}

	public void setTelecomAddresses(List<TelecomAddress> telecomAddresses) {
		this.telecomAddresses = telecomAddresses;
	}

	/**
	 * Creates an ArrayList on the first add; a list given to setTelecomAddresses receives later
	 * adds directly.
	 */
	public void addTelecomAddress(TelecomAddress telecomAddress) {
		if (this.telecomAddresses == null) {
			this.telecomAddresses = new ArrayList<TelecomAddress>();
		}
		this.telecomAddresses.add(telecomAddress);
	}
}
