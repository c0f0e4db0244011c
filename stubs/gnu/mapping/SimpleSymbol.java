// Stand-in for the Kawa runtime's SimpleSymbol: a symbol that is interned by its name.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

    public SimpleSymbol(String name) {
        super(name);
    }

    /** Gives the one symbol of this name, so that equal names meet in the environments. */
    public Object readResolve() {
        return interned.computeIfAbsent(name, key -> this);
    }
}
