/*
 * Builds entities through Referable, substituting IxrivikObjectType.Addressable whenever the
 * caller passes a null type, so subclasses such as Person and Organisation can pass their own type
 * instead.
 */
package nl.ixrivik.httpif.model;

public class Addressable extends Referable
{
    public Addressable(String id, IxrivikObjectType type, String commonName)
    {
        super(id, type == null ? IxrivikObjectType.Addressable : type, commonName);
    }

    public Addressable(String id, IxrivikObjectType type, String commonName, String iconId)
    {
        super(id, type == null ? IxrivikObjectType.Addressable : type, commonName, iconId);
    }

    /*--------------------------------*/
}
