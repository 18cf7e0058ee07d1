/*
 * Maps model objects to and from org.json values by reflection, so request and response classes
 * need only declare fields. fields collects the instance fields of a class and its superclasses.
 * toJsonObject converts each field through toJsonValue, recursing into nested bodies and arrays.
 * fromJson builds an instance and fills it through fromJsonValue, recursing by each field's
 * declared type. toQueryParams and toString are both built from toJsonObject, so all three outputs
 * skip the same null fields.
 */
package app.billing.common.http;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.common.ClassWrappers;

/**
 * Base of the request and response models: turns the declared fields of the class and its
 * superclasses into JSON keyed by field name, and back.
 */
public class HttpRequestBody {

    /**
     * The class's own fields come first, then each superclass up to Object, which is excluded.
     * Static, transient and synthetic fields never reach JSON, and setAccessible lets private
     * fields be read and written. A name declared in both a class and its superclass is listed
     * twice.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    /**
     * Every non-null field; arrays, nested bodies and string maps become JSON arrays and objects.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields(getClass())) {
                Object value = toJsonValue(field.get(this));
                // A null field is left out rather than written as JSON null, so fromJson later
                // leaves that field at its constructor value.
                if (value != null) {
                    // If a name appears twice in the field list, the superclass field comes later
                    // and its put replaces the subclass value.
                    json.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof HttpRequestBody) {
            return ((HttpRequestBody) value).toJsonObject();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        // Each element goes back through this method, so an array of bodies becomes a JSON array
        // of objects and nested arrays nest.
        if (value != null && value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJsonValue(Array.get(value, i)));
            }
            return array;
        }
        return value;
    }

    /**
     * Builds an instance through the no-arg constructor and sets the fields whose keys are present;
     * other keys are ignored.
     */
    public static HttpRequestBody fromJson(Class<? extends HttpRequestBody> type, JSONObject json) {
        return (HttpRequestBody) fromJsonValue(type, json);
    }

    private static Object fromJsonValue(Class<?> type, Object value) {
        // A missing Java value and JSON null both map to null before any cast below.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        try {
            if (HttpRequestBody.class.isAssignableFrom(type)) {
                // The type must have a no-argument constructor, which may be private because
                // setAccessible is called.
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object instance = constructor.newInstance();
                JSONObject json = (JSONObject) value;
                for (Field field : fields(type)) {
                    if (json.has(field.getName())) {
                        // The field's declared type drives the recursion, so a body-typed field
                        // parses its JSON object into that body class.
                        field.set(instance, fromJsonValue(field.getType(), json.get(field.getName())));
                    }
                }
                return instance;
            }
            if (type.isArray()) {
                JSONArray json = (JSONArray) value;
                Object array = Array.newInstance(type.getComponentType(), json.length());
                for (int i = 0; i < json.length(); i++) {
                    Array.set(array, i, fromJsonValue(type.getComponentType(), json.get(i)));
                }
                return array;
            }
            if (Map.class.isAssignableFrom(type)) {
                JSONObject json = (JSONObject) value;
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
                return map;
            }
            // A primitive field type is passed through ClassWrappers.toWrapper, so the comparisons
            // below, which use boxed classes, apply to primitive fields too.
            Class<?> wrapper = type.isPrimitive() ? ClassWrappers.toWrapper(type) : type;
            // Numbers are narrowed with Number's conversions: a JSON 2.9 read into an int field
            // gives 2, and a value past the target's range wraps.
            if (value instanceof Number && Number.class.isAssignableFrom(wrapper)) {
                Number number = (Number) value;
                if (wrapper == Integer.class) return number.intValue();
                if (wrapper == Long.class) return number.longValue();
                if (wrapper == Double.class) return number.doubleValue();
                if (wrapper == Float.class) return number.floatValue();
                if (wrapper == Short.class) return number.shortValue();
                if (wrapper == Byte.class) return number.byteValue();
            }
            // Any JSON value becomes text for a String field, so a number 5 is stored as "5".
            if (wrapper == String.class) {
                return value.toString();
            }
            // Booleans and any other types pass through unchanged and must already suit the field
            // for field.set to accept them.
            return value;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The non-null fields as strings, in a map the caller may add to.
     */
    public Map<String, String> toQueryParams() {
        Map<String, String> params = new HashMap<>();
        JSONObject json = toJsonObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // opt(key).toString writes numbers and booleans as text, and a nested object or array
            // as its JSON text.
            params.put(key, json.opt(key).toString());
        }
        return params;
    }

    /**
     * The JSON text of toJsonObject.
     */
    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
