/*
 * Response carrying the chatables found, alongside the shared status fields.
 */
package nl.ixrivik.xcc.iface.chat;

import nl.ixrivik.xcc.iface.Response;

public interface SearchChatablesResponse extends Response {
    Chatable[] getChatables();
}
