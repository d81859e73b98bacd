package app.prompt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage, all-files and overlay permission checks and requests for the first-run and home
 * screens. storageGranted / overlayGranted record that the permission screen's rows were tapped.
 */
public class PermissionUtils {

    public static int storageGranted = 0;
    public static int overlayGranted = 0;

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // From Android 11 the app's file work needs all-files access; before it, the storage permissions.
    public static boolean hasAllFilesAccess(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : hasStoragePermission(context);
    }

    public static boolean isStorageReady(Context context) {
        return hasAllFilesAccess(context);
    }

    public static boolean isManageSettingGranted(Context context) {
        return hasAllFilesAccess(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isOverlayGranted(Context context) {
        return hasOverlayPermission(context);
    }

    public static boolean hasPermissions(Context context) {
        return hasAllFilesAccess(context) && hasOverlayPermission(context);
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageSetting(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    // forApp: open the settings page of this app rather than the list of all apps.
    public static void requestManageSetting(Activity activity, int requestCode, boolean forApp) {
        Intent intent = forApp ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()))
                : new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestOverlayPermission(Activity activity, int requestCode, boolean forApp) {
        Intent intent = forApp ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()))
                : new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestOverlay(Activity activity, int requestCode) {
        requestOverlayPermission(activity, requestCode, true);
    }
}
