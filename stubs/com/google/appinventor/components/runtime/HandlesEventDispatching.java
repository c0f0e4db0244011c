// Stand-in for the component runtime's HandlesEventDispatching: a screen that is offered the
// events of the components it registered for.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Offers an event raised by a component held under componentName; true where it was handled. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
