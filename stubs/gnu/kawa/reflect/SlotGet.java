// Stand-in for the Kawa runtime's SlotGet: field, which reads an object's public field by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotGet {
    public static final Procedure field = new Procedure("field",
            args -> args[0].getClass().getField(args[1].toString()).get(args[0]));
}
