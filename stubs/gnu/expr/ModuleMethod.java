// Stand-in for the Kawa runtime's ModuleMethod: a procedure that a module defines, applied through
// the module's match and apply for its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
    public final ModuleBody module;
    public final int selector;
    /** The arity, packed as (max << 12) | min. */
    private final int numArgs;
    private final Map<Object, Object> properties = new HashMap<>();

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name == null ? null : name.toString(), null);
        this.module = module;
        this.selector = selector;
        this.numArgs = numArgs;
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        int min = numArgs & 0xfff;
        int max = numArgs >> 12;
        if (args.length < min || args.length > max) {
            throw new IllegalArgumentException("Call to " + getName() + " with " + args.length
                    + " arguments, where it takes " + (min == max ? "" + min : min + " to " + max));
        }
        CallContext ctx = CallContext.getInstance();
        // A module has no match for three arguments, so such a call is rejected as a whole.
        int code = ModuleBody.NO_MATCH;
        switch (args.length) {
            case 0:
                code = module.match0(this, ctx);
                break;
            case 1:
                code = module.match1(this, args[0], ctx);
                break;
            case 2:
                code = module.match2(this, args[0], args[1], ctx);
                break;
            case 4:
                code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
                break;
            default:
                break;
        }
        if (code < 0) {
            // The low bits of a rejection carry the 1-based position of the argument at fault.
            int position = code & 0xffff;
            Object arg = position >= 1 && position <= args.length ? args[position - 1] : null;
            throw new WrongType(null, getName(), position, arg);
        }
        // The values are read before the apply, which may itself reuse this thread's context.
        Object value1 = ctx.value1;
        Object value2 = ctx.value2;
        Object value3 = ctx.value3;
        Object value4 = ctx.value4;
        switch (ctx.pc) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, value1);
            case 2:
                return module.apply2(this, value1, value2);
            default:
                return module.apply4(this, value1, value2, value3, value4);
        }
    }
}
