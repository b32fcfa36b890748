/*
 * Holds one call record: an id, a phone number, the call date and the calling Addressable, all set
 * at construction, since the class has getters but no setters.
 */
package nl.ixrivik.httpif.containers;

import java.util.Date;

import nl.ixrivik.httpif.model.Addressable;

public class Caller {

	private String id;
	private String phoneNumber;
	private Date callDate;
	private Addressable caller;
	
	public Caller(String id, String phoneNumber, Date callDate, Addressable caller) {
		super();
		this.id = id;
		this.phoneNumber = phoneNumber;
		this.callDate = callDate;
		this.caller = caller;
	}
	
	public String getId() {
		return id;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public Date getCallDate() {
		return callDate;
	}
	
	public Addressable getCaller() {
		return caller;
	}
	
	@Override
	public String toString() {
		// Any null field prints as "null" here.
		return "Caller [id=" + id + ", phoneNumber=" + phoneNumber + ", callDate=" + callDate + ", caller=" + caller + "]";
	}
}
