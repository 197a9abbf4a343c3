/*
 * Names used with intents, both as extra keys such as EXTRA_title and EXTRA_url and as
 * action-style tags such as ACTION_LOGIN and CLOSE_ALL. Only BASE_ACTIVITY carries the package
 * prefix.
 */
package com.altafen.rentbooktenant.common;

public class IntentParams {
    public static final String BASE_ACTIVITY = "com.altafen.rentbooktenant.baseActivity";
    public static final String EXTRA_title = "title";
    public static final String EXTRA_url = "url";
    public static final String CANCEL_COLLECT = "cancel_collect";
    /**
     * The value is "regisier_success", so sender and receiver both need this constant to match.
     */
    public static final String REGISTER_SUCCESS = "regisier_success";
    public static final String UPLOAD_ROOM_NUMBER = "upload_room_number";

    public final static String GUARANTEE_MESSAGE_PLATFORM = "guarantee_message_platform";//平台
    public final static String GUARANTEE_MESSAGE_OWN = "guarantee_message_own";//私人
    /**
     * The value reads "tenant_comment_host", unlike the constant's name.
     */
    public final static String TENANT_COMMENT_HOUST = "tenant_comment_host";
    public final static String TENANT_CONLEAVE = "tenant_conleave";

    public final static String ADD_REVENUE_SELECT_TENANT = "add_revenue_select_tenant";//选择租客
    /**
     * The key is just "position".
     */
    public final static String EARCH_POSITION = "position";
    public final static String PAY_SUCCESS = "pay_success";
    public final static String SELECT_CITY = "select_city"; //城市
    public static final String CLOSE_ALL = "closeAll";
    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_update_psw = "action_update_psw";

    public final static String DEL_BILL = "del_bill";
    public static final String BIND_MONEY_NO = "bind_money_no";
    public final static String DEL_PAYMENT_ITEM = "del_payment_item";
    public static final String UPLOAD_MY_ACCOUNT = "upload_my_account";

    //删除维修
    public static final String DEL_REPAIR = "del_repair";
    public static final String DEL_ORDER_TABLE = "del_order_table";

}
