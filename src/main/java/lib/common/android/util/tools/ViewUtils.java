package lib.common.android.util.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.elbevia.hardware.utils.Constants;
import com.elbevia.hardware.utils.IntToSmallChineseNumberUtil;
import com.elbevia.hardware.utils.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.app.core.util.callback.LocationCallback;

/**
 * 页面用到的公共方法：目录、图片、权限、解析
 */
public class ViewUtils {

    /**
     * 当前页面的包名和资源，由页面在 onCreate 里设置
     */
    public static String packageName;
    public static Resources resources;

    /**
     * 拍照图片目录
     */
    /**
     * 图片选择器返回的文件路径（extra_result_selection_path）
     */
    public static List<String> getSelectedPaths(Context context, Intent data) {
        List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
        return paths == null ? new ArrayList<String>() : paths;
    }

    public static String getPhotoDir() {
        return Constants.DIR_PHOTO_PATH;
    }

    public static String getImageDir() {
        return getPhotoDir();
    }

    /**
     * 压缩后图片的目录
     */
    public static String getCompressDir() {
        File dir = new File(Constants.DIR_BASE_PATH + "compress" + File.separator);
        dir.mkdirs();
        return dir.getPath();
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return JsonUtil.json2Obj(json, cls);
    }

    /**
     * 数字转中文，如 2 转为 二
     */
    public static String toChineseNumber(int number) {
        return IntToSmallChineseNumberUtil.ToCH(number);
    }

    /**
     * 读取本地图片
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 申请相机权限，结果交给 callback
     */
    public static void requestCameraPermission(Activity activity, LocationCallback callback) {
        if (Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "camera_permission").commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment，用来接收权限申请结果
     */
    public static class PermissionFragment extends Fragment {
        LocationCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (callback != null) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            LocationCallback result = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) {
                result.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }
}
