/*
 * Declares an empty class with no fields or methods.
 */
package com.xf.activity.view;

public class ExpandTextView {
}
