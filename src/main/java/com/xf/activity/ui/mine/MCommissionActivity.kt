/*
 * Declares an empty class with no members or behaviour.
 */
package com.xf.activity.ui.mine

class MCommissionActivity
