/*
 * Holds a named file attachment whose location, MIME type, Base64 text contents and size are fixed
 * at construction, since the class has no setters. toString adds the type and size to the
 * inherited text.
 */
package nl.ixrivik.httpif.model;

public class Attachment extends Entity
{
    /*--------------------------------*/

    private String originalLocation;
    private String mimeType;
    private String contentsB64String;
    private int size;

    /*--------------------------------*/

    public Attachment(String commonName)
    {
        // Name-only form: id, location, type and contents are null and size is 0.
        this(null, commonName, null, null, null, 0);
    }

    public Attachment(String id, String commonName, String originalLocation, String mimeType, String contentsB64String, int size)
    {
        super(id, IxrivikObjectType.Attachment, commonName);
        this.originalLocation = originalLocation;
        this.mimeType = mimeType;
        this.contentsB64String = contentsB64String;
        this.size = size;
    }

    /*--------------------------------*/

    public String getOriginalLocation()
    {
        return originalLocation;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getContentsB64String()
    {
        return contentsB64String;
    }

    public int getSize()
    {
        return size;
    }

    /*--------------------------------*/

    @Override
    public String toString()
    {
        // A null MIME type prints as "unknow type". For example, type "text/plain" with size 12
        // appends " text/plain[12]".
        return super.toString() + " " + (mimeType != null ? mimeType : "unknow type") + "[" + size + "]";
    }

    /*--------------------------------*/
}
