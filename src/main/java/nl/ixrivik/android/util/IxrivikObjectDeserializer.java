/*
 * Lets Gson read polymorphic IxrivikObject values: the adapter picks the concrete class from each
 * JSON object's objectType field. The static deserialize builds a Gson with that adapter and a
 * fixed date format, then parses a whole HttpResponseStruct. Fields declared as IxrivikObject
 * inside it pass through the adapter. main is a console round trip of a Person through both paths.
 */
package nl.ixrivik.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.IxrivikObject;

public class IxrivikObjectDeserializer implements JsonDeserializer<IxrivikObject> {

    private static final String PACKAGE = IxrivikObject.class.getPackage().getName();
    private static final String OBJ_TYPE = "objectType";

    /**
     * objectType must hold the simple name of a class in IxrivikObject's package. The concrete
     * class is then deserialized, which avoids recursing back into this adapter. A missing or
     * JSON-null type yields null. A non-primitive value fails the cast.
     */
    public IxrivikObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON value that is not an object makes getAsJsonObject throw.
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement element = jsonObject.get(OBJ_TYPE);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) element;

        String className = jsonPrimitive.getAsString();

        try {
            // For objectType "Person" this loads the Person class in IxrivikObject's package and
            // deserializes the same JSON as that class.
            Class<?> clz = Class.forName(PACKAGE + "." + className);
            return (IxrivikObject) context.deserialize(json, clz);
        } catch (ClassNotFoundException e) {
            // A name with no matching class becomes a JsonParseException that names it.
            throw new JsonParseException("Unknown Ixrivik class: " + className);
        }
    }

    // Testing
    public static void main(String[] args) {
        Person person = new Person("1", "Common van Name");
        person.setTitle(Person.PersonTitle.Prof_dr_ir);
        Gson gson = new Gson();
        String jsonString = gson.toJson(person);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(IxrivikObject.class, new IxrivikObjectDeserializer());
        gson = gsonBuilder.create();

        // p2 is a Person only if the serialized JSON holds an objectType naming Person; otherwise
        // the adapter returns null.
        Person p2 = (Person) gson.fromJson(jsonString, IxrivikObject.class);
        System.out.println("Person: " + p2.getTitle() + " " + p2.getCommonName());

        gson = new Gson();
        HttpResponseStruct<Person> response = new HttpResponseStruct<Person>(p2);
        jsonString = gson.toJson(response);

        Type type = new TypeToken<HttpResponseStruct<Person>>() {}.getType();
        response = deserialize(jsonString, type);
        System.out.println("Responsed person: " + response.getResponseObject().getTitle() + " " + response.getResponseObject().getCommonName());
    }

    /**
     * Returns null when the text is not valid JSON for the type; that JsonSyntaxException is
     * logged, and other exceptions reach the caller. Dates must follow yyyy-MM-dd HH:mm:ss. Pass
     * the type from a TypeToken, as main does, so that Gson keeps T.
     */
    public static <T> HttpResponseStruct<T> deserialize(String data, Type type) {
        HttpResponseStruct<T> objectResponse = null;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gsonBuilder.registerTypeAdapter(IxrivikObject.class, new IxrivikObjectDeserializer());

        Gson gson = gsonBuilder.create();

        try {
            objectResponse = gson.fromJson(data, type);
        } catch (JsonSyntaxException e) {
            StaticUtil.TRACE_D("IxrivikObjectDeserializer", e.getMessage());
        }

        return objectResponse;
    }

}
