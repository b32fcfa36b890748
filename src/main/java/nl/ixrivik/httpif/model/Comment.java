/*
 * Holds the text of a call report as a model object of type Comment. Its label is that text.
 * Changing the text through the setter also marks the inherited object state as modified.
 */
package nl.ixrivik.httpif.model;

/**
 * The text of a call report, held as the contents of a communication.
 */
public class Comment extends IxrivikObject
{
    /*--------------------------------*/

    private String content;

    /*--------------------------------*/

    public Comment(String id, String content)
    {
        super(id, IxrivikObjectType.Comment);
        this.content = content;
    }

    /*--------------------------------*/

    public String label()
    {
        return getContent();
    }

    /*--------------------------------*/

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
        // Only the setter marks the object modified; the constructor assigns content without
        // calling setModified.
        setModified();
    }

    /*--------------------------------*/
}
