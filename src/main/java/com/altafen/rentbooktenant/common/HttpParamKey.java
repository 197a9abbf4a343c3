/*
 * Names used as parameter keys in HTTP requests. Each value is the literal key text, and in
 * several constants the Java name and the value differ, so callers should use the constant rather
 * than retype the key. PAGE_SIZE here is the key "pageSize", while Contants.PAGE_SIZE is the
 * number 10.
 */
package com.altafen.rentbooktenant.common;

public class HttpParamKey {
    public static final String LAT = "lat"; //纬度
    public static final String LNG = "lng";//经度
    public static final String NICK_NAME = "nickname";//昵称
    public static final String KEY_WORD = "keyword";//搜索
    public static final String MONEY_NO = "moneyNo";//流水号
    public static final String NAME = "name";//名称
    public static final String USER_ID = "userId";//用户id
    public static final String PHONE = "phone";//电话号码
    public static final String PASSWORD = "password";//密码
    public static final String PASSWORD_PAY = "passwordPay"; //支付密码
    public static final String CODE = "code";//验证码
    public static final String OBJECT_ID = "objectId";//对象id
    public static final String TYPE = "type";//类型
    public static final String GOODSID = "goodsId"; // 商品id
    /**
     * Key only; the page number itself comes from the caller.
     */
    public static final String PAGE = "page"; //列表页数
    public static final String PAGE_SIZE = "pageSize";//列表条数
    public static final String TENANT_BILL_ID = "tenantBillId";//账单id
    public static final String WXNO = "wxNo";//微信号
    /**
     * The key sent is "tokenName", not "token".
     */
    public static final String TOKEN = "tokenName";
    public static final String REF_PHONE = "refPhone";
    public static final String APPLY_ID = "applyId";//申请id
    public static final String CITY_ID = "cityId";//城市id
    /**
     * The key text is exactly "districeId", and the receiving side must use that spelling.
     */
    public static final String DISTRICE_ID ="districeId";//区域id
    public static final String REMARKS = "remarks";//备注
    public static final String HOUSE_ID = "houseId";//房屋id
    public static final String ROOM_ID = "roomId";//房间id
    public static final String REPAIR_ID = "repairId";//维修id
    public static final String REPAIR_IMGS = "repairImgs";//维修图片

    public static final String HOUSE_TYPE = "houseType";//装修类型
    public static final String RENT_TYPE = "rentType";//租赁类型
    public static final String BANK_NAME = "bankName";//银行名称
    /**
     * The constant is spelled AMOUT, but the key it holds is "amount".
     */
    public static final String AMOUT = "amount";//金额
    public static final String SEX = "sex";//性别
    public static final String TRUE_NAME = "trueName";//真实姓名
    public final static String USER_TYPE = "userType";//用户类型：1房东 2租客 3维修人员
    public final static String BIND_TYPE = "bindType";//绑号类型：1微信 2支付宝

    public final static String STATUS = "status";
    public final static String ORDER_TABLE_IDS = "orderTableIds";
    public final static String AVATAR = "avatar";
    public final static String MESSAGE_ID = "messageId";
    public final static String CONTENT = "content";
    public final static String ROOM = "room";
    public final static String TIME = "time";
    public final static String FILE = "file";
    public final static String SEND_MESSAGE_ID = "sendMessageId";
    /**
     * Plural key "repairIds", separate from the single REPAIR_ID key "repairId".
     */
    public final static String REPAIR_IDS = "repairIds";
    public final static String TITLE = "title";
    public final static String LEVEL = "level";

    /**
     * "types" is a separate key from TYPE's "type".
     */
    public static final String TYPES = "types";
}
