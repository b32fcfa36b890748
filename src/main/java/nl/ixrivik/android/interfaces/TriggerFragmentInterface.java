/*
 * Declares the requests a screen can pass up to its host: showing persons, organisations and X1
 * objects, dialling or texting an addressable, opening edit screens and list tabs, toggling flags
 * and managing hidden contacts. Each method returns void, so the outcome reaches the caller only
 * through whatever the implementer does. Person, organisation and X1 object views are requested by
 * an oid string, while edit, chat and SMS requests carry the model object itself.
 */
package nl.ixrivik.android.interfaces;

import nl.ixrivik.httpif.containers.AddressableInfo;
import nl.ixrivik.httpif.containers.CommunicationParticipant;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.XCCPhoneLine;

/**
 * interface to trigger IxrivikActivity to do something upon request of certain fragment
 */
public interface TriggerFragmentInterface {
    /**
     * Fragments call these methods so IxrivikActivity performs navigation and actions for them.
     */
    void onComposeSMS(Addressable addressable);

    void onDialAddressableInfo(AddressableInfo addressableInfo);

    void onIxrivikDialerClicked(String number, String name);

    void onCommunicationParticipantClicked(CommunicationParticipant communicationParticipant);

    void onShowPersonTelecomAddresses(String personOid);

    /**
     * Carries both the person's oid and the tapped address, so the implementer gets the owner and
     * the chosen address in one call.
     */
    void onTelecomAddressShortClicked(String oidPerson, TelecomAddress telecomAddress);

    void onShowPerson(String personOid);

    void onShowPersonCommunication(String personOid);

    void onShowTelecom(AddressableInfo addressableInfo);

    void onShowOrganisationTelecomAddresses(String organisationOid);

    void onShowOrganisation(String organisationOid);

    void onShowOrganisationCommunication(String organisationOid);

    void onPopFragment();

    void onCallQueueListClicked();

    /**
     * Two overloads share this name; Java picks one by the declared type of the argument, not its
     * runtime type, so a value held in an Entity variable always reaches the second overload.
     */
    void onCallQueueDetailClicked(XCCPhoneLine callQueue);

    void onCallQueueDetailClicked(Entity o);

    /**
     * The organisation is typed as a plain Addressable, so any addressable can be passed in that
     * role.
     */
    void onEditPersonClicked(Person person, Addressable organisation);

    void onEditOrganisationClicked(Organisation organisation);

    void onEditX1ObjectClicked(X1Object x1Object);

    void onToggleFlaggedState(AddressableInfo addressableInfo);

    void onShowMissedFragmentClicked();

    void onShowRecentFragmentClicked();

    void onShowFavoritesFragmentClicked();

    void onShowFlaggedFragmentClicked();

    void onShowSettingsFragmentClicked();

    void onEnterCredentialsDialog();

    void onShowX1Object(String x1Oid);

    void onOpenChat(Addressable addressable);

    void onCommunicationClicked(Communication communication);

    void onCreateHiddenContact(String number, String countryCode);

    void onRemoveHiddenContacts();
}
