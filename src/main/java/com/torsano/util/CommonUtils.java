/*
 * Collects static helpers that other classes call directly; the only shared state is one Gson
 * instance and a main-thread Handler made on first use. Many public methods are aliases that
 * forward to a single implementation, so a change in behaviour belongs there: showResToast,
 * showToastRes and showToastResource all end in showToast(Context, int). Request objects become
 * flat string maps through toMap, and dates, money and sizes are formatted with fixed patterns.
 * Folder helpers walk directories recursively. Some helpers throw on a null Context, while the
 * toasts, hasPermission and requestPermissions treat null as a no-op or as not granted.
 */
package com.torsano.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared helpers: toasts, screen and status bar, permissions, request parameters, text
 * formats, input checks, device identity and files.
 */
public class CommonUtils {

    /**
     * One instance serves both toMap and fromJson; a built Gson can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Created by getMainHandler on first use and reused afterwards.
     */
    private static Handler mainHandler;

    // ---- toasts ----

    public static void showToast(Context context, CharSequence text) {
        // A null context is skipped, so a caller that has lost its context gets no toast instead
        // of an exception.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastResource(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTextToast(Context context, String text) {
        showToast(context, text);
    }

    public static String getString(Context context, int resId) {
        // Unlike the toast helpers, this has no null check: a null context throws a
        // NullPointerException.
        return context.getString(resId);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            // Bound to the main Looper, so work posted here runs on the UI thread whichever thread
            // calls getMainHandler.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    // ---- screen and status bar ----

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's own "status_bar_height" dimension by name; getIdentifier returns
        // 0 when no such resource exists, and the height is then taken as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension returns a float that the cast truncates: 1.5 dp at density 3 is 4.5 px,
        // which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Whether the status bar can be drawn over (the screens then pad their top bar by its height).
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTranslucentStatusSupported() {
        // This method and the five that follow all return isLollipopOrLater, so they always agree
        // with each other.
        return isLollipopOrLater();
    }

    public static boolean hasTranslucentStatusBar() {
        return isLollipopOrLater();
    }

    public static boolean isStatusBarImmersive() {
        return isLollipopOrLater();
    }

    public static boolean isTranslucentStatusBar() {
        return isLollipopOrLater();
    }

    public static boolean isStatusBarTranslucentSupported() {
        return isLollipopOrLater();
    }

    public static boolean supportsTranslucentStatus() {
        return isLollipopOrLater();
    }

    /**
     * A copy of the drawable tinted with the colour resource.
     */
    public static Drawable tintDrawable(Drawable drawable, int colorRes) {
        // mutate() first, so that the tint does not spread to other drawables loaded from the same
        // resource, which share one state. The colour is read through AppContext, so
        // AppContext.init must already have run.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(AppContext.getContext(), colorRes));
        return wrapped;
    }

    /**
     * Sets the hint of a search field as an icon followed by the text, in the given text size.
     */
    public static void setHintWithIcon(TextView view, Context context, String hint, int iconRes, float textSize) {
        // Two leading spaces: the ImageSpan below replaces the first with the icon, and the second
        // keeps a gap before the hint text.
        SpannableString text = new SpannableString("  " + hint);
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        // When the drawable cannot be loaded, the hint is shown without an icon and the first
        // space stays a plain space.
        if (icon != null) {
            // The icon is a square with sides of textSize pixels, truncated: 14.7f gives 14 by 14.
            int size = (int) textSize;
            icon.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // AbsoluteSizeSpan(int) takes pixels, so textSize must already be in px, not sp; the span
        // covers the whole hint, icon position included.
        text.setSpan(new AbsoluteSizeSpan((int) textSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(text);
    }

    public static void setIconHint(TextView view, Context context, String hint, int iconRes, float textSize) {
        setHintWithIcon(view, context, hint, iconRes, textSize);
    }

    public static void setSearchHint(TextView view, Context context, String hint, int iconRes, float textSize) {
        setHintWithIcon(view, context, hint, iconRes, textSize);
    }

    public static void setupSearchInput(TextView view, Context context, String hint, int iconRes, float textSize) {
        setHintWithIcon(view, context, hint, iconRes, textSize);
    }

    // ---- permissions ----

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted rather than throwing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * True when every permission of every group is granted.
     */
    public static boolean hasPermissions(Context context, String[]... groups) {
        // Stops at the first missing permission; with no groups at all, the loop never runs and
        // the result is true.
        for (String[] group : groups) {
            for (String permission : group) {
                if (!hasPermission(context, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String[][] groups) {
        return hasPermissions(context, groups);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // From Android M the activity asks directly; on older versions ActivityCompat handles the
        // request. A null activity requests nothing, so no result callback comes.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, String[]... groups) {
        // Counts first so the flat array is sized exactly; order is kept and duplicates across
        // groups stay, so {A, B} and {B} become [A, B, B].
        int count = 0;
        for (String[] group : groups) {
            count += group.length;
        }
        String[] permissions = new String[count];
        int i = 0;
        for (String[] group : groups) {
            for (String permission : group) {
                permissions[i++] = permission;
            }
        }
        // A String[] argument matches the String... overload directly, so this goes to the one
        // above, not back to this overload.
        requestPermissions(activity, requestCode, permissions);
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {
        requestPermissions(activity, requestCode, permission);
    }

    public static boolean isAllGranted(int[] grantResults) {
        // An empty result array, which Android delivers when a request is interrupted, counts as
        // not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        return isAllGranted(grantResults);
    }

    // ---- device and app ----

    public static String getVersionName(Context context) {
        try {
            // Any failure, including an unknown package, gives "" rather than null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The device's IMEI where the phone permission allows it, else the Android id.
     */
    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        String imei = null;
        // getDeviceId is tried only with READ_PHONE_STATE granted and below API level 29; an
        // exception such as a SecurityException leaves imei null, and the fallback below applies.
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE) && Build.VERSION.SDK_INT < 29) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
                imei = null;
            }
        }
        // A missing or empty IMEI falls back to Settings.Secure.ANDROID_ID, and a null from that
        // too becomes "", so callers never get null.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public static String getDeviceId(Context context) {
        return getImei(context);
    }

    /**
     * The device's id, as getImei gives it: sign-in sends it, and the server knows the device by
     * the id that the phone check (getImei) registered.
     */
    public static String getUuid(Context context) {
        return getImei(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network both count as offline; a connected network
        // is not tested for reaching any server.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting is a list of listener component names; the check passes when it contains
        // this app's package name anywhere.
        return listeners != null && listeners.contains(context.getPackageName());
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null service list means not running.
        if (am == null || am.getRunningServices(Integer.MAX_VALUE) == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by fully qualified class name.
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the WeChat client, whose failure the sharing SDK reports itself, is installed.
     */
    public static boolean isShareErrorHandled(Context context) {
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- request parameters ----

    /**
     * The request object's fields as a flat map of strings: nested values as their JSON text,
     * null fields left out.
     */
    public static HashMap<String, Object> toMap(Object request) {
        HashMap<String, Object> map = new HashMap<>();
        // A null request gives an empty map, never null.
        if (request == null) {
            return map;
        }
        JsonElement tree = GSON.toJsonTree(request);
        // A request that serializes to a string, a number or an array leaves the map empty; only
        // JSON objects are flattened.
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                // Null fields are skipped, and a default Gson already omits them from the tree, so
                // a field never set is not sent at all.
                if (value.isJsonNull()) {
                    continue;
                }
                // Primitives become their string form: int 0 becomes "0", true becomes "true",
                // "abc" stays "abc". Nested values become JSON text, so a list of "a" and "b"
                // becomes ["a","b"].
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    public static HashMap<String, Object> toJson(Object request) {
        return toMap(request);
    }

    public static HashMap<String, Object> toRequestBody(Object request) {
        return toMap(request);
    }

    public static HashMap<String, Object> toRequestParams(Object request) {
        return toMap(request);
    }

    public static HashMap<String, Object> encodeParams(Object request) {
        return toMap(request);
    }

    public static HashMap<String, Object> serialize(Object request) {
        return toMap(request);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The password as sent to the server: its MD5 in lower-case hex. Login, the login after
     * register or reset, and the password change all send this form.
     */
    public static String encrypt(String password) {
        try {
            return SignUtil.md5Hex(password.getBytes("UTF-8"));
        } catch (Exception e) {
            return password;
        }
    }

    public static String encodePassword(String password) {
        return encrypt(password);
    }

    // ---- formats ----

    public static String formatDate(Date date, String pattern) {
        // A null date gives "". A new SimpleDateFormat is made per call, because one instance must
        // not be shared between threads.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A month heading ("2017年08月") or a day and time ("08-21 14:30").
     */
    public static String formatDate(boolean monthOnly, Date date) {
        // 21 August 2017 at 14:30 gives "2017年08月" with monthOnly true and "08-21 14:30" with it
        // false.
        return formatDate(date, monthOnly ? "yyyy年MM月" : "MM-dd HH:mm");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (or without seconds, or a date alone); null when unreadable.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Longest pattern first, because parse may stop early and ignore trailing text. If
        // "yyyy-MM-dd" came first, it would accept "2017-08-21 14:30:05" and drop the time.
        // "2017-08-21 14:30" fails the first pattern and is read by the second.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Two decimals, e.g. "12.5" to "12.50"; text that is no number is returned as it is.
     */
    public static String formatMoney(String amount) {
        try {
            // Rounds half up after trimming: "12.345" gives "12.35" and " 12.5" gives "12.50".
            // toPlainString never uses exponent notation. Null or non-numeric text throws, and the
            // input is returned unchanged.
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    public static String formatMoney(double amount) {
        // String.valueOf can give exponent text, e.g. "1.0E7" for 10000000.0; BigDecimal reads it,
        // and the result is "10000000.00".
        return formatMoney(String.valueOf(amount));
    }

    /**
     * A price without needless zeros, e.g. "12.50" to "12.5" and "3.00" to "3".
     */
    public static String formatPrice(String price) {
        try {
            // Rounds to two decimals, then strips zeros: "12.50" becomes 12.5 and "3.00" becomes
            // 3. "100.00" strips to 1E+2 with a negative scale, which setScale(0) turns back into
            // "100".
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    public static String formatAmount(double amount) {
        // DecimalFormat rounds half-even and uses the default locale's symbols: 0.125 gives "0.12"
        // here, while formatMoney gives "0.13", and a comma locale prints "0,12".
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * A distance in metres as "850m" or "1.2km".
     */
    public static String formatDistance(String metres) {
        try {
            double value = Double.parseDouble(metres);
            // Below 1000 the metres are truncated, so 850.9 gives "850m". From 1000 up, one
            // decimal, rounded half-even: 1234 gives "1.2km". Null or non-numeric input is caught:
            // null gives "" and other text comes back as it is.
            return value < 1000 ? ((int) value) + "m" : new DecimalFormat("0.0").format(value / 1000) + "km";
        } catch (Exception e) {
            return metres == null ? "" : metres;
        }
    }

    public static String formatSize(long bytes) {
        // Uses steps of 1024: 1536 bytes give "1.50KB". There is no unit above MB, so 2 GB shows
        // as "2048.00MB".
        if (bytes < 1024) {
            return bytes + "B";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (bytes < 1024 * 1024) {
            return format.format(bytes / 1024.0) + "KB";
        }
        return format.format(bytes / 1024.0 / 1024.0) + "MB";
    }

    /**
     * "138 0013 8000" for an 11-digit phone number; other text as it is.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Only the length is checked, so any 11 characters are split 3, 4, 4.
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * "138****8000" for an 11-digit phone number; other text as it is.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first three and last four characters and replaces the four between them.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- checks ----

    public static boolean isMobileNumber(String phone) {
        return PhoneUtils.isValidPhone(phone);
    }

    /**
     * A device or car code scanned from a sticker: digits only.
     */
    public static boolean isDeviceCode(String code) {
        // isDigitsOnly follows Character.isDigit, so digits of other scripts pass as well as 0 to
        // 9.
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code);
    }

    /**
     * An id that names something: not empty and not "0".
     */
    public static boolean isValidId(String id) {
        // Only the exact text "0" is rejected; "00" or " " still count as valid.
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    /**
     * The pay code needs a chosen community.
     */
    public static boolean isPayCodeSupported(String unitId) {
        return isValidId(unitId);
    }

    /**
     * False for an empty field, which then shows the message as its error; true otherwise.
     */
    public static boolean checkNotEmpty(TextView view, String message) {
        // Trimmed first, so a field of spaces counts as empty; the setError(null) on success
        // clears an error left by an earlier failed check.
        if (TextUtils.isEmpty(view.getText().toString().trim())) {
            view.setError(message);
            return false;
        }
        view.setError(null);
        return true;
    }

    public static boolean checkEmpty(TextView view, String message) {
        return checkNotEmpty(view, message);
    }

    public static boolean checkInput(TextView view, String message) {
        return checkNotEmpty(view, message);
    }

    public static boolean validateNotEmpty(TextView view, String message) {
        return checkNotEmpty(view, message);
    }

    // ---- files ----

    public static long getFolderSize(File file) {
        // A null or missing path gives 0, and a plain file gives its own length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // Folders add nothing themselves; listFiles returns null for an unreadable folder, which
        // then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteSelf is true.
     */
    public static void deleteFolder(String path, boolean deleteSelf) {
        File dir = new File(path);
        // listFiles is null when the path is not a readable folder, and then only the deleteSelf
        // step applies.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subfolders are always removed themselves, since the folder must be empty
                    // before delete can succeed.
                    deleteFolder(child.getAbsolutePath(), true);
                } else {
                    // A file that cannot be deleted stays in place, and the walk carries on.
                    child.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    public static void prepareDirectory(Context context, String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }

    /**
     * Writes the image bytes to the cache folder under the name and returns the file's path.
     */
    public static String saveTempImage(Context context, String name, byte[] image) throws java.io.IOException {
        // ".jpg" is appended whatever the bytes hold, and an existing file of that name is
        // overwritten.
        File file = new File(context.getCacheDir(), name + ".jpg");
        // try-with-resources closes the stream even when write throws; the IOException goes on to
        // the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        return file.getAbsolutePath();
    }
}
