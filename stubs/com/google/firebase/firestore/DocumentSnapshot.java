// Stand-in for a Firestore document snapshot (see FirebaseFirestore): maps fields to and from
// objects through their getters and setters.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            // Only public one-argument setters are filled, and nested maps are handed over
            // unconverted, unlike Firestore's mapper, which also fills public fields and builds
            // nested objects.
            for (Method setter : type.getMethods()) {
                if (!setter.getName().startsWith("set") || setter.getParameterTypes().length != 1) {
                    continue;
                }
                String field = Character.toLowerCase(setter.getName().charAt(3)) + setter.getName().substring(4);
                Method getter = getter(type, setter.getName().substring(3));
                if (getter != null && getter.isAnnotationPresent(DocumentId.class)) {
                    setter.invoke(object, getId());
                } else if (data.containsKey(field)) {
                    setter.invoke(object, convert(data.get(field), setter.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type, e);
        }
    }

    private static Method getter(Class<?> type, String property) {
        for (String prefix : new String[]{"get", "is"}) {
            try {
                return type.getMethod(prefix + property);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> target) {
        if (value instanceof Number) {
            Number number = (Number) value;
            // intValue silently wraps an out-of-range long, where Firestore's mapper throws.
            if (target == int.class || target == Integer.class) return number.intValue();
            if (target == long.class || target == Long.class) return number.longValue();
            if (target == double.class || target == Double.class) return number.doubleValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> fieldsOf(Object object) {
        if (object instanceof Map) {
            return new LinkedHashMap<>((Map<String, Object>) object);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Method getter : object.getClass().getMethods()) {
            String name = getter.getName();
            int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : -1;
            if (start < 0 || name.length() == start || getter.getParameterTypes().length != 0
                    || getter.getDeclaringClass() == Object.class
                    || getter.isAnnotationPresent(Exclude.class) || getter.isAnnotationPresent(DocumentId.class)) {
                continue;
            }
            try {
                // Values are stored as the getters return them, whereas Firestore would turn
                // nested objects into maps.
                fields.put(Character.toLowerCase(name.charAt(start)) + name.substring(start + 1), getter.invoke(object));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return fields;
    }
}
