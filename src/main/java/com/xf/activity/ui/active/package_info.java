/*
 * Declares an empty class with no members in this UI package.
 */
package com.xf.activity.ui.active;

public class package_info {}
