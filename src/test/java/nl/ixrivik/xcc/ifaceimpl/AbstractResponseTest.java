/*
 * Checks that NewChatMessageResponseImpl's response code follows the exception given as first
 * constructor argument: none gives "99", a NullPointerException "6", an IllegalStateException "7".
 */
package nl.ixrivik.xcc.ifaceimpl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nl.ixrivik.xcc.ifaceimpl.chat.NewChatMessageResponseImpl;

public class AbstractResponseTest {

    @Test
    public void onlyARequestWithoutExceptionReportsSuccess() {
        // The third and fourth arguments stay the same in all three cases, so only the exception
        // and its message vary.
        assertEquals("99", new NewChatMessageResponseImpl(null, null, "ChatMessage", null).getResponseCode());
        assertEquals("6", new NewChatMessageResponseImpl(new NullPointerException(), "npe", "ChatMessage", null).getResponseCode());
        assertEquals("7", new NewChatMessageResponseImpl(new IllegalStateException(), "failed", "ChatMessage", null).getResponseCode());
    }
}
