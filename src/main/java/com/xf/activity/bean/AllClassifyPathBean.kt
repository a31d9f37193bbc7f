/*
 * Gives a list of AllClassifyPathBeanItem its own concrete type, starting empty.
 */
package com.xf.activity.bean

class AllClassifyPathBean : ArrayList<AllClassifyPathBeanItem>()
