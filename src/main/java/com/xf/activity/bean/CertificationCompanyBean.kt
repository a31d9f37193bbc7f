/*
 * Holds company certification details as nullable strings, and the all-null defaults also give a
 * no-argument constructor.
 */
package com.xf.activity.bean

data class CertificationCompanyBean(var address:String ?= null
,var business_license:String ?= null
,var credit_code:String ?= null
,var legal_person_name:String ?= null
,var msg:String ?= null
,var name:String ?= null
,var nature:String ?= null
,var open_license:String ?= null
,var reasontype:String ?= null
,var tel:String ?= null)
