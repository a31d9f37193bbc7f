/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.xf.activity.view.drag;

public interface ScrollListener {

}
