/*
 * Turns a scanned code string into an app action. classifyScanUrl maps the string to a SCAN_*
 * category, and handleScanResult runs that category's guards, dialogs, screen launches or network
 * calls, reporting the outcome through ResultCallback. The guard helpers return true once they
 * have shown UI and reported, so each case can stop early. Two network paths, coupon validation
 * for device codes and UnionPay QR activation, run the injected api and unionPayService on an
 * RxJava IO thread and report back on the main thread.
 */
package com.torsano.onebuilding.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.AppConfig;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.main.activity.ScanUrlActivity;
import com.torsano.onebuilding.models.UnionPayQrModel;
import com.torsano.onebuilding.models.WebviewEntity;
import com.torsano.onebuilding.models.request.UnionPayQrRequest;
import com.torsano.onebuilding.reactnative.reactactivity.BankCardActivity;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.torsano.util.CommonUtils;

import java.util.List;

/**
 * Instances come only from create(); its constructor asks the app component to fill the two
 * service fields.
 */
public class ScanHandler {

    public interface ResultCallback {
        /**
         * 处理结果
         *
         * @param result 1表示成功，非1表示未处理
         */
        void onResult(int result);
    }

    /**
     * Package-private so that ScanHandlerInjector can assign them; both stay null until the
     * constructor's inject call returns.
     */
    CouponApi api;
    CommunityApi unionPayService;

    /**
     * Values passed to ResultCallback; -1 is also passed directly for codes that are refused or
     * not recognised.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 2;

    public static ScanHandler create() {
        return new ScanHandler();
    }

    private ScanHandler() {
        App.getAppComponent().inject(this);
    }

    /**
     * Each guard (login, feature permission, house binding) that returns true has already shown UI
     * and reported a result, so the case just breaks. SCAN_NATIONAL_DEFENSE is reported like an
     * unrecognised code, with -1.
     */
    public void handleScanResult(final Context context, String result, ResultCallback callback) {
        switch (classifyScanUrl(result)) {
            case SCAN_APP_URL: {
                WebviewEntity entity = new WebviewEntity();
                entity.setTitle(null);
                entity.setUrl(result);
                Intent intent = new Intent(context, ScanUrlActivity.class);
                intent.putExtra("comm_key", entity);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case SCAN_HOME_AUTOMATION: {
                if (checkLoggedIn(context, callback))
                    break;

                // When navigation entry 3000 is closed, the dialog has only an acknowledge button,
                // so the result comes from that button or from the dialog being dismissed.
                if (!FunctionPermissions.isNavigationOpen((short) 3000)) {
                    showDialogWithIntent(context, R.string.scanner_hint_no_open_smarthome, null, null, R.string.scanner_btn_known, callback);
                    break;
                }

                showDialog(context, R.string.scanner_hint_smart_home, R.string.scanner_btn_goto, R.string.scanner_btn_cancel, callback, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive tap opens MainActivity with the "social" argument and then
                        // reports RESULT_OK.
                        MainActivity.launch(context, "social");
                        callback.onResult(RESULT_OK);
                    }
                });
                break;
            }
            case SCAN_CAR: {
                if (checkLoggedIn(context, callback))
                    break;

                if (checkFeatureEnabled(context, (short) 1039, R.string.scanner_hint_no_open_carlock, callback))
                    break;

                // Once login and feature 1039 pass, car codes report success straight away;
                // nothing else is launched here.
                callback.onResult(RESULT_OK);
                break;
            }
            case SCAN_DEVICE: {
                if (checkLoggedIn(context, callback))
                    break;

                recordScanCode(context, result, callback);

                break;
            }
            case SCAN_SECURITY: {
                if (checkLoggedIn(context, callback))
                    break;
                if (checkFeatureEnabled(context, (short) 1042, R.string.scanner_hint_no_open_security, callback))
                    break;
                if (checkHouseBound(context, callback))
                    break;

                Intent intent = new Intent(context, HomeSecurityActivity.class);
                showDialogWithIntent(context, R.string.scanner_hint_security, R.string.scanner_btn_goto, intent, R.string.scanner_btn_cancel, callback);
                break;
            }
            case SCAN_UNION_PAY_QR: {
                // The unit id is checked first, through a fresh AppPrefs, so a missing or invalid
                // unit gives -1 before any login prompt.
                AppPrefs store = new AppPrefs(context);
                if (!CommonUtils.isValidId(store.getUnitId())) {
                    callback.onResult(-1);
                    break;
                }
                if (checkLoggedIn(context, callback))
                    break;

                if (checkHouseBound(context, callback))
                    break;

                handleUnionPayQr(context, result, callback);
                break;
            }
            case SCAN_NATIONAL_DEFENSE:
            case SCAN_FAILED: {
                callback.onResult(-1);
                break;
            }
        }
    }

    /**
     * A positive tap reports RESULT_OK before it starts the intent. Where btnOk is null, as in the
     * info-only dialogs, no positive button is added, so the null intent passed there is never
     * started.
     */
    private void showDialogWithIntent(final Context context, int message, Integer btnOk, final Intent intent, Integer btnCancel, final ResultCallback callback) {
        showDialog(context, message, btnOk, btnCancel, callback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onResult(RESULT_OK);
                context.startActivity(intent);
            }
        });
    }

    private void showDialog(Context context, int message, Integer btnOk, Integer btnCancel, final ResultCallback callback, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(R.string.scanner_hint_title)
                .setMessage(message);

        // Each button is optional; a null Integer leaves it out.
        if (btnOk != null)
            builder.setPositiveButton(btnOk, listener);
        if (btnCancel != null)
            builder.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onResult(RESULT_CANCEL);
                    dialog.dismiss();
                }
            });

        AlertDialog dialog = builder.create();

        // Because the dialog is cancelable, a back press or a touch outside it also reaches this
        // listener, so every way of closing reports RESULT_CANCEL here.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onResult(RESULT_CANCEL);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the raw code, the user's xid and a fixed 1 to validateCoupon while a loading dialog is
     * shown. Both failure routes, an error response and a thrown error, dismiss the loading dialog
     * and report RESULT_CANCEL.
     */
    private void recordScanCode(final Context context, String result, final ResultCallback callback) {
        final AppPrefs store = AppModule.provideDataStore(context);

        ProgressDialogHelper.showLoading(context);

        api.validateCoupon(store.getXid(), result, 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(context) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // On success the server's desc text is toasted and the record list opens
                        // at the ad-activity base URL plus "scanCodeList.html?xid=" plus the xid;
                        // for xid "u1" that ends in "scanCodeList.html?xid=u1".
                        CommonUtils.showToast(context, stringBaseResponse.getDesc());
                        ProgressDialogHelper.dismissLoading();
                        callback.onResult(RESULT_OK);
                        final AppPrefs store = AppModule.provideDataStore(context);
                        WebviewEntity entity = new WebviewEntity();
                        entity.setTitle(context.getString(R.string.seller_record_title));
                        entity.setUrl(AppConfig.getAdActivityUrl() + "scanCodeList.html?xid=" + store.getXid());
                        Intent intent = new Intent(context, CommWebviewActivity.class);
                        intent.putExtra("comm_key", entity);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(BaseResponse<String> stringBaseResponse) {
                        super.onError(stringBaseResponse);
                        callback.onResult(ScanHandler.RESULT_CANCEL);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(context) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        callback.onResult(ScanHandler.RESULT_CANCEL);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    private void handleUnionPayQr(final Context context, final String result, final ResultCallback callback) {
        final AppPrefs store = AppModule.provideDataStore(context);
        // The activation request is built from the stored unit id, the xid and the first house's
        // building and room codes, so when there are several houses only houses.get(0) is used.
        List<House> houses = DaoModule.getHouseService(context).findHousesByUid(store.getUnitId(), false);
        // If the unit has no house, the method returns before any request is made.
        if(houses==null||houses.size()==0){
            return;
        }
        UnionPayQrRequest request = new UnionPayQrRequest();
        request.setUnitId(store.getUnitId());
        request.setBuildingCode(houses.get(0).getBid());
        request.setRoomCode(houses.get(0).getRid());
        request.setQrCode(result);
        request.setXid(store.getXid());

        unionPayService.activateUnionPayQr(request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<UnionPayQrModel>>(context) {
                    @Override
                    public void onSuccess(BaseResponse<UnionPayQrModel> baseResponse) {
                        if (baseResponse.getData() != null) {
                            // Houses are looked up again here to add building and room codes to
                            // the BankCardActivity intent, next to the response's order number and
                            // merchant name.
                            List<House> houses = DaoModule.getHouseService(context).findHousesByUid(store.getUnitId(), false);
                            Intent intent = new Intent(context, BankCardActivity.class);
                            intent.putExtra("isScanPay", true);
                            intent.putExtra("qrCode", result);
                            intent.putExtra("orderNo", baseResponse.getData().getOrderNo());
                            intent.putExtra("mchntNm", baseResponse.getData().getMchntNm());
                            if (houses != null && houses.size() > 0) {
                                intent.putExtra("buildingCode", houses.get(0).getBid());
                                intent.putExtra("roomCode", houses.get(0).getRid());
                            }
                            context.startActivity(intent);
                            callback.onResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<UnionPayQrModel> baseResponse) {
                        super.onError(baseResponse);
                        callback.onResult(RESULT_CANCEL);
                    }
                }, new ErrorSubscriber(context) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        callback.onResult(RESULT_CANCEL);
                    }
                });

    }

    /**
     * Returns true after offering the address-selection screen when the current unit has no house;
     * false lets the caller go on.
     */
    private boolean checkHouseBound(Context context, final ResultCallback callback) {
        if (!hasHouse(context)) {
            Intent intent = new Intent(context, AuthSelectAddrActivity.class);
            showDialogWithIntent(context, R.string.scanner_hint_no_house, R.string.scanner_btn_register, intent, R.string.scanner_btn_cancel, callback);
            return true;
        }

        return false;
    }

    /**
     * Returns true when the feature code lacks permission, after showing an acknowledge-only
     * dialog with the given message.
     */
    private boolean checkFeatureEnabled(Context context, short permission, int message, final ResultCallback callback) {
        if (!FunctionPermissions.hasPermission(permission)) {
            showDialogWithIntent(context, message, null, null, R.string.scanner_btn_known, callback);
            return true;
        }
        return false;
    }

    /**
     * Unlike the other guards, there is no dialog: LogonActivity opens at once and RESULT_CANCEL
     * is reported.
     */
    private boolean checkLoggedIn(Context context, ResultCallback callback) {
        AppPrefs store = AppModule.provideDataStore(context);
        if (!store.isLoggedIn()) {
            Intent intent = new Intent(context, LogonActivity.class);
            context.startActivity(intent);
            callback.onResult(RESULT_CANCEL);
            return true;
        }

        return false;
    }

    public boolean hasHouse(Context context) {
        AppPrefs store = AppModule.provideDataStore(context);
        // Negates hasNoHouses for the stored unit id; the false flag is passed through unchanged.
        return !DaoModule.getHouseService(context).hasNoHouses(store.getUnitId(), false);
    }

    /**
     * Categories returned by classifyScanUrl and switched on in handleScanResult.
     */
    public static final int SCAN_FAILED = -1;
    public static final int SCAN_APP_URL = 1;
    public static final int SCAN_HOME_AUTOMATION = 2;
    public static final int SCAN_CAR = 3;
    public static final int SCAN_DEVICE = 4;
    public static final int SCAN_SECURITY = 5;
    public static final int SCAN_NATIONAL_DEFENSE = 6;
    public static final int SCAN_UNION_PAY_QR = 7;

    /**
     * Order matters: anything that starts with "http" is judged only by URL content and never
     * reaches the device or security tests. An http link with none of the three known markers
     * returns SCAN_FAILED.
     */
    public int classifyScanUrl(String code) {
        if (code == null) return SCAN_FAILED;

        if (code.startsWith("http") || code.startsWith("https")) {
            // Home automation needs both the host text and an "id=" parameter; a link to that host
            // without "id=" falls through to the later URL tests.
            if (code.contains("www.orvibo.com") && code.contains("id=")) {
                return SCAN_HOME_AUTOMATION;
            } else if (code.contains("statics.vendor.example/statics/visitor/appDownloadVisitor.html")) {
                return SCAN_NATIONAL_DEFENSE;
            } else if (code.contains("qr.95516.com")) {
                return SCAN_UNION_PAY_QR;
            }
            return SCAN_FAILED;
        }
        if (CommonUtils.isDeviceCode(code)) {
            // Among device codes, car codes are exactly 12 characters long and start with "016".
            // If isDeviceCode accepts both, "016000000001" gives SCAN_CAR and the 13-character
            // "0160000000012" gives SCAN_DEVICE.
            if (code.startsWith("016") && code.length() == 12) {
                return SCAN_CAR;
            } else {
                return SCAN_DEVICE;
            }
        }
        // Security codes are recognised only by containing "code", "sn" and "mcode" somewhere in
        // the string, in any order.
        if (code.contains("code") && code.contains("sn") && code.contains("mcode")) {
            return SCAN_SECURITY;
        }
        return SCAN_FAILED;
    }
}
