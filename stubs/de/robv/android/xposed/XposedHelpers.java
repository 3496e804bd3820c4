// Stand-in for the Xposed framework API (not served): class, field and method access by reflection.
// Methods called through callMethod/callStaticMethod run their hooks.
package de.robv.android.xposed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

/**
 * Reflection helpers for the hook code; a direct Java call skips the hooks, unlike Xposed, where
 * any call to a hooked method runs them.
 */
public final class XposedHelpers {
    private XposedHelpers() {
    }

    public static final class ClassNotFoundError extends Error {
        public ClassNotFoundError(Throwable cause) {
            super(cause);
        }
    }

    public static Class<?> findClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundError(e);
        }
    }

    /** The last of parameterTypesAndCallback is the hook; the others are classes or class names. */
    public static void findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        int count = parameterTypesAndCallback.length - 1;
        Class<?>[] types = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            Object type = parameterTypesAndCallback[i];
            types[i] = type instanceof Class ? (Class<?>) type : findClass((String) type, clazz.getClassLoader());
        }
        try {
            XposedBridge.hookMethod(clazz.getDeclaredMethod(methodName, types),
                    (XC_MethodHook) parameterTypesAndCallback[count]);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(types));
        }
    }

    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName,
                                         Object... parameterTypesAndCallback) {
        findAndHookMethod(findClass(className, classLoader), methodName, parameterTypesAndCallback);
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldError(clazz.getName() + "#" + fieldName);
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            return findField(obj.getClass(), fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    /**
     * The value is cast through Number, so a long field is truncated here, where Field.getInt in
     * Xposed would reject it.
     */
    public static int getIntField(Object obj, String fieldName) {
        return ((Number) getObjectField(obj, fieldName)).intValue();
    }

    public static void setObjectField(Object obj, String fieldName, Object value) {
        try {
            findField(obj.getClass(), fieldName).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static Object getStaticObjectField(Class<?> clazz, String fieldName) {
        try {
            return findField(clazz, fieldName).get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    private static final Map<Class<?>, Class<?>> BOXES = Map.of(boolean.class, Boolean.class,
            int.class, Integer.class, long.class, Long.class, double.class, Double.class,
            float.class, Float.class, short.class, Short.class, byte.class, Byte.class, char.class, Character.class);

    /**
     * Takes the first declared match from the class upward and needs the exact boxed type for a
     * primitive: an Integer argument does not match a long parameter, which Xposed's best-match
     * lookup accepts by widening.
     */
    private static Method findMethod(Class<?> clazz, String methodName, Object[] args, boolean isStatic) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            candidates:
            for (Method method : c.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (!method.getName().equals(methodName) || types.length != args.length
                        || Modifier.isStatic(method.getModifiers()) != isStatic) continue;
                for (int i = 0; i < types.length; i++) {
                    Class<?> type = BOXES.getOrDefault(types[i], types[i]);
                    if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) continue candidates;
                }
                return method;
            }
        }
        throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
    }

    private static Object call(Method method, Object thisObject, Object[] args) {
        try {
            return XposedBridge.invoke(method, thisObject, args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        return call(findMethod(obj.getClass(), methodName, args, false), obj, args);
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        return call(findMethod(clazz, methodName, args, true), null, args);
    }
}
