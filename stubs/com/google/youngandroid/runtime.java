// Stand-in for the YAIL runtime, the Scheme module that compiled screens call: it finds
// components by name on the current screen, coerces values to the blocks' types, calls the
// components' properties and methods, and holds the blocks' primitives.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import kawa.standard.Scheme;

public class runtime {
    public static final runtime $instance = new runtime();
    /** Anything but FALSE means a live session, where a screen's code builds at once. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    /** The screen in whose environment component names are looked up. */
    public static Form $Stthis$Mnform$St;

    // What coerce gives for a value that the type does not take.
    private static final Object NOT_COERCED = new Object();

    public static final Procedure get$Mnproperty = new Procedure("get-property",
            args -> method(args[0], args[1]).apply0());
    public static final Procedure make$Mnyail$Mnlist = new Procedure("make-yail-list",
            args -> LList.makeList(args, 0));
    /** Splits a text at each occurrence of the separator, taken literally; trailing empty pieces go. */
    public static final Procedure string$Mnsplit = new Procedure("string-split",
            args -> LList.makeList(args[0].toString().split(Pattern.quote(args[1].toString())), 0));
    public static final Procedure yail$Mnequal$Qu = new Procedure("yail-equal?",
            args -> yailEqual(args[0], args[1]) ? Boolean.TRUE : Boolean.FALSE);
    public static final Procedure close$Mnscreen = new Procedure("close-screen", args -> {
        $Stthis$Mnform$St.closeScreen();
        return null;
    });
    public static final Procedure close$Mnscreen$Mnwith$Mnvalue = new Procedure("close-screen-with-value", args -> {
        $Stthis$Mnform$St.closeScreenWithValue(args[0]);
        return null;
    });

    /** Runs the module's body. Its definitions are made when the class loads, so none are left. */
    public void run() {
    }

    public static void initRuntime() {
        setThisForm();
    }

    /** Makes the screen that is running the current one. */
    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
        return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) {
        Object[] coerced = coerceArgs(method, args, types);
        try {
            return method(component, method).applyN(coerced);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static Object callYailPrimitive(Object procedure, Object args, Object types, Object name) {
        Object[] coerced = coerceArgs(name, args, types);
        try {
            return ((Procedure) procedure).applyN(coerced);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Gives the method of that name of a component, which a symbol names on the current screen. */
    private static Procedure method(Object component, Object name) throws Throwable {
        if (component instanceof Symbol) {
            component = $Stthis$Mnform$St.lookupInFormEnvironment((Symbol) component, Boolean.FALSE);
        }
        return (Procedure) GetNamedPart.getNamedPart.apply2(component, name);
    }

    private static Object[] coerceArgs(Object operation, Object args, Object types) {
        List<Object> coerced = new ArrayList<>();
        Iterator<Object> type = ((LList) types).iterator();
        for (Object arg : (LList) args) {
            Object value = coerce(arg, type.next());
            if (value == NOT_COERCED) {
                throw new YailRuntimeError("The operation " + operation + " cannot accept the arguments: "
                        + getDisplayRepresentation(args), "Bad arguments to " + operation);
            }
            coerced.add(value);
        }
        return coerced.toArray();
    }

    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                return value instanceof CharSequence || value instanceof Number || value instanceof Symbol
                        || value instanceof Boolean ? value.toString() : NOT_COERCED;
            case "number":
                return value instanceof Number ? value : Objects.requireNonNullElse(asNumber(value), NOT_COERCED);
            case "list":
                if (value instanceof LList) {
                    List<Object> items = new ArrayList<>();
                    ((LList) value).forEach(items::add);
                    return items;
                }
                return value instanceof List ? value : NOT_COERCED;
            default:
                return value;
        }
    }

    /** Reads a number or a text that spells one; null for anything else. */
    private static BigDecimal asNumber(Object value) {
        try {
            return value instanceof Number || value instanceof CharSequence ? new BigDecimal(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Numbers, and texts that spell numbers, are equal by value; other texts by their characters. */
    private static boolean yailEqual(Object a, Object b) {
        BigDecimal x = asNumber(a);
        BigDecimal y = asNumber(b);
        if (x != null && y != null) {
            return x.compareTo(y) == 0;
        }
        if (a instanceof CharSequence && b instanceof CharSequence) {
            return a.toString().equals(b.toString());
        }
        return Objects.equals(a, b);
    }

    /** Turns a Java collection that a component hands over into a list. */
    public static Object sanitizeComponentData(Object data) {
        return data instanceof Collection ? LList.makeList(((Collection<?>) data).toArray(), 0) : data;
    }

    public static Object getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        $Stthis$Mnform$St.addToFormEnvironment(name, value);
    }

    /**
     * Makes a component in a live session: in the container that the current screen holds under
     * containerName, stored in the screen's field and environment of that name, and set up by its
     * init thunk unless that is FALSE.
     */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk) {
        try {
            Form form = $Stthis$Mnform$St;
            Object component = Invoke.make.apply2(type, form.lookupInFormEnvironment((Symbol) containerName, Boolean.FALSE));
            SlotSet.set$Mnfield$Ex.apply3(form, name, component);
            form.addToFormEnvironment((Symbol) name, component);
            if (initThunk != Boolean.FALSE) {
                Scheme.applyToArgs.apply1(initThunk);
            }
            return component;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
