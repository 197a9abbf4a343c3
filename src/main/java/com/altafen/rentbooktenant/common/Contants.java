/*
 * Keeps app-wide static state: the logged-in user, paging defaults, region lists and file paths.
 * The user is mirrored as fastjson text in a preference entry under FILE_USER. saveUser writes
 * both copies, and quitUser clears both plus the fragment cache. getUser reloads from the entry
 * when the static copy is missing or has no id, and isLogin checks only the stored entry.
 */
package com.altafen.rentbooktenant.common;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alibaba.fastjson.JSON;
import com.alderia.zyjlib.utils.Installation;
import com.alderia.zyjlib.utils.MyJsonUtils;
import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.utils.FragmentFractoryUtil;
import com.altafen.rentbooktenant.ui.utils.LogoutHelper;

import java.util.ArrayList;

public class Contants {
    public static int dialogTimeShort = 1500;
    public static String mRegId;
    public static User user;//user为空，代表全局没有登录
    public static int uploadTip = -1;
    /**
     * Worked out once, when the class loads.
     */
    public final static String IMG_SELECT_PATH = Environment.getExternalStorageDirectory() + "/auto_img/";
    public static String CACHE_DIR = "cc";
    public static int uploadState = -1;
    public static int PAGE_NO = 0;
    public static int PAGE_SIZE = 10;
    public static String userType = "2";
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String FILE_USER = "file_user_info";

    public static ArrayList<CitySelectModel> provinceList = new ArrayList<>();
    public static ArrayList<ArrayList<CitySelectModel>> cityList = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<CitySelectModel>>> districtList = new ArrayList<>();


    public static String getRegId(Context cxt){
        String device_id = mRegId;
        // A null or empty mRegId falls back to the id from Installation.
        if (TextUtils.isEmpty(mRegId)) {
            device_id = Installation.id(cxt);
        }
        return device_id;
    }

    public static void saveUser(Context context, User u){
        // A null user is ignored, and neither copy changes.
        if(u != null){
            user = u;
            String userS = JSON.toJSONString(user);
            SPUtils.put(context,FILE_USER,userS);
        }
    }
    public static void quitUser(Context context){
        SPUtils.remove(context,FILE_USER);
        // Cached fragments are dropped along with the stored user.
        FragmentFractoryUtil.cleanFragmentMap();
        user = null;
    }

    public static User getUser(Context context){
        // Also reloads when the static user exists but its id is empty.
        if(user==null || TextUtils.isEmpty(user.getId())){
            String userS = (String) SPUtils.get(context,FILE_USER,"");
            user = (User) MyJsonUtils.JsonO(userS,User.class);
            // When nothing usable is read, an Activity that is not finishing goes through
            // LogoutHelper; any other context, null included, goes to LoginActivity.start.
            if (user==null){
                if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
                    LogoutHelper.logout((Activity)context);
                } else {
                    LoginActivity.start(context);
                }
                // 未登录时返回空用户，全局user仍保持为空
                return new User();
            }
        }
        return user;
    }

    public static boolean isLogin(Context context){
        // Reads only the stored entry, never the static user, and unlike getUser it never
        // navigates.
        String userS = (String) SPUtils.get(context,FILE_USER,"");
        User user = (User) MyJsonUtils.JsonO(userS,User.class);
        if (user==null || TextUtils.isEmpty(user.getId())){
            return false;
        }
        return true;
    }
}
