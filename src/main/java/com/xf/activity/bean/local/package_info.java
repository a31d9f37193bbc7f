/*
 * Declares an empty class, with no members or behavior.
 */
package com.xf.activity.bean.local;

public class package_info {
}
