// Stand-in for Icepick 3's icepick.Icepick (Icepick 3 not served; no generated helpers exist). Saves and
// restores the target's @State fields by reflection: through the named Bundler, else by value type, and values
// Bundle cannot hold (Parceler @Parcel models) as Parceler wrappers.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.parceler.ParcelWrapper;
import org.parceler.Parcels;

public final class Icepick {
    private Icepick() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void saveInstanceState(T target, Bundle state) {
        for (Class<?> c = target.getClass(); !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                State annotation = field.getAnnotation(State.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) continue;
                String key = key(c, field);
                // Reflection with setAccessible lets private fields be saved and restored here,
                // which Icepick's annotation processor does not allow.
                Object value = read(field, target);
                if (annotation.value() != Bundler.class) {
                    ((Bundler<Object>) newBundler(annotation.value())).put(key, value, state);
                } else {
                    put(state, key, value);
                }
            }
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                State annotation = field.getAnnotation(State.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) continue;
                String key = key(c, field);
                if (!state.containsKey(key)) continue;
                Object value;
                if (annotation.value() != Bundler.class) {
                    value = newBundler(annotation.value()).get(key, state);
                } else {
                    value = state.get(key);
                    if (value instanceof ParcelWrapper && !field.getType().isInstance(value)) value = Parcels.unwrap((Parcelable) value);
                }
                write(field, target, value);
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c == null ? "java." : c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static String key(Class<?> c, Field field) {
        return c.getName() + "$$Icepick." + field.getName();
    }

    /**
     * The Bundle method is chosen from the value's runtime class, not from the field's declared
     * type as Icepick's generated helpers do. A null of any type is stored as a null String. A
     * value that is none of these types goes into a Parceler wrapper.
     */
    private static void put(Bundle state, String key, Object value) {
        if (value == null || value instanceof String) state.putString(key, (String) value);
        else if (value instanceof Boolean) state.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) state.putInt(key, (Integer) value);
        else if (value instanceof Long) state.putLong(key, (Long) value);
        else if (value instanceof Double) state.putDouble(key, (Double) value);
        else if (value instanceof Float) state.putFloat(key, (Float) value);
        else if (value instanceof Short) state.putShort(key, (Short) value);
        else if (value instanceof Byte) state.putByte(key, (Byte) value);
        else if (value instanceof Character) state.putChar(key, (Character) value);
        else if (value instanceof CharSequence) state.putCharSequence(key, (CharSequence) value);
        else if (value instanceof Parcelable) state.putParcelable(key, (Parcelable) value);
        else if (value instanceof Serializable) state.putSerializable(key, (Serializable) value);
        else state.putParcelable(key, Parcels.wrap(value));
    }

    private static Bundler<?> newBundler(Class<? extends Bundler> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create bundler " + type.getName(), e);
        }
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to save " + field, e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to restore " + field, e);
        }
    }
}
