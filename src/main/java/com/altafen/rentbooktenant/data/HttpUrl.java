/*
 * Defines the fixed request addresses for the tenant app's remote API. Every constant is the base
 * address from BASE_Url with one controller/action path appended. The base is read once, when the
 * class is first initialised, so setting the "rent.api" property later has no effect until the
 * process restarts. Callers pass these strings as the url argument of the HttpUtils post methods.
 */
package com.altafen.rentbooktenant.data;

 /**
  * Holds only static constants and is never instantiated in the shown code, so each value is
  * computed once and then shared by every request.
  */
 public class HttpUrl {

	 //base, set by the system property "rent.api"; the default is the service's own address
	 public final static String BASE_Url = System.getProperty("rent.api", "http://203.0.113.10:80/rent/api/");

	 //获取版本
	 public final static String VERSION = BASE_Url + "publicApiController/versionTenant";

	 //登录
	 public final static String LOGIN_COURIER = BASE_Url+"loginApiController/appTenantLogin";

	 //注册
	 public final static String SIGN_UP_COURIER = BASE_Url + "loginApiController/regist";

	 //登出
	 public final static String LOGINOUT = BASE_Url + "loginApiController/appLogout";
	// 重置密码
	public final static String RESET_PSW = BASE_Url + "loginApiController/resetPassword";

	//发送手机验证短信
	public final static String SMS_CODE = BASE_Url + "loginApiController/smsCode";

	//建议反馈
	public final static String FEED_BACK = BASE_Url + "publicApiController/feedBack";

	//获取更新内容
	public final static String UP_SHOW_LIST = BASE_Url + "publicApiController/upShowList";

	//首页展示内容，与UP_SHOW_LIST同一接口
	public final static String INDEX_SHOW_LIST = BASE_Url + "publicApiController/upShowList";

	//获取中心更新内容
	public final static String CENTRE_SHOW_LIST = BASE_Url + "publicApiController/centreShowList";

	//获取退押金密码验证相关信息
	public final static String GET_REF_AMOUNT_INFO = BASE_Url +
			"publicApiController/getRefAmountInfo";

	//商品积分兑换
	public final static String EXCHANGE_GOODS = BASE_Url + "publicApiController/exchangeGoods";

	//城市列表
	public final static String GET_CITY_LIST = BASE_Url + "indexApiController/getCityList";

	//分类列表
	public final static String GET_STORE_LIST = BASE_Url + "publicApiController/getStoreList";

	//获取消息列表
	public final static String GET_SEND_MESSAGE_LIST = BASE_Url +
			"tenantApiController/getSendMessageList";

	//获取消息详情
	public final static String GET_SEND_MESSAGE_INFO = BASE_Url +
			"tenantApiController/getSendMessageInfo";

	//支付租客账单
	public final static String PAY_TENANT_BILL = BASE_Url + "tenantApiController/payTenantBill";

	//积分规则
	public final static String INTEGRAL_RULE = BASE_Url + "publicApiController/integralRule";

	//积分商品
	public final static String GOODS_SHOW_LIST = BASE_Url + "publicApiController/goodsShowList";

	//获取积分商品详细信息
	public final static String GET_EXCHANGE_GOODS_INFO = BASE_Url +
			"publicApiController/getexchangeGoodsInfo";

	/**
	 * Posts to the fetch action of userApiController; unlike the neighbouring constants, it has no
	 * comment of its own.
	 */
	public final static String FETCH = BASE_Url + "userApiController/fetch";

	//	用户信息详情
	public final static String GET_CAR_USER = BASE_Url + "userApiController/getUserInfo";

	//编辑用户资料
	public final static String EDIT_USER_DATA = BASE_Url + "userApiController/updateUserInfo";

	//获取个人账户信息
	public final static String GET_ACCOUNT_INFO = BASE_Url + "userApiController/getAccountInfo";

	//获取账单列表
	public final static String GET_ORDER_TABLE_LIST = BASE_Url +
			"roomApiController/getOrderTableList";

	//删除账单
	public final static String DEL_ORDER_TABLE = BASE_Url + "roomApiController/delOrderTable";

	//修报修信息
	public final static String EDIT_REPAIR = BASE_Url + "roomApiController/editRepair";

	//	绑定收款账号
	public final static String BIND_MONEY_NO = BASE_Url + "userApiController/bindMoneyNo";

	//删除报修单
	public final static String DEL_REPAIR = BASE_Url + "roomApiController/delRepair";

	//获取报修列表
	public final static String GET_REPAIR_LIST = BASE_Url + "roomApiController/getRepairList";

	//房源信息详情
	public final static String GET_ROOM_INFO = BASE_Url + "roomApiController/getPublishRoomInfo";

	//获取查询列表
	public final static String GET_QUERY_LIST = BASE_Url + "roomApiController/getQueryList";

	//获取查询类型
	public final static String GET_QUERY_TYPE_LIST = BASE_Url +
			"roomApiController/getQueryTypeList";

	//支付宝充值
	public final static String CHARGE_ALIPAY = BASE_Url + "payApiController/chargeAlipay";

	//微信充值
	public final static String CHARGE_TENPAY_HOST = BASE_Url + "payApiController/chargeTenpayTenant";

	//添加评论
	public final static String TENANT_COMMENT_HOUST = BASE_Url + "commentApiController/tenantCommentHost";

	//重置交易密码
	public final static String EDIT_TRADE_PASSWORD = BASE_Url + "loginApiController/editTradePassword";

	//租客交租
	public final static String TENANT_PALYRENT = BASE_Url + "leaveApiController/tenantPalyRent";

	//设置交易密码
	public final static String SAVE_PAY_PASSWORD = BASE_Url + "loginApiController/saveTradePassword";

	/**
	 * Sits under leaveApiController, while the similarly named GET_RENT_HOUSE below uses
	 * roomApiController, so the two go to different controllers.
	 */
	public final static String GET_RENT_ROOM = BASE_Url + "leaveApiController/getRentRoom";

	/**
	 * Under roomApiController, next to GET_ROOM_INFO and GET_QUERY_LIST on the same controller.
	 */
	public final static String GET_RENT_HOUSE = BASE_Url + "roomApiController/getRentHouse";

	/**
	 * A roomApiController action, joined to the base in the same way as every other constant.
	 */
	public final static String GET_MAP_INFO = BASE_Url + "roomApiController/getMapInfo";

	//关于我们
	public final static String ABOUT_US = BASE_Url + "publicApiController/aboutUS";

	//取消收藏
	public final static String CANCEL_COLLECT = BASE_Url + "camCollectController/cancelCollect";
	/**
	 * Shares camCollectController with CANCEL_COLLECT above and ADD_COLLECT below, so all three
	 * collect actions move together if that controller path changes.
	 */
	public final static String GET_COLLECT_LIST = BASE_Url + "camCollectController/getCollectList";
	/**
	 * A publicApiController action, like ABOUT_US above.
	 */
	public final static String ABOUT_GUIDE = BASE_Url + "publicApiController/aboutGuide";
	/**
	 * Pairs with DEL_ORDER_TABLE and GET_ORDER_TABLE_LIST on roomApiController.
	 */
	public final static String ADD_ORDER_TABLE = BASE_Url + "roomApiController/addOrderTable";
	/**
	 * Under leaveApiController with the other leave actions such as TENANT_CONLEAVE and
	 * TENANT_CELLEAVE.
	 */
	public final static String APPLY_LEAVE = BASE_Url + "leaveApiController/applyLeave";
	/**
	 * The path string continues on the next line; the concatenation still yields a single address.
	 */
	public final static String GET_CUSTOMER_SERVICE = BASE_Url +
			"publicApiController/getCustomerService";
	/**
	 * Same controller as CANCEL_COLLECT and GET_COLLECT_LIST.
	 */
	public final static String ADD_COLLECT = BASE_Url + "camCollectController/addCollect";
	/**
	 * On tenantApiController, alongside PAY_TENANT_BILL and the message actions.
	 */
	public final static String DEL_FEE_BILL = BASE_Url + "tenantApiController/delFeeBill";
	/**
	 * The constant's name and its path spell the action differently (GET_RECHT_ROOM versus
	 * getRecHotRoom); only the value reaches the server, so search by path when matching it to
	 * server routes.
	 */
	public final static String GET_RECHT_ROOM = BASE_Url + "indexApiController/getRecHotRoom";
	/**
	 * On roomApiController, while GET_RENT_ROOM above sits under leaveApiController.
	 */
	public final static String GET_RENT_ROOM_BY_HOUSE = BASE_Url +
			"roomApiController/getRentRoomByHouse";
	/**
	 * Lives on leaveApiController, whereas TENANT_COMMENT_LIST lives on commentApiController.
	 */
	public final static String GET_TENANT_COMMENT_ROOM = BASE_Url +
			"leaveApiController/getTenantCommentRoom";
	/**
	 * Adds a repair entry on the same controller as EDIT_REPAIR, DEL_REPAIR and GET_REPAIR_LIST.
	 */
	public final static String ADD_REPAIR = BASE_Url + "roomApiController/addRepair";
	/**
	 * Another leaveApiController action whose path is split across two lines.
	 */
	public final static String GET_TENANT_LEAVE_ROOM = BASE_Url +
			"leaveApiController/getTenantLeaveRoom";
	/**
	 * Pairs with GET_TENANT_COMMENT_ROOM on the same controller.
	 */
	public final static String DEL_TENANT_COMMENT_ROOM = BASE_Url +
			"leaveApiController/delTenantCommentRoom";
	/**
	 * Differs from TENANT_CELLEAVE below by a single letter in both name and path, so check which
	 * one a caller uses.
	 */
	public final static String TENANT_CONLEAVE = BASE_Url + "leaveApiController/tenantConLeave";
	/**
	 * The counterpart of TENANT_CONLEAVE on leaveApiController.
	 */
	public final static String TENANT_CELLEAVE = BASE_Url + "leaveApiController/tenantCelLeave";
	/**
	 * Uses commentApiController, the same controller as TENANT_COMMENT_HOUST.
	 */
	public final static String TENANT_COMMENT_LIST = BASE_Url +
			"commentApiController/tenantCommentList";
	/**
	 * A roomApiController action.
	 */
	public final static String GET_ROOM_NO = BASE_Url + "roomApiController/getRoomNo";
	/**
	 * Shares tenantApiController with GET_SEND_MESSAGE_LIST and GET_SEND_MESSAGE_INFO.
	 */
	public final static String GET_SEND_MESSAGE_IS_READ = BASE_Url +
			"tenantApiController/getSendMessageIsRead";
}
