// Stand-in for the Kawa runtime's Procedure: something that can be applied to arguments.
package gnu.mapping;

public class Procedure {
    /** The work of a procedure built from a function, so each primitive needs no class of its own. */
    public interface Body {
        Object apply(Object[] args) throws Throwable;
    }

    private final String name;
    private final Body body;

    public Procedure(String name, Body body) {
        this.name = name;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public Object apply0() throws Throwable {
        return applyN(new Object[0]);
    }

    public Object apply1(Object arg1) throws Throwable {
        return applyN(new Object[]{arg1});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyN(new Object[]{arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyN(new Object[]{arg1, arg2, arg3});
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return applyN(new Object[]{arg1, arg2, arg3, arg4});
    }

    public Object applyN(Object[] args) throws Throwable {
        return body.apply(args);
    }
}
