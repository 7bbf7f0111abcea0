// Stand-in for the LitePal database library (org.litepal): it is not served by the registries here. The app
// only extends this base class and calls none of its members, so the class is all there is.
package org.litepal.crud;

/**
 * Base class of the app's table classes.
 */
public class LitePalSupport {
}
