/*
 * Serializable value object for one phone line, holding its id, name and remote addressable as
 * given. hashCode and equals look only at id, so lines with equal ids match regardless of name.
 */
package nl.ixrivik.xcc.ifaceimpl.chat;

import java.io.Serializable;

import nl.ixrivik.xcc.iface.chat.PhoneLine;

public class PhoneLineImpl implements Serializable, PhoneLine {

    static final long serialVersionUID = 1l;

    private String id;
    private String name;
    private String remoteAddressable;

    public PhoneLineImpl(String id, String name, String remoteAddressable) {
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
        // Gives 31 for a null id, otherwise 31 plus the id's hash.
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
        // Exact class check: subclass instances never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PhoneLineImpl other = (PhoneLineImpl) obj;
        // Two null ids count as equal.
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
        // Leaves remoteAddressable out of the text.
        return "PhoneLineImpl [id=" + id + ", name=" + name + "]";
    }
}
