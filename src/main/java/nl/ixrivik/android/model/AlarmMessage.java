/*
 * Wraps a push-message Bundle. The text is read from the "message" key, and the JSON under
 * "communication" is parsed once in the constructor by Gson into an AlarmReference holding an oid
 * and a name. Missing keys read as empty strings rather than null, so getMessage never returns
 * null. getOid returns null only when parsing produced no reference.
 */
package nl.ixrivik.android.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AlarmMessage {

    public enum KeysAlarmPush {
        MESSAGE("message"),
        COMMUNICATION("communication");

        private final String name;

        private KeysAlarmPush(final String s) {
            name = s;
        }

        public String getBundleName() {
            return name;
        }


    }

    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Type token Gson uses to build AlarmReference from the JSON string. It is created once and
     * shared, like the Gson instance above.
     */
    private static final Type typeAlarmReference = new TypeToken<AlarmReference>() {
    }.getType();


    private Bundle bundle;
    private AlarmReference alarmReference;

    /**
     * The bundle must be non-null: the constructor reads from it at once, and a null bundle throws
     * NullPointerException here.
     */
    public AlarmMessage(Bundle bundle) {
        this.bundle = bundle;

        String alarmReferenceJson = getStringFromBundle(KeysAlarmPush.COMMUNICATION);
        // An empty JSON string makes Gson return null, so getOid then returns null.
        alarmReference = GSON.fromJson(alarmReferenceJson, typeAlarmReference);
    }

    public String getMessage() {
        return getStringFromBundle(KeysAlarmPush.MESSAGE);
    }

    public String getOid() {
        return alarmReference == null ? null : alarmReference.getOid();
    }


    private String getStringFromBundle(KeysAlarmPush key) {
        return bundle.getString(key.getBundleName(), "");
    }

    /**
     * Has no setters; Gson fills the private fields by reflection from the JSON keys oid and name.
     * Fields absent from the JSON stay null.
     */
    public class AlarmReference  {
        private String oid;
        private String name;

        public String getName() {
            return name;
        }

        public String getOid() {
            return oid;
        }
    }

}
