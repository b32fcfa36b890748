/*
 * Serializable value object for one chat message. The constructor stores all ten values as given,
 * and each getter returns its field unchanged. Identity rests on id alone, which hashCode and
 * equals share, so the two stay consistent in hash-based collections.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;
import java.util.Date;

import nl.ixrivik.xcc.iface.chat.ChatMessage;

public class ChatMessageImpl implements ChatMessage, Serializable {

    static final long serialVersionUID = 3l;

    private String id;
    private String clientId;
    private String contents;
    /**
     * Declared as ReferenceImpl, so getReference can return that narrower type while still
     * satisfying the interface.
     */
    private ReferenceImpl reference;
    private String creatorId;
    private String creatorName;
    private Date date;
    private String color;
    private boolean incoming;
    private boolean read;

    public ChatMessageImpl(String id, String clientId, String contents, ReferenceImpl reference, String creatorId,
            String creatorName, Date date, String color, boolean incoming, boolean read) {
        super();
        this.id = id;
        this.clientId = clientId;
        this.contents = contents;
        this.reference = reference;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        // The Date object passed in is kept, not copied, so later changes to it show through
        // getDate.
        this.date = date;
        this.color = color;
        this.incoming = incoming;
        this.read = read;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getContents() {
        return contents;
    }

    @Override
    public ReferenceImpl getReference() {
        return reference;
    }

    @Override
    public String getCreatorId() {
        return creatorId;
    }

    @Override
    public String getCreatorName() {
        return creatorName;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public boolean isIncoming() {
        return incoming;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only id feeds the hash: a null id gives 31, otherwise the result is 31 * 1 plus the id's
        // hash.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a ChatMessageImpl.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ChatMessageImpl other = (ChatMessageImpl) obj;
        // Two null ids count as equal; otherwise the ids must match, whatever the contents or
        // date.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only id, contents, creator name and date; the other fields are left out.
        return "ChatMessageImpl [id=" + id + ", contents=" + contents + ", creatorName=" + creatorName + ", date="
                + date + "]";
    }
}
