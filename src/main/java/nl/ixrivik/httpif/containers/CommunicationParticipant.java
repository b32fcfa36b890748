package nl.ixrivik.httpif.containers;

import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;

/**
 * A class which holds partial information about a communication participant: either an {@link Addressable} or an address.<br>
 * The {@link #getLastCommunication()} states the last communication this participant was engaged in.
 */
public class CommunicationParticipant {

	/**
	 * Starts at zero and only goes up; there is no reset or setter.
	 */
	private int notificationsCount;

	private String address;
	private Communication lastCommunication;
	private Addressable participant;

	/**
	 * Leaves address null; exactly one of participant or address is set by each constructor.
	 */
	public CommunicationParticipant(Addressable participant, Communication lastCommunication) {
		this.participant = participant;
		this.lastCommunication = lastCommunication;
	}

	/**
	 * Leaves participant null; callers must check both getters to tell the kinds apart.
	 */
	public CommunicationParticipant(String address, Communication lastCommunication) {
		this.address = address;
		this.lastCommunication = lastCommunication;
	}

	public int getNotificationsCount() {
		return notificationsCount;
	}

	/**
	 * Not synchronised, so concurrent calls may lose increments.
	 */
	public void increaseNotificationsCount() {
		this.notificationsCount++;
	}

	/**
	 * Returns the participant, or null if this participant was created from an address.
	 *
	 * @return the participant
	 */
	public Addressable getParticipant() {
		return participant;
	}

	/**
	 * Returns the address of the participant, or null if this participant was created from an {@link Addressable}.
	 *
	 * @return the address of the participant.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Returns the last {@link Communication} this CommunicationParticipant is engaged in.
	 *
	 * @return the lastCommunication
	 */
	public Communication getLastCommunication() {
		return lastCommunication;
	}

	@Override
	public String toString() {
		// Prints both participant and address, one of which is always null.
		return "CommunicationParticipant [participant=" + participant + ", address=" + address + ", lastCommunication=" + lastCommunication + ", notificationsCount=" + notificationsCount
				+ "]";
	}

}
