// Stand-in for the Kawa runtime's GetNamedPart: object:name, here an object's public method as a
// procedure.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
    /** Given an object and a name, gives a procedure that calls that object's method of the name. */
    public static final Procedure getNamedPart = new Procedure("get-named-part",
            args -> new Procedure(args[1].toString(), callArgs -> invoke(args[0], args[1].toString(), callArgs)));

    private static Object invoke(Object target, String name, Object[] args) throws Throwable {
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length) {
                continue;
            }
            Object[] converted = new Object[args.length];
            int i = 0;
            while (i < args.length && (converted[i] = convert(args[i], types[i])) != NO_FIT) {
                i++;
            }
            if (i == args.length) {
                try {
                    return method.invoke(target, converted);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new IllegalArgumentException("No method " + name + " of " + target.getClass().getName()
                + " takes " + args.length + " such arguments");
    }

    private static final Object NO_FIT = new Object();

    /** Converts an argument as a call from Scheme does: a number to int, a text to String. */
    private static Object convert(Object arg, Class<?> type) {
        if (type == int.class && arg instanceof Number) {
            return ((Number) arg).intValue();
        }
        if (type == String.class && arg instanceof CharSequence) {
            return arg.toString();
        }
        return arg == null && !type.isPrimitive() || type.isInstance(arg) ? arg : NO_FIT;
    }
}
