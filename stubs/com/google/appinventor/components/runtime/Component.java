// Stand-in for the component runtime's Component: what every component and every screen is.
package com.google.appinventor.components.runtime;

public interface Component {
}
