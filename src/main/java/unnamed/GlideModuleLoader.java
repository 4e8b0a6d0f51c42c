/*
 * Creates an AppModule from a fully qualified class name by reflection, through its no-argument
 * constructor. Any lookup or construction failure becomes an unchecked exception with the cause
 * attached.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

    public static AppModule instantiate(String className) {
        Object createdClass;
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            createdClass = clazz.getDeclaredConstructor().newInstance();
        } catch (java.lang.InstantiationException e) {
            throwInstantiationError(clazz, e);
            // Never reached, because the helper always throws; Java's definite-assignment rules
            // still require createdClass to be set on this path.
            createdClass = null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            createdClass = null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            createdClass = null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            createdClass = null;
        }
        // Also rejects null, so a class that is found and built but is not an AppModule fails
        // here.
        if (!(createdClass instanceof AppModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + createdClass);
        }
        return (AppModule)createdClass;
    }

    public static void throwInstantiationError(Class<?> clazz, Exception ex) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, ex);
    }
}
