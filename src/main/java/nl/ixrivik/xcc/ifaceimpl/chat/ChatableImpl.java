/*
 * Serializable value object for something a user can chat with, holding id, name and remote
 * addressable as given. Equality and hashing use id only, so two chatables with equal ids match
 * whatever their names.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.Chatable;

public class ChatableImpl implements Serializable, Chatable {

    static final long serialVersionUID = 1l;

    private String id;
    private String name;
    private String remoteAddressable;

    /**
     * Instantiates a new chatable
     * 
     * @param id The id of the chatable
     * @param name The name of the chatable
     * @param remoteAddressable The remoteAddressable of the chatable
     */
    public ChatableImpl(String id, String name, String remoteAddressable) {
        super();
        this.id = id;
        this.name = name;
        this.remoteAddressable = remoteAddressable;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getRemoteAddressable() {
        return remoteAddressable;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id hashes to 31; otherwise the result is 31 plus the id's own hash.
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
        // Demands the exact same runtime class, so subclasses never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ChatableImpl other = (ChatableImpl) obj;
        // Both ids being null counts as equal.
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
        // Omits remoteAddressable from the text.
        return "ChatableImpl [id=" + id + ", name=" + name + "]";
    }
}
