// Stand-in for the Kawa runtime's Invoke: make, which builds an instance of a named class.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke {
    /** Given a class name and the constructor's arguments, gives a new instance. */
    public static final Procedure make = new Procedure("make", args -> {
        Class<?> type = Class.forName(args[0].toString());
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            boolean fits = params.length == args.length - 1;
            for (int i = 0; fits && i < params.length; i++) {
                fits = params[i].isInstance(args[i + 1]);
            }
            if (fits) {
                try {
                    return constructor.newInstance(Arrays.copyOfRange(args, 1, args.length));
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + type.getName() + " takes these arguments");
    });
}
