/*
 * Carries one nullable, read-only string, userYue, and has no other behavior.
 */
package com.xf.activity.bean.event

class SendYueEvent (val userYue:String?)
