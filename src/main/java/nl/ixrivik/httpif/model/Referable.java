/*
 * Adds no fields or behaviour to Entity. Both constructors pass the id, type, common name and
 * optional icon id straight through.
 */
package nl.ixrivik.httpif.model;

public class Referable extends Entity
{
    /*--------------------------------*/

    public Referable(String id, IxrivikObjectType type, String commonName)
    {
        super(id, type, commonName);
    }

    public Referable(String id, IxrivikObjectType type, String commonName, String iconId)
    {
        super(id, type, commonName, iconId);
    }


    /*--------------------------------*/
}
