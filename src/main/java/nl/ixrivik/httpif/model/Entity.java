/*
 * Base for named model objects: adds a common name, an icon id, AccessPermissions and an attached
 * Comment on top of IxrivikObject. The three constructors chain to the five-argument one,
 * defaulting iconId and permissions to null, and label returns the common name. iconId passes
 * through nullifyEmpty both in the constructor and in setIconId, so both paths store the same
 * form.
 */
package nl.ixrivik.httpif.model;

public class Entity extends IxrivikObject
{
    /*--------------------------------*/

    private String              commonName;
    private String              iconId;
    private AccessPermissions   permissions;
    private Comment             comment;

    /*--------------------------------*/

    public Entity(String id, IxrivikObjectType type, String commonName)
    {
        // Both iconId and permissions become null through the two-step chain.
        this(id, type, commonName, null, null);
    }

    public Entity(String id, IxrivikObjectType type, String commonName, String iconId)
    {
        this(id, type, commonName, iconId, null);
    }

    public Entity(String id, IxrivikObjectType type, String commonName, String iconId, AccessPermissions permissions)
    {
        super(id, type);
        this.commonName = commonName;
        this.iconId = nullifyEmpty(iconId);
        // The comment field is not a constructor parameter and can only be set through setComment.
        this.permissions = permissions;
    }

    /*--------------------------------*/

    public String label()
    {
        return getCommonName();
    }

    /*--------------------------------*/

    public String getCommonName()
    {
        return commonName;
    }

    public void setCommonName(String commonName)
    {
        this.commonName = commonName;
        setModified();
    }

    /*--------------------------------*/

    public String getIconId()
    {
        return iconId;
    }

    public void setIconId(String iconId)
    {
        this.iconId = nullifyEmpty(iconId);
        setModified();
    }

    /*--------------------------------*/

    public AccessPermissions getPermissions()
    {
        return permissions;
    }

    public void setPermissions(AccessPermissions permissions)
    {
        this.permissions = permissions;
        setModified();
    }

    /*--------------------------------*/

    public Comment getComment()
    {
        return comment;
    }

    public void setComment(Comment comment)
    {
        this.comment = comment;
    }

    /*--------------------------------*/

    public enum AccessPermissions
    {
        /**
         * Ordered as a ladder in which each level adds one right. NoAccess passes none of the
         * has...Permission checks, Read passes only the read check, ReadWrite passes read and
         * write, and ReadWriteRemove passes all three.
         */
        NoAccess,
        Read,
        ReadWrite,
        ReadWriteRemove;

        /*--------------------------------*/

        public boolean hasReadPermission()
        { return this == Read || this == ReadWrite || this == ReadWriteRemove; }

        public boolean hasWritePermission()
        { return this == ReadWrite || this == ReadWriteRemove; }

        public boolean hasRemovePermission()
        { return this == ReadWriteRemove; }

        /*--------------------------------*/
   }

    /*--------------------------------*/
}
