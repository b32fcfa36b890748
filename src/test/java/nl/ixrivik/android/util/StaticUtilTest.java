/*
 * Robolectric unit tests for StaticUtil's static helpers: the password path from stored form to
 * the wire form a server can decrypt, Base64 encoding of Java objects, phone-number checks,
 * same-day date headers and call-duration texts. Each test builds its inputs in place and compares
 * the results with literal expected values. serverDecrypt plays the receiving side with
 * StaticUtil's own cipher constants, so any change to those constants or to the encryption has to
 * keep both sides in step.
 */
package nl.ixrivik.android.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.httpif.model.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StaticUtilTest {

    /** What the server does with the wire form of the password. */
    private static String serverDecrypt(String wire) throws Exception {
        // Takes the cipher name, key and IV from StaticUtil, the last two as UTF-8 bytes, so this
        // check follows any change to them. The wire text is read with the basic Base64 decoder.
        Cipher cipher = Cipher.getInstance(StaticUtil.PASSWORD_CIPHER);
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(StaticUtil.PASSWORD_WIRE_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(StaticUtil.PASSWORD_WIRE_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(wire)), StandardCharsets.UTF_8);
    }

    @Test
    public void storedPasswordBecomesWirePasswordTheServerCanRead() throws Exception {
        // The stored form is the encrypted password wrapped by encodeObject. decodeObject must
        // give back the encrypted String, and decrypt must turn it into the plain text, accented
        // letter included.
        String stored = StaticUtil.encodeObject(StaticUtil.encrypt("s3cr\u00e9t"));
        assertEquals("s3cr\u00e9t", StaticUtil.decrypt((String) StaticUtil.decodeObject(stored)));

        IxrivikCredentials clone = new IxrivikCredentials();
        clone.ixrivikEncryptedPassword = stored;
        // reEncodeIxrivikPassword replaces the stored form in the credentials with the wire form,
        // in place.
        StaticUtil.reEncodeIxrivikPassword(clone);
        assertEquals("s3cr\u00e9t", serverDecrypt(clone.ixrivikEncryptedPassword));

        // A fresh install stores "", which is sent as the empty password.
        IxrivikCredentials fresh = new IxrivikCredentials();
        StaticUtil.reEncodeIxrivikPassword(fresh);
        assertEquals("", serverDecrypt(fresh.ixrivikEncryptedPassword));
        try {
            // A null argument must fail with GeneralSecurityException; the empty catch is the
            // passing path.
            StaticUtil.decrypt(null);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void decodeObjectReversesEncodeObjectAndRefusesOtherText() throws Exception {
        Comment comment = (Comment) StaticUtil.decodeObject(StaticUtil.encodeObject(new Comment("c1", "report")));
        assertEquals("c1", comment.getOid());
        assertEquals("report", comment.getContent());

        // None of these is an encodeObject result, and each must give null rather than an
        // exception.
        assertNull(StaticUtil.decodeObject(null));
        assertNull(StaticUtil.decodeObject(""));
        assertNull(StaticUtil.decodeObject("{\"oid\":\"c1\"}"));
        assertNull(StaticUtil.decodeObject("AAAAAAAA"));
    }

    @Test
    public void isPhoneNumberAcceptsDialableTextOnly() {
        // Digits with an optional leading plus, spaces, parentheses, dashes and dots are accepted.
        // The message argument names the input that failed.
        for (String number : new String[]{"0612345678", "+31 20 123 4567", "(020) 123-45.67"}) {
            assertTrue(number, StaticUtil.isPhoneNumber(number));
        }
        // Rejected: null, empty text, a plus on its own, percent-encoded text, a plus inside the
        // number, and any letters.
        for (String text : new String[]{null, "", "+", "%2B31+20", "06+12", "Dial 0612345678", "Jansen"}) {
            assertFalse(text, StaticUtil.isPhoneNumber(text));
        }
    }

    @Test
    public void createDateHeaderIsEmptyOnTheSameDayOnly() {
        Calendar calendar = Calendar.getInstance();
        // set leaves seconds and milliseconds at their current values, but all three dates share
        // them. The day is 5 March, and dayBefore becomes 4 March at 17:00.
        calendar.set(2024, Calendar.MARCH, 5, 9, 0);
        Date morning = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        Date evening = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date dayBefore = calendar.getTime();

        // The header is for the first date, given the date before it: empty when both fall on the
        // same day, otherwise the first date's compact date. A null previous date gives a header.
        assertEquals("", StaticUtil.createDateHeader(evening, morning));
        assertEquals(StaticUtil.getCompactDate(evening), StaticUtil.createDateHeader(evening, dayBefore));
        assertNotEquals("", StaticUtil.createDateHeader(morning, null));
        // Makes sure compact dates tell the two days apart, so the day-change assertion above
        // checks a real difference.
        assertNotEquals(StaticUtil.getCompactDate(morning), StaticUtil.getCompactDate(dayBefore));
    }

    @Test
    public void durationTexts() {
        // The colon form is m:ss below an hour and h:mm:ss from 3600 on. For example, 3725 s is 1
        // h 2 min 5 s, which gives 1:02:05.
        assertEquals("0:00", StaticUtil.callDurationToString(0));
        assertEquals("1:05", StaticUtil.callDurationToString(65));
        assertEquals("1:02:05", StaticUtil.callDurationToString(3725));
        // The letter form leaves out leading zero units but keeps inner ones. For example, 3605 s
        // is 1 h 0 min 5 s, which gives 1h 0m 5s.
        assertEquals("0s", StaticUtil.callDurationToStringWithLetters(0));
        assertEquals("2m 5s", StaticUtil.callDurationToStringWithLetters(125));
        assertEquals("1h 0m 5s", StaticUtil.callDurationToStringWithLetters(3605));
    }
}
