/*
 * Maps seven primitive class objects to their boxed wrapper classes through a static table filled
 * once at class load; toWrapper returns null for any class not in the table, including char, void
 * and non-primitive classes.
 */
package app.billing.common;

import java.util.HashMap;
import java.util.Map;

public class ClassWrappers
{
    static Map<Class, Class> wrapperTypes = new HashMap<>();

    static {
        wrapperTypes.put(Integer.TYPE, Integer.class);
        wrapperTypes.put(Double.TYPE, Double.class);
        wrapperTypes.put(Float.TYPE, Float.class);
        wrapperTypes.put(Long.TYPE, Long.class);
        wrapperTypes.put(Boolean.TYPE, Boolean.class);
        wrapperTypes.put(Byte.TYPE, Byte.class);
        wrapperTypes.put(Short.TYPE, Short.class);
    }


    public static Class toWrapper(Class type)
    {
        return wrapperTypes.get(type);
    }

}
