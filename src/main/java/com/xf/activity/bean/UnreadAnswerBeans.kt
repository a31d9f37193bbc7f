package com.xf.activity.bean

/*
 * Answers of ApiService endpoints that no screen reads: declared without fields until a reader needs one.
 */
class ActiveComDetail
class ActiveComPareUrlBean
class ActiveEndRangeBean
class ActiveInitBean
class ActiveRangeBean
class ActiveStepOneBean
class ActivityBuyBean
class AddNewCardBean
class AliAccountBean
class AutoQianBean
class CityBean
class CollectBean
class CourseOrderBean
class CustomerCreateGroupBean
class CustomerListBean
class CustomerNearPersonBean
class CustomerParentBean
class ExOnListBean
class ExchangeListBean
class FolderTypeBean
class InvitationCode
class JfBean
class JfRedBean
class MySale
class P_Active
class P_ActiveOver
class PoeSales
class Product
class ProductDetail
class QrCodeUrl
class SignRecord
class TicketAll
class TicketHistoryBean
class TicketOn
class UserDataBean
