/*
 * Declares a class with no body, supertype or behaviour.
 */
package com.xf.activity.ui.active

class ActivePayResultActivity
