/*
 * A Communication typed as CallLog, built from only an id and a common name.
 */
package nl.ixrivik.httpif.model;

public class CallLog extends Communication
{
    /*--------------------------------*/

    public CallLog(String id, String commonName)
    {
        super(id, IxrivikObjectType.CallLog, commonName);
    }

    /*--------------------------------*/
}
