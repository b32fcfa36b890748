/*
 * String constants naming the Person type and its fourteen properties. Through _Addressable it
 * also exposes DefaultAddress, giving fifteen property names here plus any from _Referable.
 */
package nl.ixrivik.modules.resources.names;

public interface _Person extends _Addressable {

   /**
    * Hides the _name inherited from _Addressable, so a lookup through this interface yields
    * Person.
    */
   String _name = "Person";

   //name of the properties
   String Initials = "initials";
   String FamilyName = "familyName";
   String CommunicationLanguage = "communicationLanguage";
   String Employment = "employment";
   String Users = "users";
   String PrivatePerson = "privatePerson";
   String Gender = "gender";
   String Groups = "groups";
   String GivenName = "givenName";
   String Title = "title";
   String Photo = "photo";
   String AdditionalNames = "additionalNames";
   String NameSuffix = "nameSuffix";
   String NamePrefix = "namePrefix";

   //reserved request params
   String Obj_type = "obj_type";
   String Oid = "oid";

}
