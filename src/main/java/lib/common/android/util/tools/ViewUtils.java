/*
 * Collects static helpers used by pages. They build directories and files, save and read images,
 * check map apps, and request runtime permissions through a headless fragment. They also parse
 * JSON, format numbers and prices, and trim decimal input. Some state is static and global
 * (packageName, resources, lastTip) and lasts until it is overwritten.
 */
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
import android.location.LocationManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.utils.Constants;
import com.elbevia.hardware.utils.IntToSmallChineseNumberUtil;
import com.elbevia.hardware.utils.JsonUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Tip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.app.core.util.callback.LocationCallback;

/**
 * 页面用到的公共方法：目录、图片、权限、解析
 */
public class ViewUtils {

    /**
     * 当前页面的包名和资源，由页面在 onCreate 里设置
     */
    public static String packageName;
    /**
     * Static, so each page that sets it replaces the value for all others.
     */
    public static Resources resources;

    /** 第三方地图应用的包名 */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    /**
     * Package names passed to isInstalled; each isXxxInstalled checks one of them.
     */
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * 拍照图片目录
     */
    /**
     * 图片选择器返回的文件路径（extra_result_selection_path）
     */
    public static List<String> getSelectedPaths(Context context, Intent data) {
        // A missing extra gives a new empty list. Unlike the Activity overload below, data must
        // not be null.
        List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
        return paths == null ? new ArrayList<String>() : paths;
    }

    public static String getPhotoDir() {
        return Constants.DIR_PHOTO_PATH;
    }

    /**
     * The same directory as getPhotoDir.
     */
    public static String getImageDir() {
        return getPhotoDir();
    }

    /**
     * 压缩后图片的目录
     */
    public static String getCompressDir() {
        // The directory chain is made first, so callers can write into it right away.
        File dir = new File(Constants.DIR_BASE_PATH + "compress" + File.separator);
        dir.mkdirs();
        // File drops the trailing separator, so this path does not end with one, unlike
        // PhotoFileUtils.saveDir.
        return dir.getPath();
    }

    /**
     * 由布局生成视图（不放入父视图）
     */
    public static View inflate(Context context, int layoutResId) {
        // With a null root, the layout's own layout_ settings are not applied until the view is
        // added to a parent.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return JsonUtil.json2Obj(json, cls);
    }

    /**
     * 数字转中文，如 2 转为 二
     */
    public static String toChineseNumber(int number) {
        // Example from the comment above: 2 becomes the Chinese two.
        return IntToSmallChineseNumberUtil.ToCH(number);
    }

    /**
     * 把图片以 JPEG 存到 path，返回该文件（保存失败时文件不存在）
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = createFile(path);
        // try-with-resources closes the stream even when compress fails; quality is 90.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 建好 path 的上级目录，返回该文件
     */
    public static File createFile(String path) {
        File file = new File(path);
        // The path must contain a parent directory; a bare file name has no parent and this line
        // would throw.
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * 读取本地图片
     */
    public static Bitmap decodeBitmap(String path) {
        // BitmapFactory returns null when the file is missing or can't be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isTencentInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * Asks the package manager through the application instance; an unknown package throws
     * NameNotFoundException, which means not installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 申请相机权限，结果交给 callback
     */
    public static void requestCameraPermission(Activity activity, LocationCallback callback) {
        requestPermission(activity, Manifest.permission.CAMERA, callback);
    }

    /**
     * 申请定位权限，结果交给 callback
     */
    public static void requestLocationPermission(Activity activity, LocationCallback callback) {
        requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, callback);
    }

    private static void requestPermission(Activity activity, String permission, LocationCallback callback) {
        // Below API 23, permissions are granted at install, so the callback runs at once with
        // true.
        if (Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true);
            return;
        }
        // A new headless fragment is made for each request; it asks for the permission in onStart
        // and removes itself when the result comes.
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permission = permission;
        // Uses the permission name as the tag. commitAllowingStateLoss lets the commit go through
        // even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, permission).commitAllowingStateLoss();
    }

    /**
     * 系统定位是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        // True if either the GPS or the network provider is on.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * GPS 是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 先定位一次，地图选点打开时位置已就绪
     */
    public static void startLocation(Context context) {
        // Uses the application context so the client does not keep the activity alive.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix only.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The first result only releases the client; the location itself is not read here.
                client.onDestroy();
            }
        });
        client.startLocation();
    }

    /**
     * 图片选择返回的本地路径
     */
    public static List<String> getSelectedPaths(Activity activity, Intent data) {
        // A null intent, for example after the picker is cancelled, gives an empty list.
        List<String> paths = data == null ? null : data.getStringArrayListExtra("extra_result_selection_path");
        return paths == null ? new ArrayList<String>() : paths;
    }

    /**
     * 最近选中的输入提示
     */
    public static Tip lastTip;

    /**
     * Keeps only the latest tip; each call replaces the previous one.
     */
    public static void saveTip(Tip tip) {
        lastTip = tip;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 = 28.0, so
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 无界面的 Fragment，用来接收权限申请结果
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Both are set by requestPermission before the fragment is added.
         */
        LocationCallback callback;
        String permission;

        @Override
        public void onStart() {
            super.onStart();
            if (callback != null) {
                // Asks only while a callback is pending, so a later onStart after the result
                // doesn't ask again; the request code isn't checked in the result.
                requestPermissions(new String[]{permission}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The callback is taken and cleared first so it runs at most once, even if a result
            // arrives again.
            LocationCallback result = callback;
            callback = null;
            // The fragment removes itself before reporting, so it doesn't linger in the activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) {
                // An empty result array, as when the request is interrupted, counts as denied;
                // only the first entry is looked at.
                result.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    /**
     * 记下询价单当前的商品行（含输入框里的改动）
     */
    public static void processGoodsList(List<?> goodsList) {
        // Only writes the list's string form to the log; nothing is stored.
        app.hardware.core.util.LogUtil.log(String.valueOf(goodsList));
    }

    /**
     * 输入框里的小数最多保留 places 位，多出的删掉
     */
    public static void limitDecimal(android.text.Editable s, android.widget.EditText editText, int places) {
        // Only the first dot counts. Example: "3.14159" with places 2 has dot 1 and 5 digits after
        // it, so characters from index 4 are deleted, leaving "3.14".
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > places) {
            // With places 0 the dot stays, so "3.7" becomes "3.".
            s.delete(dot + places + 1, s.length());
        }
    }

    /**
     * 按 type 解析 JSON
     */
    public static <T> T fromJson(String json, com.google.gson.reflect.TypeToken<T> type) {
        // The TypeToken keeps the generic type, such as a List of a class, which a plain Class
        // can't express.
        return new com.google.gson.Gson().fromJson(json, type.getType());
    }
    /**
     * 询问是否拨打 phone，确定后打开拨号界面
     */
    public static void showCallDialog(final Context context, String title, final String phone) {
        // The cancel button has no listener, so it only closes the dialog.
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone)));
                    }
                }).show();
    }

    /**
     * 金额保留 places 位小数（四舍五入），如 "15.7" 为 "15.70"
     */
    public static String formatPrice(String price, int places) throws IllegalAccessException {
        // HALF_UP gives "2.345" to 2 places as "2.35"; toPlainString avoids exponent form. Text
        // that isn't a number throws NumberFormatException.
        return new java.math.BigDecimal(price).setScale(places, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
