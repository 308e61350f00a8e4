/*
 * Carries out parking actions for the logged-in user: sending a lock command, showing free spaces
 * and checking plates for an open-card application. Each public method first checks login and
 * opens LogonActivity when it fails. Each reads the selected park from the "pref_park" preference,
 * where an empty value or "0" means no park is chosen. Requests run on the io scheduler and report
 * on the main thread through toasts or a dialog. The dialog field keeps at most one free-spaces
 * dialog open; parkingState holds applyForOpenCard's status.
 */
package com.torsano.onebuilding.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talleno.cbase.http.ErrorResponse;
import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.ApiResponse;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.FreePlaceInfo;
import com.torsano.onebuilding.models.MyCarPlateInfo;
import com.torsano.onebuilding.models.MyCarPlateInfoList;
import com.torsano.onebuilding.models.Parks;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.CarRequest;
import com.torsano.onebuilding.models.request.LockSpace;
import com.torsano.onebuilding.models.request.OpenCard;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ParkingManager {

	AppPrefs prefs;
	ParkingApi parkApi;

	/**
	 * Preference key whose stored value sendLockCommand reads before it builds the command.
	 */
	public static String NEXT_LOCK_STATE_KEY = "NextLockState";
	public ParkingManager(){
		App.getAppComponent().inject(this);
	}
	/**
	 * Reset to 0 at each applyForOpenCard call. It is set to 2 on a login or ownership failure,
	 * and to 1 by the plate callback when a plate with status 1 is found.
	 */
	private int parkingState = 0;
	/**
	 * Non-null only while a free-spaces dialog is showing; its dismiss listener clears it.
	 */
	private Dialog dialog;

	/**
	 * 发送车锁
	 */
	public void sendLockCommand(final Context context,int state) {

		if (!prefs.isLoggedIn()) {
			context.startActivity(new Intent(context, LogonActivity.class));
		} else {
			// The park list and park preference come from the AppPrefs that AppModule provides for
			// this context, while login and command fields come from the injected prefs.
			AppPrefs dataStore = AppModule.provideDataStore(context);
			Parks parks =dataStore.getAllParks();
			String parkString = dataStore.getPref("pref_park");
			// With no parks or park "0", the user is told and a park load is triggered; no command
			// is sent.
			if(parks == null || parks.getParks() == null || parks.getParks().isEmpty() || parkString.equals("0")) {
				CommonUtils.showToast(context,R.string.car_msg_no_park);
				ParkLoader.loadParkIfNeeded(parkApi,context,false);
			}else {
				LockSpace lockSpace = new LockSpace();
				lockSpace.setXid(prefs.getXid());
				lockSpace.setPlate(prefs.getCarPlate());
				String lockStr = prefs.getPref(NEXT_LOCK_STATE_KEY);
				// the stored state is only parsed; the lock value below is fixed
				if (!TextUtils.isEmpty(lockStr)) {
					Integer.parseInt(lockStr);
				}

				// Defaults: lock 2 and park 7. Park is replaced only when the preference holds a
				// non-empty value other than "0", so an empty preference keeps 7.
				lockSpace.setLock(2);
				lockSpace.setPark(7);
				if (!(TextUtils.isEmpty(parkString) || parkString.equals("0"))) {
					lockSpace.setPark(Integer.parseInt(parkString));
				}

				ProgressDialogHelper.showLoading(context);
				// A positive state sends lockSpace with lock 2. Otherwise setLockSpace is sent
				// with lock set to -state, so state -1 sends 1 and state 0 sends 0.
				if (state>0) {
					parkApi.lockSpace(lockSpace)
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new AuthErrorSubscriber<ErrorResponse>(context) {
								@Override
								public void onSuccess(ErrorResponse response) {
									CommonUtils.showToast(context, R.string.car_send_success);
								}
							}, new ErrorSubscriber(context), new Action0() {
								@Override
								public void call() {
									ProgressDialogHelper.dismissLoading();
								}
							});
				}else{
					lockSpace.setLock(-state);
					parkApi.setLockSpace(lockSpace)
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new AuthErrorSubscriber<ErrorResponse>(context) {
								@Override
								public void onSuccess(ErrorResponse response) {

								}
							}, new ErrorSubscriber(context),new Action0() {
								@Override
								public void call() {
									ProgressDialogHelper.dismissLoading();
								}
							});
				}
			}
		}

	}

	/**
	 * 查询剩余车位
	 */
	public void requestFreePlaces(final Context context, final FunctionConfig functionConfig) {

		if (!prefs.isLoggedIn()) {
			context.startActivity(new Intent(context, LogonActivity.class));
		} else {
			String parkString = prefs.getPref("pref_park");
			// Unlike sendLockCommand, an empty preference also counts as no park here, so no
			// request is made.
			if (TextUtils.isEmpty(parkString) || parkString.equals("0")) {
				CommonUtils.showToast(context,R.string.car_msg_no_park);
			}else{
				CarRequest carRequest = new CarRequest();
				// A non-numeric preference would throw NumberFormatException here, before any
				// request.
				carRequest.setPark(Integer.parseInt(parkString));
				carRequest.setXid(prefs.getXid());
				parkApi.getParkingSpaces(carRequest)
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new AuthErrorSubscriber<ApiResponse<FreePlaceInfo>>(context) {
							@Override
							public void onSuccess(ApiResponse<FreePlaceInfo> response) {
								FreePlaceInfo info = response.getData();
								// A reply without data shows nothing.
								if (info != null) {
									showRestParkDialog(context, info.getFree(), functionConfig);
								}
							}
						},new ErrorSubscriber(context));

			}

		}
	}

	/**
	 * 显示车锁车位
	 */
	private void showRestParkDialog(Context context, int restPark, final FunctionConfig functionConfig) {
		// If a dialog is already showing, this call does nothing, so a newer count is not
		// displayed until that dialog is dismissed.
		if (dialog == null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View contentView = View.inflate(context, R.layout.view_restpark_dialog, null);
			TextView restParkTv = (TextView) contentView.findViewById(R.id.tv_car_rest);
			restParkTv.setText(restPark + "");
			builder.setView(contentView);
			contentView.findViewById(R.id.tv_rest_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// builder.show returns the dialog, which the confirm button's listener dismisses
			// through this field.
			dialog = builder.show();

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clearing the field lets the next query build a fresh dialog.
					ParkingManager.this.dialog = null;
				}
			});
		}
	}

	/**
	 * 开卡信息的申请
	 */
	public int applyForOpenCard(final Context context) {
		parkingState = 0;
		if (!prefs.isLoggedIn()) {
			context.startActivity(new Intent(context, LogonActivity.class));
			parkingState =2;
		} else {
			// The context must be an Activity for this cast. Any status other than OWN ends the
			// call with 2 and sends no request.
			if (AppUtils.checkHouseAuth((Activity)context,R.string.family_not_control)!= AppConfig.OwnershipStatus.OWN) {
				parkingState =2;
			}else {
				OpenCard openCard = new OpenCard();
				openCard.setXid(prefs.getXid());
				String parkString = prefs.getPref("pref_park");
				// Telephone and park are optional in the request; each is set only when present
				// and valid.
				String tel = User.getIns(context).getTel();
				if(!TextUtils.isEmpty(tel)) {
					openCard.setTelephone(tel);
				}
				if (!(TextUtils.isEmpty(parkString) || parkString.equals("0"))) {
					openCard.setPark(Integer.parseInt(parkString));
				}
				parkApi.getUserPlateList(openCard)
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new AuthErrorSubscriber<ApiResponse<MyCarPlateInfoList>>(context) {
							@Override
							public void onSuccess(ApiResponse<MyCarPlateInfoList> response) {
								MyCarPlateInfoList plateInfoList = response.getData();
								// Missing data or plates ends the callback silently, with no
								// toast.
								if (plateInfoList == null || plateInfoList.getPlates()==null)
									return;
								List<MyCarPlateInfo> dataList = new ArrayList<MyCarPlateInfo>();
								dataList.addAll(response.getData().getPlates());

								boolean hasCarCheck = false;//是否有车牌已经通过审核
								for (int i =0;i<dataList.size();i++) {
									// The first plate with status 1 sets parkingState to 1 and
									// stops the scan.
									if (dataList.get(i).getStatus() == 1) {
										parkingState =1;
										hasCarCheck = true;
										break;
									}
								}
								// parkingState is reset at the start of each call, so the renewal
								// toast shows whenever no plate has passed review.
								if (!hasCarCheck && parkingState ==0){
									Toast.makeText(context,context.getString(R.string.car_no_plates_renewal),Toast.LENGTH_SHORT).show();
								}
							}
							@Override
							public void onError(ApiResponse<MyCarPlateInfoList> response) {
								super.onError(response);
							}
							@Override
							public void onComplete(ApiResponse<MyCarPlateInfoList> error) {
								super.onComplete(error);
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						});
			}
		}
		return parkingState;
	}
		
}
