// Stand-in for the Kawa runtime's Consumer: where a module run writes its results.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
