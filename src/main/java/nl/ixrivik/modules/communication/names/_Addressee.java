/*
 * Constants naming Addressee and its attributes. The type comments give each reference's target:
 * FromMessage and ToMessage both point to EmailMessage, and FromPostalItem and ToPostalItem both
 * point to PostalItem.
 */
package nl.ixrivik.modules.communication.names;

public interface _Addressee {
	String _name = "Addressee";
	String Obj_type = "obj_type";
	String Oid = "oid";

	/**
	 * The value keeps its i_ prefix, "i_notificationRecipients"; only the first letter is lowered.
	 */
	String I_notificationRecipients = "i_notificationRecipients";
	/**
	 * Date here is "date", the same string as _Communication.Date.
	 */
	String Date = "date";
	String RoleType = "roleType";
	String AddresseeAddress = "addresseeAddress";
	String AddresseeLabel = "addresseeLabel";

	/**
	 * type: Communication
	 */
	String Communication = "communication";
	/**
	 * type: Addressee
	 */
	String Addressee = "addressee";

	/**
	 * type: InternalPCommunication
	 */
	String InternalPCommunication = "internalPCommunication";

	/**
	 * type: ExternalPCommunication
	 */
	String ExternalPCommunication = "externalPCommunication";

	String IsInternal = "isInternal";
	String CommonName = "commonName";

	/**
	 * type: Person
	 */
	String Person = "person";

	/**
	 * type: Organisation
	 */
	String Organisation = "organisation";

	/**
	 * type: AddressList
	 */
	String AddressList = "addressList";

	/**
	 * Order's value is "order", the same string as _CalendarViewResource.Order.
	 */
	String Order = "order";

	/**
	 * type: EmailMessage
	 */
	String FromMessage = "fromMessage";

	/**
	 * type: EmailMessage
	 */
	String ToMessage = "toMessage";

	/**
	 * type: PostalItem
	 */
	String FromPostalItem = "fromPostalItem";

	/**
	 * type: PostalItem
	 */
	String ToPostalItem = "toPostalItem";
}
