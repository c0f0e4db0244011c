// Stand-in for the Kawa runtime's kawa.lib.lists: Scheme's list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
    public static final Procedure car = new Procedure("car", args -> ((Pair) args[0]).getCar());
    public static final Procedure cdr = new Procedure("cdr", args -> ((Pair) args[0]).getCdr());
    public static final Procedure cadr = new Procedure("cadr", args -> nth(args[0], 1));
    public static final Procedure caddr = new Procedure("caddr", args -> nth(args[0], 2));
    public static final Procedure cadddr = new Procedure("cadddr", args -> nth(args[0], 3));

    private static Object nth(Object list, int index) {
        for (int i = 0; i < index; i++) {
            list = ((Pair) list).getCdr();
        }
        return ((Pair) list).getCar();
    }

    public static Pair cons(Object car, Object cdr) {
        return Pair.make(car, cdr);
    }

    /** Gives a new list of the elements in the other order, leaving the given one as it was. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object item : list) {
            reversed = Pair.make(item, reversed);
        }
        return reversed;
    }
}
