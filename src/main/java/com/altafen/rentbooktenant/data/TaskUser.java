/*
 * Wraps each server call the tenant app makes in one static method: the method copies its
 * positional String arguments into a form-field map under fixed keys and hands the map, a URL
 * constant and a callback to HttpUtils. Every callback is a SimplCallback built from the same page
 * WeakReference and taskId, and its transFrom turns the raw response text into what the page
 * receives: the text itself, one model parsed by MyJsonUtils.JsonO, a list parsed by
 * MyJsonUtils.JsonA, or a paged list unwrapped by getListData. Password and pay-password arguments
 * go through SHA.encryptToSHA before they are put in the map, so only hashes are sent. No state is
 * kept between calls, and the methods can be called in any order. The order of the varargs is each
 * method's whole contract: a shorter array fails with ArrayIndexOutOfBoundsException before any
 * request is made.
 */
package com.altafen.rentbooktenant.data;

import android.text.TextUtils;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.zyjlib.base.PageImp;
import com.alderia.zyjlib.utils.MyJsonUtils;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.model.BaiduRetrievaRoomModel;
import com.altafen.rentbooktenant.model.CollectionModel;
import com.altafen.rentbooktenant.model.ExchangeRecordModel;
import com.altafen.rentbooktenant.model.GuaranteeMessageModel;
import com.altafen.rentbooktenant.model.HousePropertyModel;
import com.altafen.rentbooktenant.model.HousePropertyOneModel;
import com.altafen.rentbooktenant.model.MakeMessageModel;
import com.altafen.rentbooktenant.model.MyAccountListModel;
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.model.RoomDetailsAllModel;
import com.altafen.rentbooktenant.model.RoomDetailsModel;
import com.altafen.rentbooktenant.model.ScoreModel;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.model.ShoppingMallModel;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.VersionControl.VersionModel;
import com.altafen.rentbooktenant.ui.utils.CircularImgUtils;
import com.altafen.rentbooktenant.ui.utils.sha.SHA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户任务
 */

public class TaskUser {

    /**
     * Pulls the rows out of a paged response shaped like {"list":[...], ...} and parses them into
     * instances of classz with MyJsonUtils.JsonA. For example, {"list":[{...},{...}],"total":2}
     * gives a two-element list, while an empty or null body, a bare array, or an object without a
     * "list" key gives a new empty ArrayList. That means paged callers get an empty list rather
     * than null for those cases.
     */
    private static List getListData(String info, Class<?> classz) {
        // The first character must be '{'. A body with leading whitespace, or one starting with
        // '[', is treated as having no rows and is never handed to the JSON parser.
        if (!TextUtils.isEmpty(info) && info.indexOf("{") == 0) {
            JSONObject jsonObject = JSON.parseObject(info);
            // A missing key is not an error. It falls through to the empty list, the same result
            // as a page with no rows.
            if (jsonObject.containsKey("list")) {
                return MyJsonUtils.JsonA(jsonObject.getString("list"), classz);
            }
        }
        // A raw ArrayList is returned. Callers assign it to a typed List, which compiles only with
        // an unchecked conversion.
        return new ArrayList();
    }

    /**
     * Sends pas[0] as userId and pas[1] as tokenName, and passes the body text on unparsed.
     */
    public static void aboutGuide(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        // The same WeakReference goes both to the request and to the callback, so the pending call
        // does not hold the page strongly. taskId is passed unchanged so the page's result handler
        // can tell which request answered.
        HttpUtils.post(weak, HttpUrl.ABOUT_GUIDE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String o) {
                return o;
            }
        });
    }

    /**
     * 注册用户
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void regist(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects five arguments in this order: phone, SMS code, user type, plain password,
        // referrer phone.
        Map<String, String> params = new HashMap<>();
        params.put("phone", pas[0]);
        params.put("code", pas[1]);
        params.put("userType", pas[2]);
        // Only the password is hashed. The phone numbers, code and user type go out as given.
        params.put("password", SHA.encryptToSHA(pas[3]));
        params.put("refPhone", pas[4]);
        HttpUtils.post(weak, HttpUrl.SIGN_UP_COURIER, params,
                new HttpUtils.SimplCallback<User>(weak, taskId) {
            @Override
            public User transFrom(String s) {
                // The response is parsed into a User. The cast is needed because JsonO is used
                // here without a generic return type.
                return (User) MyJsonUtils.JsonO(s, User.class);
            }
        });
    }

    /**
     * 短信验证码
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void smsCode(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects the phone number first and the purpose code second, and forwards the reply text
        // as is.
        Map<String, String> params = new HashMap<>();
        params.put("phone", pas[0]);
        // 1 注册，2 忘记密码 3,修改收款帐号，4修改帐号提交信息
        params.put("type", pas[1]);
        HttpUtils.post(weak, HttpUrl.SMS_CODE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String o) {
                return o;
            }
        });
    }

    /**
     * 获取首页推荐热门房源
     *
     * @param weak
     * @param taskId
     * @param pas
     *            getUserId(),getTokenName(),cityId
     */
    public static void getRecHotRoom(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName, cityId. The hot-room data is passed on as raw text, so the
        // caller has to parse it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("cityId", pas[2]);
        HttpUtils.post(weak, HttpUrl.GET_RECHT_ROOM, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String o) {
                return o;
            }
        });
    }

    /**
     * 找回密码
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void resetPassword(WeakReference<PageImp> weak, int taskId, String... pas) {
        // The argument order differs from regist: phone, plain password, then SMS code.
        Map<String, String> params = new HashMap<>();
        params.put("phone", pas[0]);
        // The new password is hashed here, so callers pass the plain text.
        params.put("password", SHA.encryptToSHA(pas[1]));
        params.put("code", pas[2]);
        HttpUtils.post(weak, HttpUrl.RESET_PSW, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String o) {
                return o;
            }
        });
    }

    /**
     * 登陆
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void appLandLogin(WeakReference<PageImp> weak, int taskId, String... pas) {
        // The token name is the first argument here, ahead of phone and password, unlike most
        // methods in this class where userId leads.
        Map<String, String> params = new HashMap<>();
        params.put("tokenName", pas[0]);
        params.put("phone", pas[1]);
        params.put("password", SHA.encryptToSHA(pas[2]));
        HttpUtils.post(weak, HttpUrl.LOGIN_COURIER, params,
                new HttpUtils.SimplCallback<User>(weak, taskId) {
            @Override
            public User transFrom(String s) {
                // Gives the logged-in User parsed from the reply.
                return (User) MyJsonUtils.JsonO(s, User.class);
            }
        });
    }

    /**
     * 按城市、区域、租赁方式、户型等条件查询房源
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getQueryTypeList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs eight arguments. pas[7] is the page number, and the page size is always
        // Contants.PAGE_SIZE rather than a caller value.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("cityId", pas[2]);
        params.put("districeId", pas[3]);
        params.put("rentType", pas[4]);// 1整租2合租
        params.put("room", pas[5]);// 0不限1一居2两居3三居4四居5复式
        params.put("houseType", pas[6]);// 0不限1普通住宅2商圈3学区
        params.put("page", pas[7]);// 第几页
        // The empty-string concatenation turns the int constant into the String the map requires.
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_QUERY_TYPE_LIST, params,
                new HttpUtils.SimplCallback<List<RoomDetailsModel>>(
                weak,
                taskId) {
            @Override
            public List<RoomDetailsModel> transFrom(String s) {
                // The reply is a paged wrapper, so the rows are taken from its "list" field, and
                // an unexpected body gives an empty list.
                return getListData(s, RoomDetailsModel.class);
            }
        });
    }

    /**
     * 根据关键字(名字或者Id)查询房源
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getQueryList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs five arguments: userId, tokenName, cityId, keyword and page number.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("cityId", pas[2]);
        params.put("keyword", pas[3]);// 查询的关键字（小区、楼盘名，或者编号id）
        params.put("page", pas[4]);
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_QUERY_LIST, params,
                new HttpUtils.SimplCallback<List<RoomDetailsModel>>(
                weak,
                taskId) {
            @Override
            public List<RoomDetailsModel> transFrom(String s) {
                // Parsed the same way as getQueryTypeList, so both searches give
                // List<RoomDetailsModel> from a paged wrapper.
                return getListData(s, RoomDetailsModel.class);
            }
        });
    }

    /**
     * 轮播图
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void indexShowList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Sends no form fields, so pas is ignored, and the reply is parsed as a bare array of
        // carousel entries.
        HttpUtils.post(weak, HttpUrl.INDEX_SHOW_LIST, null,
                new HttpUtils.SimplCallback<List<ShoppingMallCarouselModel>>(weak, taskId) {
                    @Override
                    public List<ShoppingMallCarouselModel> transFrom(String result) {

                        return MyJsonUtils.JsonA(result, ShoppingMallCarouselModel.class);
                    }
                });
    }

    /**
     * 积分兑换轮播图
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void upShowList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same request shape as indexShowList against a different URL, with no parameters and pas
        // ignored.
        HttpUtils.post(weak, HttpUrl.UP_SHOW_LIST, null,
                new HttpUtils.SimplCallback<List<ShoppingMallCarouselModel>>(weak, taskId) {
                    @Override
                    public List<ShoppingMallCarouselModel> transFrom(String result) {
                        return MyJsonUtils.JsonA(result, ShoppingMallCarouselModel.class);
                    }
                });

    }

    /**
     * 通过房间Id查询房间信息
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getRoomInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName, roomId, and gives one RoomDetailsAllModel for that room.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("roomId", pas[2]);
        HttpUtils.post(weak, HttpUrl.GET_ROOM_INFO, params,
                new HttpUtils.SimplCallback<RoomDetailsAllModel>(weak, taskId) {
                    @Override
                    public RoomDetailsAllModel transFrom(String s) {
                        return (RoomDetailsAllModel) MyJsonUtils.JsonO(s, RoomDetailsAllModel.class);
                    }
                });
    }

    /**
     * 添加收藏
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void addCollect(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName, the target type and the target id. The reply text is
        // forwarded unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("type", pas[2]);// 1表示添加优铺列表；2添加房间列表
        params.put("objectId", pas[3]);// 收藏对象id
        HttpUtils.post(weak, HttpUrl.ADD_COLLECT, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void cancelCollect(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Takes the same four arguments as addCollect, so a caller can undo a favourite with the
        // same array.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("type", pas[2]);// 1表示优铺列表；2房间列表
        params.put("objectId", pas[3]);// 收藏对象id
        HttpUtils.post(weak, HttpUrl.CANCEL_COLLECT, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {

                return s;
            }
        });
    }

    /**
     * 预定看房，添加预定单
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void addOrderTable(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs seven arguments: userId, tokenName, houseId, roomId, name, phone, time. The time
        // string is sent exactly as the caller formats it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("houseId", pas[2]);
        params.put("roomId", pas[3]);// 房间id
        params.put("name", pas[4]);// 预订姓名
        params.put("phone", pas[5]);// 手机
        params.put("time", pas[6]);// 预订时间
        HttpUtils.post(weak, HttpUrl.ADD_ORDER_TABLE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 通过houseId和room关键字，返回当前楼号对应的房间
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getRoomNo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName, houseId and a room keyword.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("houseId", pas[2]);// 查询的楼号
        params.put("room", pas[3]);// 搜关键字
        HttpUtils.post(weak, HttpUrl.GET_ROOM_NO, params,
                new HttpUtils.SimplCallback<List<RoomDetailsModel>>(weak, taskId) {
                    @Override
                    public List<RoomDetailsModel> transFrom(String result) {
                        // This list is not paged: the whole reply is parsed as an array, without
                        // getListData.
                        return MyJsonUtils.JsonA(result, RoomDetailsModel.class);
                    }
                });
    }

    /**
     * 获取全部优铺
     *
     * @param weak
     * @param taskId
     * @param pas
     */

    public static void centreShowList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Sends no fields and parses the whole reply as an array of carousel-model entries.
        HttpUtils.post(weak, HttpUrl.CENTRE_SHOW_LIST, null,
                new HttpUtils.SimplCallback<List<ShoppingMallCarouselModel>>(weak, taskId) {
                    @Override
                    public List<ShoppingMallCarouselModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, ShoppingMallCarouselModel.class);
                    }
                });
    }

    /**
     * 获取优铺轮播图
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void goodsShowList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Parameterless like centreShowList, with the same model type and a different URL.
        HttpUtils.post(weak, HttpUrl.GOODS_SHOW_LIST, null,
                new HttpUtils.SimplCallback<List<ShoppingMallCarouselModel>>(weak, taskId) {
                    @Override
                    public List<ShoppingMallCarouselModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, ShoppingMallCarouselModel.class);
                    }
                });
    }

    /**
     * 获取商品列表
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getStoreList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and page number. The page size is fixed to Contants.PAGE_SIZE.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("page", pas[2]);
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_STORE_LIST, params,
                new HttpUtils.SimplCallback<List<ShoppingMallModel>>(weak, taskId) {
                    @Override
                    public List<ShoppingMallModel> transFrom(String s) {
                        // Rows come from the "list" field of the paged reply.
                        return getListData(s, ShoppingMallModel.class);
                    }
                });
    }

    /**
     * 兑换商品
     *
     * @param weak
     * @param taskId
     * @param pas
     */

    public static void exchangeGoods(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and the goods id to redeem, and forwards the reply text.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("goodsId", pas[2]);
        HttpUtils.post(weak, HttpUrl.EXCHANGE_GOODS, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {

                return s;
            }
        });
    }

    /**
     * 兑换纪录
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getexchangeGoodsInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same paging pattern as getStoreList: three arguments, fixed page size, rows taken from
        // "list".
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("page", pas[2]);
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_EXCHANGE_GOODS_INFO, params,
                new HttpUtils.SimplCallback<List<ExchangeRecordModel>>(weak, taskId) {
                    @Override
                    public List<ExchangeRecordModel> transFrom(String s) {
                        return getListData(s, ExchangeRecordModel.class);
                    }
                });
    }

    /**
     * 获取APP版本
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void version(WeakReference<PageImp> weak, int taskId, String... pas) {

        // Ignores pas entirely. The only field is the hard-coded client type, so this always asks
        // for the tenant build's versions.
        Map<String, String> params = new HashMap<>();
        params.put("types", "2");// 1-房东端；2-租户端
        HttpUtils.post(weak, HttpUrl.VERSION, params,
                new HttpUtils.SimplCallback<List<VersionModel>>(weak,
                taskId) {
            @Override
            public List<VersionModel> transFrom(String o) {
                // The reply is parsed as an array of VersionModel entries, not a single object.
                return MyJsonUtils.JsonA(o, VersionModel.class);
            }
        });
    }

    /**
     * 更新账户资料
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void saveUserData(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects six arguments. The sixth is a local file path for the avatar, and the others are
        // sent as text fields.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("nickname", pas[2]);
        params.put("wxNo", pas[3]);
        params.put("sex", pas[4]);
        // Files travel separately from text fields. An empty map means no file part is added.
        Map<String, File> fileParams = new HashMap<>();
        // The avatar is attached only when the path points to an existing file, so a null or stale
        // path still lets the profile text save.
        if (CircularImgUtils.fileIsExists(pas[5])) {
            fileParams.put("avatar", new File(pas[5]));
        }
        // Uses the multipart variant because the map may carry a file.
        HttpUtils.postWithFile(weak, HttpUrl.EDIT_USER_DATA, params,
                fileParams,
                new HttpUtils.SimplCallback<User>(weak, taskId) {
                    @Override
                    public User transFrom(String s) {
                        User user = (User) MyJsonUtils.JsonO(s, User.class);
                        // A reply that does not parse into a User is replaced by an empty User, so
                        // this callback's result is never null.
                        if (user == null) {
                            user = new User();
                        }
                        return user;
                    }
                });
    }

    /**
     * 添加密码
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void saveTradePassword(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and the new plain pay password, which is hashed before
        // sending.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("passwordPay", SHA.encryptToSHA(pas[2]));
        HttpUtils.post(weak, HttpUrl.SAVE_PAY_PASSWORD, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 重置支付密码
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void editTradePassword(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs the SMS code as the fourth argument in addition to the new pay password.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("passwordPay", SHA.encryptToSHA(pas[2]));
        params.put("code", pas[3]);
        HttpUtils.post(weak, HttpUrl.EDIT_TRADE_PASSWORD, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 租户支付
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void tenantPalyRent(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects five arguments: userId, tokenName, plain pay password, messageId and
        // tenantBillId. Only the password is hashed.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("passwordPay", SHA.encryptToSHA(pas[2]));
        params.put("messageId", pas[3]);
        params.put("tenantBillId", pas[4]);
        HttpUtils.post(weak, HttpUrl.TENANT_PALYRENT, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 获取个人账户信息
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getUserInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId and tokenName and gives the account as a User parsed from the reply.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        HttpUtils.post(weak, HttpUrl.GET_CAR_USER, params,
                new HttpUtils.SimplCallback<User>(weak, taskId) {
            @Override
            public User transFrom(String s) {
                return (User) MyJsonUtils.JsonO(s, User.class);
            }
        });
    }

    /**
     * Needs eight arguments in this order. pas[4] is the plain pay password, and pas[5] (bank
     * name) is sent even when another account type is chosen.
     */
    public static void bindMoneyNo(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("bindType", pas[2]);// 1支付宝2微信3银行
        params.put("moneyNo", pas[3]);// 账号
        params.put("passwordPay", SHA.encryptToSHA(pas[4]));// 支付密码
        params.put("bankName", pas[5]);// 银行名字
        params.put("trueName", pas[6]);// 账号姓名
        params.put("code", pas[7]);// 验证码
        HttpUtils.post(weak, HttpUrl.BIND_MONEY_NO, params,
                new HttpUtils.SimplCallback<User>(weak, taskId) {
            @Override
            public User transFrom(String s) {
                // A successful binding answers with the updated User rather than a status string.
                return (User) MyJsonUtils.JsonO(s, User.class);
            }
        });
    }

    /**
     * Expects userId, tokenName and page number, and returns account entries unwrapped from the
     * paged reply.
     */
    public static void getAccountInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("page", pas[2]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_ACCOUNT_INFO, params,
                new HttpUtils.SimplCallback<List<MyAccountListModel>>(weak, taskId) {
                    @Override
                    public List<MyAccountListModel> transFrom(String s) {
                        return getListData(s, MyAccountListModel.class);
                    }
                });
    }

    /**
     * 小额提现
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void fetch(WeakReference<PageImp> weak, int taskId, String... pas) {
        // The amount goes out as the caller's string with no numeric check here. The pay password
        // is hashed before sending.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);
        params.put("tokenName", pas[1]);
        params.put("amount", pas[2]);
        params.put("passwordPay", SHA.encryptToSHA(pas[3]));
        HttpUtils.post(weak, HttpUrl.FETCH, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 获取租客租住的所有楼盘
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getRentHouse(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId and tokenName and parses the whole reply as an array of buildings.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_RENT_HOUSE, params,
                new HttpUtils.SimplCallback<List<HousePropertyModel>>(weak, taskId) {
                    @Override
                    public List<HousePropertyModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, HousePropertyModel.class);
                    }
                });
    }

    /**
     * 通过楼盘查询对应的房间
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getRentRoomByHouse(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and houseId, and parses the reply as an array of rooms in that
        // building.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("houseId", pas[2]);// 楼id
        HttpUtils.post(weak, HttpUrl.GET_RENT_ROOM_BY_HOUSE, params,
                new HttpUtils.SimplCallback<List<HousePropertyOneModel>>(weak, taskId) {
                    @Override
                    public List<HousePropertyOneModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, HousePropertyOneModel.class);
                    }
                });
    }

    /**
     * 关于我们
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void aboutUS(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Sends only the session fields and forwards the text, so the caller renders it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.ABOUT_US, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 积分规则
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void integralRule(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same two-field request as aboutUS against the points-rule URL, with the text forwarded
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.INTEGRAL_RULE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 客服联系电话
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getCustomerService(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same two-field request, and the reply text is passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_CUSTOMER_SERVICE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 活动规则
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getRefAmountInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same two-field request, and the reply text is passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_REF_AMOUNT_INFO, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * app退出
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void appLogout(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Sends the session fields to end the session on the server. Clearing local state is left
        // to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.LOGINOUT, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 获取已预定房间列表
     * 
     * @param weak
     * @param taskId
     * @param pas
     */

    public static void getOrderTableList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and page number, with booking rows taken from "list".
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("page", pas[2]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_ORDER_TABLE_LIST, params,
                new HttpUtils.SimplCallback<List<MakeMessageModel>>(weak, taskId) {
                    @Override
                    public List<MakeMessageModel> transFrom(String s) {
                        return getListData(s, MakeMessageModel.class);
                    }
                });
    }

    /**
     * 租客评论房东
     * 
     * @param weak
     * @param taskId
     * @param pas
     */

    public static void tenantCommentHost(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs six arguments: userId, tokenName, applyId, level, content, remarks. The rating is
        // sent as the caller's string, with no range check here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        // 租客角色的tokenName
        params.put("tokenName", pas[1]);
        params.put("applyId", pas[2]);// 合同id（这个合同必须已经结束，但未被评论）
        params.put("level", pas[3]);// 星级评分1~5
        params.put("content", pas[4]);// 评论内容
        params.put("remarks", pas[5]);// 备注
        HttpUtils.post(weak, HttpUrl.TENANT_COMMENT_HOUST, params,
                new HttpUtils.SimplCallback<String>(weak,
                taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 删除报修记录
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void delRepair(WeakReference<PageImp> weak, int taskId, String... pas) {
        // The ids are joined by the caller, for example "12,15", and sent as one field.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("repairIds", pas[2]);// 若有多个：以逗号拼接
        HttpUtils.post(weak, HttpUrl.DEL_REPAIR, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 删除的预定任务记录
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void delOrderTable(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same comma-joined id convention as delRepair, using the booking ids.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("orderTableIds", pas[2]);// 若有多个：以逗号拼接
        HttpUtils.post(weak, HttpUrl.DEL_ORDER_TABLE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 收藏列表
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getCollectList(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName, type and page number.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("type", pas[2]);// 1是优铺，2是房间
        params.put("page", pas[3]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_COLLECT_LIST, params,
                new HttpUtils.SimplCallback<List<CollectionModel>>(weak, taskId) {
                    @Override
                    public List<CollectionModel> transFrom(String s) {
                        // Although the request is paged, the reply is parsed whole with JsonA
                        // instead of through getListData.
                        return MyJsonUtils.JsonA(s, CollectionModel.class);
                    }
                });
    }

    /**
     * Expects userId, tokenName and page number.
     */
    public static void getCityList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("page", pas[2]);// 第几页
        // A page size of 10000 replaces Contants.PAGE_SIZE so the city picker gets the whole list
        // in one request.
        params.put("pageSize", "10000");
        HttpUtils.post(weak, HttpUrl.GET_CITY_LIST, params,
                new HttpUtils.SimplCallback<List<CitySelectModel>>(weak, taskId) {
                    @Override
                    public List<CitySelectModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, CitySelectModel.class);
                    }
                });
    }

    /**
     * 租客提交解除申请
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void applyLeave(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and roomId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("roomId", pas[2]);// 房间id
        HttpUtils.post(weak, HttpUrl.APPLY_LEAVE, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                // The reply text is discarded and the room id argument is returned instead, so the
                // page learns which room the request was for.
                return pas[2];
            }
        });
    }

    /**
     * Reads the same rented-room endpoint as getRepairServiceRoomList and getRentingManagement,
     * then reduces the rows to a list of distinct buildings for the repair form.
     */
    public static void getRepairServiceHouseList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_RENT_ROOM, params,
                new HttpUtils.SimplCallback<List<HousePropertyModel>>(weak, taskId) {
                    @Override
                    public List<HousePropertyModel> transFrom(String s) {
                        // Each record pairs a building with a room. One building appears once per
                        // rented room, which is why the rows are deduplicated below.
                        List<RepairServiceModel> listTemp = MyJsonUtils.JsonA(s, RepairServiceModel.class);
                        List<HousePropertyModel> list = new ArrayList<>();
                        // 按楼盘去重
                        for (int j = 0; j < listTemp.size(); j++) {
                        	// Relies on every record carrying a building model with a non-null
                        	// house id. The equals calls below dereference both.
                        	HousePropertyModel mHousePropertyModel=listTemp.get(j).getHouseModel();
                            // The first building seeds the list, so the inner loop always has at
                            // least one entry to compare against.
                            if(list.size()==0){
                            	list.add(mHousePropertyModel);
                            }else{
                            	// This is a linear scan. Tracing houses A, B, A: B differs from A
                            	// at the last index and is appended; the list then grows, the next
                            	// pass matches B and breaks; the second A matches at index 0. The
                            	// result is [A, B], in first-seen order.
                            	for (int i = 0; i < list.size(); i++) {
                                    if (mHousePropertyModel.getHouseId().equals(list.get(i).getHouseId())) {
                                        break;
                                    }else if(!mHousePropertyModel.getHouseId().equals(list.get(i).getHouseId())){
                                    	if(i+1==list.size()){
                                    		list.add(mHousePropertyModel);
                                    	}
                                    }
                                }
                            }
                            
                        }
                        // The result is empty when the reply has no records, and otherwise holds
                        // one entry per distinct house id.
                        return list;
                    }
                });
    }

    /**
     * Uses the same endpoint as getRepairServiceHouseList but keeps every room, one per record,
     * with no deduplication.
     */
    public static void getRepairServiceRoomList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_RENT_ROOM, params,
                new HttpUtils.SimplCallback<List<HousePropertyOneModel>>(weak, taskId) {
                    @Override
                    public List<HousePropertyOneModel> transFrom(String s) {
                        List<RepairServiceModel> listTemp = MyJsonUtils.JsonA(s, RepairServiceModel.class);
                        List<HousePropertyOneModel> list = new ArrayList<>();
                        for (int i = 0; i < listTemp.size(); i++) {
                            // Rooms keep the server's order, so index i here matches record i in
                            // the reply.
                            list.add(listTemp.get(i).getRoomModel());
                        }
                        return list;
                    }
                });
    }

    /**
     * Same request again, but the caller gets the full building-and-room records unchanged.
     */
    public static void getRentingManagement(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_RENT_ROOM, params,
                new HttpUtils.SimplCallback<List<RepairServiceModel>>(weak, taskId) {
                    @Override
                    public List<RepairServiceModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, RepairServiceModel.class);
                    }
                });
    }

    /**
     * Expects userId and tokenName. The reply is parsed whole as an array of records of the same
     * shape as the rented-room lists.
     */
    public static void getTenantCommentRoom(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_TENANT_COMMENT_ROOM, params,
                new HttpUtils.SimplCallback<List<RepairServiceModel>>(weak, taskId) {
                    @Override
                    public List<RepairServiceModel> transFrom(String s) {

                        return MyJsonUtils.JsonA(s, RepairServiceModel.class);
                    }
                });
    }

    /**
     * Expects userId, tokenName, the filter type and page number.
     */
    public static void tenantCommentList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("type", pas[2]);// 1：已评论 2：其他评论,默认是0，全部评论
        params.put("page", pas[3]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.TENANT_COMMENT_LIST, params,
                new HttpUtils.SimplCallback<List<ScoreModel>>(weak, taskId) {
                    @Override
                    public List<ScoreModel> transFrom(String s) {

                        // Rows come from the paged reply's "list" field, and an unexpected body
                        // yields an empty list.
                        return getListData(s, ScoreModel.class);
                    }
                });
    }

    /**
     * Same two-field request and array parsing as getTenantCommentRoom, against the leave-room
     * URL.
     */
    public static void getTenantLeaveRoom(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_TENANT_LEAVE_ROOM, params,
                new HttpUtils.SimplCallback<List<RepairServiceModel>>(weak, taskId) {
                    @Override
                    public List<RepairServiceModel> transFrom(String s) {
                        return MyJsonUtils.JsonA(s, RepairServiceModel.class);
                    }
                });
    }

    /**
     * 租户编辑报修记录
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void editRepair(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Needs five arguments. The type and status codes are forwarded as strings without being
        // checked against the listed values.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("repairId", pas[2]);// 报修记录id
        params.put("type", pas[3]);// 类型：1是维修日志房间 2-撤销 3-退款
        params.put("status", pas[4]);// status	 类型 （1 待确认 2 待处理 3 已处理 5已评论）
        HttpUtils.post(weak, HttpUrl.EDIT_REPAIR, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 提交报修
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void addRepair(WeakReference<PageImp> weak, int taskId, ArrayList<String> imagepaths, String... pas) {
        // Takes the image paths as a separate list ahead of the varargs. pas must hold eight text
        // fields in the order below.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("title", pas[2]);// title 标题
        params.put("content", pas[3]);// content 内容
        params.put("houseId", pas[4]);// houseId 楼盘id
        params.put("roomId", pas[5]);// roomId 房间id
        params.put("name", pas[6]);// name报修人名字
        params.put("phone", pas[7]);// phone 报修人电话
        // No named file map is used. All images go through imagepaths instead.
        Map<String, File> fileParams = null;
        // Every image is sent under this one field name, so the server receives them as repeated
        // parts of a single field.
        String fileName = "repairImgs";
        HttpUtils.doPostFilesOneName(weak, HttpUrl.ADD_REPAIR, params,
                fileParams, imagepaths, fileName,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
                    @Override
                    public String transFrom(String s) {
                        // Clears the picked-image folder when the reply is converted, so those
                        // local copies are gone from then on and a retry needs the images picked
                        // again.
                        deleteAllFiles(new File(Contants.IMG_SELECT_PATH));
                        return s;
                    }
                });
    }

    /**
     * Removes everything beneath root while leaving root itself in place. A null from listFiles,
     * for a missing path or a plain file, ends the call without doing anything.
     */
    private static void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Children are removed first because File.delete does not remove a directory
                    // that still has entries.
                    deleteAllFiles(f);
                    try {
                        // A failed delete is not reported. File.delete signals failure by
                        // returning false, which is ignored, and the catch only absorbs thrown
                        // exceptions.
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) {
                        // For a plain file this recursion returns at once, since listFiles gives
                        // null, so the effective work is the delete that follows.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects userId, tokenName and page number, with repair rows taken from the "list" field.
     */
    public static void getRepairList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("page", pas[2]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_REPAIR_LIST, params,
                new HttpUtils.SimplCallback<List<GuaranteeMessageModel>>(weak, taskId) {
                    @Override
                    public List<GuaranteeMessageModel> transFrom(String s) {
                        return getListData(s, GuaranteeMessageModel.class);
                    }
                });
    }

    /**
     * Needs four arguments: userId, tokenName, status filter, page number.
     */
    public static void getSendMessageList(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("status", pas[2]);// status：默认是0，（0 全部）（1 待支付）
        params.put("page", pas[3]);// 第几页
        params.put("pageSize", "" + Contants.PAGE_SIZE);
        HttpUtils.post(weak, HttpUrl.GET_SEND_MESSAGE_LIST, params,
                new HttpUtils.SimplCallback<List<PaymentSlipModel>>(weak, taskId) {
                    @Override
                    public List<PaymentSlipModel> transFrom(String s) {
                        // Bill rows come from the "list" field, giving an empty list when the
                        // reply is not that shape.
                        return getListData(s, PaymentSlipModel.class);
                    }
                });
    }

    /**
     * Expects userId, tokenName and the bill id, and gives one parsed PaymentSlipModel.
     */
    public static void getSendMessageInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("sendMessageId", pas[2]);// id
        HttpUtils.post(weak, HttpUrl.GET_SEND_MESSAGE_INFO, params,
                new HttpUtils.SimplCallback<PaymentSlipModel>(weak, taskId) {
                    @Override
                    public PaymentSlipModel transFrom(String s) {
                        return (PaymentSlipModel) MyJsonUtils.JsonO(s, PaymentSlipModel.class);
                    }
                });
    }

    /**
     * Sends only the session fields and forwards the reply text unchanged.
     */
    public static void getSendMessageIsRead(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        HttpUtils.post(weak, HttpUrl.GET_SEND_MESSAGE_IS_READ, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
                    @Override
                    public String transFrom(String s) {
                        return s;
                    }
                });
    }

    /**
     * Expects userId, tokenName and the feedback text.
     */
    public static void feedBack(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("content", pas[2]);// 反馈内容
        HttpUtils.post(weak, HttpUrl.FEED_BACK, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {
                return s;
            }
        });
    }

    /**
     * 根据百度地图返回经纬度，检索房子
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void getMapInfo(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Coordinates are passed as strings in longitude-then-latitude order, the reverse of the
        // usual lat/lng pairing, so the caller must keep that order.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("lng", pas[2]);// 地图返回经度
        params.put("lat", pas[3]);// 地图返回纬度
        HttpUtils.post(weak, HttpUrl.GET_MAP_INFO, params,
                new HttpUtils.SimplCallback<List<BaiduRetrievaRoomModel>>(weak, taskId) {
                    @Override
                    public List<BaiduRetrievaRoomModel> transFrom(String s) {
                        // The reply is parsed whole as an array of nearby rooms.
                        return MyJsonUtils.JsonA(s, BaiduRetrievaRoomModel.class);
                    }
                });
    }

    /**
     * 删除账单
     *
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void delFeeBill(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and the bill's messageId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("messageId", pas[2]);// id
        HttpUtils.post(weak, HttpUrl.DEL_FEE_BILL, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {

                // The deleted id is echoed back instead of the reply, so the page can drop that
                // bill from its list.
                return pas[2];
            }
        });
    }

    /**
     * Expects userId, tokenName and applyId.
     */
    public static void delTenantCommentRoom(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("applyId", pas[2]);// id
        HttpUtils.post(weak, HttpUrl.DEL_TENANT_COMMENT_ROOM, params,
                new HttpUtils.SimplCallback<String>(weak,
                taskId) {
            @Override
            public String transFrom(String s) {

                // Like delFeeBill, returns the id argument so the page can remove that entry
                // locally.
                return pas[2];
            }
        });
    }

    /**
     * Expects userId, tokenName, the plain pay password and messageId. Unlike tenantPalyRent there
     * is no tenantBillId.
     */
    public static void payTenantBill(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("passwordPay", SHA.encryptToSHA(pas[2]));// 支付密码
        params.put("messageId", pas[3]);// id
        HttpUtils.post(weak, HttpUrl.PAY_TENANT_BILL, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
            @Override
            public String transFrom(String s) {

                return s;
            }
        });
    }

    /**
     * Expects userId, tokenName and tenantBillId. This one forwards the reply text, unlike
     * tenantCelLeave.
     */
    public static void tenantConLeave(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("tenantBillId", pas[2]);// id
        HttpUtils.post(weak, HttpUrl.TENANT_CONLEAVE, params,
                new HttpUtils.SimplCallback<String>(weak,
                taskId) {
            @Override
            public String transFrom(String s) {

                return s;
            }
        });
    }

    /**
     * Takes the same three arguments as tenantConLeave.
     */
    public static void tenantCelLeave(WeakReference<PageImp> weak, int taskId, String... pas) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("tenantBillId", pas[2]);// id
        HttpUtils.post(weak, HttpUrl.TENANT_CELLEAVE, params,
                new HttpUtils.SimplCallback<String>(weak,
                taskId) {
            @Override
            public String transFrom(String s) {

                // The bill id argument is returned instead of the reply body.
                return pas[2];
            }
        });
    }

    /**
     * 充值支付宝签名串
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void chargeAlipay(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Expects userId, tokenName and amount, and forwards the reply text, which the caller
        // hands to the Alipay client.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("amount", pas[2]);// 充值金额
        HttpUtils.post(weak, HttpUrl.CHARGE_ALIPAY, params,
                new HttpUtils.SimplCallback<String>(weak,
                taskId) {
            @Override
            public String transFrom(String s) {

                return s;
            }
        });
    }

    /**
     * 充值微信交易订单号
     * 
     * @param weak
     * @param taskId
     * @param pas
     */
    public static void chargeTenpayHost(WeakReference<PageImp> weak, int taskId, String... pas) {
        // Same three arguments as chargeAlipay. The reply text is forwarded unchanged for the
        // WeChat payment flow.
        Map<String, String> params = new HashMap<>();
        params.put("userId", pas[0]);// userId
        params.put("tokenName", pas[1]);// tokenName
        params.put("amount", pas[2]);// 充值金额
        HttpUtils.post(weak, HttpUrl.CHARGE_TENPAY_HOST, params,
                new HttpUtils.SimplCallback<String>(weak, taskId) {
                    @Override
                    public String transFrom(String s) {

                        return s;
                    }
                });
    }
}
