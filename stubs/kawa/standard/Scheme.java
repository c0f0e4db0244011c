// Stand-in for the Kawa runtime's Scheme: the language, and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    /** Applies its first argument to the others. */
    public static final Procedure applyToArgs = new Procedure("apply-to-args",
            args -> ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length)));

    /** Applies its first argument to the others, the last of which is a list that is spread out. */
    public static final Procedure apply = new Procedure("apply", args -> {
        List<Object> spread = new ArrayList<>(Arrays.asList(args).subList(1, args.length - 1));
        for (Object item : (LList) args[args.length - 1]) {
            spread.add(item);
        }
        return ((Procedure) args[0]).applyN(spread.toArray());
    });

    public static Scheme getInstance() {
        return instance;
    }
}
