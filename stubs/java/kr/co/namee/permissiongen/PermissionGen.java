// Replacement for the PermissionGen library (kr.co.namee.permissiongen), written from its callers.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers through the activity's @PermissionSuccess or
 * @PermissionFail method with the same request code.
 */
public class PermissionGen {

    private PermissionGen() {}

    /**
     * When every permission is already granted the success method runs at once; otherwise the
     * missing ones are requested and the answer comes through onRequestPermissionsResult.
     */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, true, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Success only when the answer is not empty and grants everything.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        invoke(activity, granted, requestCode);
    }

    private static void invoke(Object target, boolean success, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int code;
                if (success && method.isAnnotationPresent(PermissionSuccess.class)) {
                    code = method.getAnnotation(PermissionSuccess.class).requestCode();
                } else if (!success && method.isAnnotationPresent(PermissionFail.class)) {
                    code = method.getAnnotation(PermissionFail.class).requestCode();
                } else {
                    continue;
                }
                if (code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
