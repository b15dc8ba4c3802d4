/*
 * Checks and requests the three runtime permissions in the permission array: camera, external
 * storage read and external storage write. isPermissionGranted is true only when all three are
 * granted, and always true below Android 6.0, where they are granted at install. checkPermission
 * calls it and, if any is missing, requests all three with REQUEST_CODE.
 */
package cn.zenvatix.esport;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permission {
    public static final int REQUEST_CODE = 5;
    private static final String[] permission = {
            //应用(非系统)要动态申请的危险权限数组
            Manifest.permission.CAMERA, //相机权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 检测是否具有权限
     */
    public static boolean isPermissionGranted(Activity activity) {
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上版本才需要动态检查权限
            //循环判断危险权限的授权状态
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    //只要有一个未授权，就返回false
                    isGranted = false;
                    break;
                }
            }
        }
        return isGranted;

    }

    /**
     * @param activity
     * @return 是否已经拥有权限
     */
    public static boolean checkPermission(Activity activity) {
        //权限已全部授权则直接返回，否则发起申请
        if (isPermissionGranted(activity)) {
            return true;
        }
        // The request is asynchronous, so false means the answer comes later to the activity's
        // onRequestPermissionsResult with request code 5.
        ActivityCompat.requestPermissions(activity, permission, REQUEST_CODE);
        return false;
    }
}
