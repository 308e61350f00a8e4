/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, occupation, identity
 * status, masked phone, first delivery address, car plate and pay-password state, and links to
 * related screens. The rows are filled from the locally cached User by refreshUserInfo. That cache
 * is reloaded on create, on restart, on an identity EventBus event with state "1", and after the
 * server identity fetch completes; onStart re-queries address and pay-password status. Edits use
 * two bottom popups sharing popupWindow and a wheel dialog. Each sends updateUser on an io thread
 * and handles the result on the main thread, writing the value into currentUser and the row only
 * on success.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.PayPasswordApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.PicturePickerDialog;
import com.torsano.onebuilding.common.widgets.wheelview.WheelViewDialog;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.component.me.item.UserMsgItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.MessageEvent;
import com.torsano.onebuilding.models.PayPwdExistModel;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.UserAddress;
import com.torsano.onebuilding.models.UserImage;
import com.torsano.onebuilding.reactnative.reactactivity.SetPayPwdActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 个人信息
 */

public class PersonDataActivity extends CommunityActivity {

  @BindView(R.id.ll_head_container) LinearLayout mLlHeadContainer;
  @BindView(R.id.iv_userheader) ImageView ivUserheader;
  @BindView(R.id.umi_nickname) UserMsgItem mUmiNickName;
  /**
   * Bound to the umi_sex view id but used as the identity-verification row; its right text shows
   * whether verification is complete.
   */
  @BindView(R.id.umi_sex) UserMsgItem mUmiIden;
  @BindView(R.id.umi_address) UserMsgItem mUmiAddress;
  @BindView(R.id.umi_phonenumber) UserMsgItem mUmiPhonenumber;
  @BindView(R.id.umi_modfiy_pwd) UserMsgItem mUmiModfiyPwd;
  @BindView(R.id.mine_house) UserMsgItem mMineHouse;
  @BindView(R.id.mine_cars) UserMsgItem mMineCars;
  /**
   * Dimming overlay behind the edit popups; setBackgroundAlpha shows it at 0.5 when a popup opens
   * and hides it again on dismiss.
   */
  @BindView(R.id.tab_order_backgound) View mBackGround;
  @BindView(R.id.tvLeftText) TextView mTvLeftText;
  /**
   * The actual gender row; its text comes from showSexText, where "1" reads as woman and anything
   * else, including null, as man.
   */
  @BindView(R.id.umi_sex1) UserMsgItem mUmiSex;
  @BindView(R.id.umi_occuption) UserMsgItem mUmiOccuption;
  /**
   * Holds whichever edit popup (nickname or occupation) was opened last, so applyBarStyle can
   * dismiss it after a successful save or a cancel.
   */
  private PopupWindow popupWindow;
  @BindView(R.id.umi_pay_pwd) UserMsgItem mPayPwd;
  /**
   * Bitmap decoded from the picked avatar file, kept until the server accepts the new image URL
   * and only then put into ivUserheader.
   */
  private Bitmap headerBitmap;

  // 更新类型, 0:更新用户名, 1:更新用户性别, 其他:无意义
  private int updateType = -1; // 默认无

  /**
   * Matched by value in onActivityResult, where a RESULT_OK result for code 3 triggers a reload of
   * the cached user.
   */
  final int requestCode = 3;
  final String defaultTag = null;
  /**
   * Cached user read by refreshUserInfo; the popups and pickers read their starting values from
   * it, and the save helpers mutate and persist it.
   */
  private User currentUser = null;

  @Inject OnebuildingApi userApi;
  @Inject AppPrefs appPrefs;
  @Inject PayPasswordApi payPwdApi;

  /**
   * Gates the pay-password row: clicks do nothing until a status response with data has arrived,
   * and errors reset it to false.
   */
  private boolean payPwdLoaded = false;
  private boolean payPwdExists = false; // 默认不存在

  @Override protected int getContentLayoutId() {
    return R.layout.activity_user_info;
  }

  /**
   * Injection must run before refreshUserInfo and the car-plate line, because both use injected
   * members (appPrefs) or data reached through the bound views.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar();
    App.getAppComponent().inject(this);
    refreshUserInfo();
    mUmiPhonenumber.setRightTextColor(getResources().getColor(R.color.font_negative));
    mMineCars.setRightText(appPrefs.getCarPlate());

    setIcons();
    fetchIdentityInfo();
    // The isRegistered check prevents registering twice; onDestroy unregisters the matching
    // subscription.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * EventBus delivers this on the main thread; only state "1" reloads the rows from the cached
   * user, and other states are ignored.
   */
  public void onEventMainThread(MessageEvent.IdentityEvent event) {
    String state = event.getState();
    if ("1".equals(state)) {
      refreshUserInfo();
    }
  }

  /**
   * Fetches the user from the server by the stored id. onSuccess stores the returned data into the
   * local cache, and onComplete then repaints the rows from that cache, so the screen first shows
   * stale cached values and then the fresh ones.
   */
  private void fetchIdentityInfo() {
    userApi.getUser(AppModule.provideDataStore(this).getXid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(this) {
          @Override public void onSuccess(BaseResponse<User> response) {
            handleIdentityResponse(response);
          }

          @Override public void onComplete(BaseResponse<User> response) {
            refreshAfterComplete(response);
          }

          public void handleIdentityResponse(BaseResponse<User> response) {
            // 保存用户信息
            User.saveIdentityInfo(PersonDataActivity.this, response.getData());
          }

          // super.onComplete runs before the repaint so the base subscriber's completion handling
          // is kept intact.
          public void refreshAfterComplete(BaseResponse<User> response) {
            super.onComplete(response);
            refreshUserInfo();
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            e.printStackTrace();
          }
        });

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on every return to the foreground, so the car plate, first address and pay-password label
   * are re-read each time rather than only once in onCreate.
   */
  @Override protected void onStart() {
    super.onStart();
    if (mMineCars != null) mMineCars.setRightText(appPrefs.getCarPlate());
    fetchAddress();
    fetchPayPwdStatus();
  }

  /**
   * Only a RESULT_OK result with request code 3 reloads the rows; any other code or a cancelled
   * result leaves the screen unchanged.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 3:
          refreshUserInfo();
          break;
        default:
          break;
      }
    }
  }

  private void setIcons() {
    mUmiNickName.setLeftIcon(R.mipmap.umi_nickname);
    mUmiIden.setLeftIcon(R.mipmap.umi_identity);
    mUmiAddress.setLeftIcon(R.mipmap.umi_address);
    mUmiPhonenumber.setLeftIcon(R.mipmap.umi_phonenumber);
    mUmiModfiyPwd.setLeftIcon(R.mipmap.umi_modfiy_pwd);
    mMineHouse.setLeftIcon(R.mipmap.mine_house);
    mMineCars.setLeftIcon(R.mipmap.mine_cars);
    mPayPwd.setLeftIcon(R.mipmap.icon_card);
  }

  private void setupActionBar() {
    this.setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
  }

  /**
   * Returns without touching views when the nickname row is not bound; otherwise re-reads the
   * cached User and repaints every profile row from it.
   */
  private void refreshUserInfo() {
    if (mUmiNickName == null) {
      return;
    }
    // 用户信息赋值
    currentUser = User.getIns(PersonDataActivity.this);

    // A null nickname is shown as an empty string rather than passed to the row directly.
    if (currentUser.getNickName() == null) {
      mUmiNickName.setRightText("");
    } else {
      mUmiNickName.setRightText(currentUser.getNickName());
    }

    String tel = currentUser.getTel();
    // The phone number goes through CommonUtils.maskPhone before display, so the full number is
    // never put in the row.
    mUmiPhonenumber.setRightText(CommonUtils.maskPhone(tel));
    ImageLoaderUtil.loadHeadImage(this, ivUserheader, currentUser.getImage());
    // Identity is shown as completed only when faceStatus is exactly "1" and an ID-card front URL
    // is present; a missing URL with status "1" still shows the incomplete label.
    if ("1".equals(currentUser.getFaceStatus()) && !TextUtils.isEmpty(
        currentUser.getIdCardFrontUrl())) {
      //已认证
      mUmiIden.setRightText(getString(R.string.state_completed));
    } else {
      mUmiIden.setRightText(getString(R.string.state_complete));
    }
    showSexText(currentUser.getSex());

    if (currentUser.getJob() == null) {
      mUmiOccuption.setRightText("");
    } else {
      mUmiOccuption.setRightText(currentUser.getJob());
    }
  }

  /**
   * Every click on the listed views lands here and is dispatched by view id in the switch below.
   */
  @OnClick({
      2131690349, 2131690356, 2131690357, 2131690348, 2131690351, 2131690354, 2131690355,
      2131690358, 2131690359, 2131690360, 2131690352, 2131690353
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_head_container: {
        pickAvatar();
      }
      break;
      case R.id.umi_nickname:
        showNicknamePopup();
        break;
      case R.id.umi_sex1:
        // 点击性别
        showSexPicker();
        break;
      case R.id.umi_occuption:
        showJobPopup();
        break;
      case R.id.umi_sex:
        startActivityClearTop(IdCheckActivity.class);
        break;

      case R.id.umi_address:
        startActivityClearTop(DeliveryAddressActivity.class);
        break;
      case R.id.mine_house:
        // The house screen opens only when the permission check for code 1001 passes; otherwise a
        // limit toast is shown and the method returns.
        if (!FunctionPermissions.hasPermission((short) 1001)) {
          showToastResource3(R.string.msg_perssion_limit);
          return;
        }
        startActivityClearTop(AuthHousesActivity.class);
        break;
      case R.id.mine_cars: {
        // A toast is shown when permission 1031 is missing or the "pref_park" preference is empty
        // or "0"; when all checks pass, the switch simply ends.
        String carportStatus =
            AppModule.provideDataStore(PersonDataActivity.this).getPref("pref_park");
        // 提示用户车位没权限
        if (!FunctionPermissions.hasPermission((short) 1031)
            || TextUtils.isEmpty(carportStatus) || carportStatus.equals("0")) {
          showToastResource3(R.string.me_unit_nocars);
          return;
        }
        break;
      }
      case R.id.umi_modfiy_pwd:
        startActivityClearTop(UpdatePwdActivity.class);
        break;
      case R.id.umi_pay_pwd:
        // The extra tells the pay-password screen whether to reset an existing password or set a
        // new one; before the first status response, the click is ignored.
        if (payPwdLoaded) {
          final Intent intent = new Intent(this, SetPayPwdActivity.class);
          intent.putExtra("hasPayPwd", payPwdExists);
          startActivity(intent);
        }

        break;
      default:
        break;
    }
  }

  /**
   * Asks the server whether the current user has a pay password. On a response with data, it marks
   * the status loaded and switches the row label between the reset and set texts.
   */
  private void fetchPayPwdStatus() {
    payPwdApi.isPayPasswordExist(User.getIns(this).getUserId()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse<PayPwdExistModel>>(this) {
          @Override public void onSuccess(BaseResponse<PayPwdExistModel> response) {
            // A response without data leaves both flags and the label as they were.
            if (response.getData() != null) {
              payPwdLoaded = true;
              payPwdExists = response.getData().isPayPasswordExist();
              if (payPwdExists) {
                mPayPwd.setLeftText(getString(R.string.reset_pay_pwd));
              } else {
                mPayPwd.setLeftText(getString(R.string.set_pay_pwd));
              }
            }
          }

          // Both the response-level error and the transport error clear payPwdLoaded, so a failed
          // refresh disables the row until the next successful query.
          @Override public void onError(BaseResponse<PayPwdExistModel> response) {
            super.onError(response);
            payPwdLoaded = false;
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            payPwdLoaded = false;
          }
        });
  }

  /**
   * Builds the nickname popup, prefilled with the cached nickname and limited to 8 characters. It
   * is shown at the bottom of the window with the overlay dimmed and the soft keyboard requested.
   * Confirm sends the trimmed name through updateProfile.
   */
  private void showNicknamePopup() {

    final View contentView = getLayoutInflater().inflate(R.layout.layout_update_username_popup, null);
    TextView mCancel = (TextView) contentView.findViewById(R.id.me_popup_cancel);
    TextView mConfirm = (TextView) contentView.findViewById(R.id.me_popup_confirm);
    final EditText editText = (EditText) contentView.findViewById(R.id.me_popup_et);

    editText.setText(currentUser.getNickName());
    editText.setSelection(editText.getText().length());

    // When typing or pasting exceeds 8 characters, the text is cut to its first 8 and the caret is
    // moved to the end. The resulting setText re-enters this watcher, but with length 8 it stops
    // there.
    editText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable arg0) {
        if (arg0.length() > 8) {
          showToastResource3(R.string.me_tip_name_bak);
          editText.setText(arg0.subSequence(0, 8));
          editText.setSelection(editText.getText().length());
        }
      }

      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }
    });

    // 单击弹出键盘
    InputUtils.addInvalidCharWatcher(editText, PersonDataActivity.this);

    // Shared by Cancel and Confirm: Cancel only dismisses the popup, and Confirm validates before
    // any request is sent.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        switch (view.getId()) {
          case R.id.me_popup_cancel:
            applyBarStyle();
            break;
          case R.id.me_popup_confirm:
            // The trimmed value is checked: an empty one shows a toast, and one over 8 characters
            // is cut back to 8 with the caret placed at 8. Only a value of 1 to 8 characters sets
            // updateType to 0 and submits.
            String nickName = editText.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
              showToastResource3(R.string.account_error_empty_nickname);
            } else if (nickName.length() > 8) {
              // 提示昵称长度
              showToastResource3(R.string.me_tip_name_bak);
              editText.setText(editText.getText().subSequence(0, 8));
              editText.setSelection(8);
            } else {
              // 更新昵称
              updateType = 0;
              updateProfile("", nickName);
            }
            break;
          default:
            break;
        }
      }
    };

    mCancel.setOnClickListener(listener);
    mConfirm.setOnClickListener(listener);
    // The popup is created focusable so its EditText can receive keyboard input; width and height
    // are set again below with the same values.
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    final InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Posting the keyboard request defers it until after this method has finished, so it runs once
    // showAtLocation has already put the popup on screen.
    editText.postDelayed(new Runnable() {
      @Override public void run() {
        inputMethodManager.viewClicked(editText);
        inputMethodManager.showSoftInput(editText, 0);
      }
    }, 1);
    // A background drawable together with setOutsideTouchable lets a tap outside the popup dismiss
    // it. The dismiss listener then hides the overlay.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        setBackgroundAlpha(0.0f);
      }
    });
    // Dims the screen before showing; the matching setBackgroundAlpha(0.0f) in onDismiss hides the
    // overlay whenever the popup closes.
    setBackgroundAlpha(0.5f);

    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  /**
   * Shows a two-item wheel dialog starting at the current gender. A choice different from the
   * starting one is sent to the server as the index string: "0" for man or "1" for woman.
   */
  private void showSexPicker() {
    final List<String> sexList = new ArrayList<>();
    sexList.add(getString(R.string.man));
    sexList.add(getString(R.string.woman));
    final StringWheelAdapter sexAdapter = new StringWheelAdapter(this, sexList,
        getResources().getDimensionPixelOffset(R.dimen.space44));
    // sexToIndex maps "1" to index 1 and every other value to 0. For example, a cached sex of "1"
    // starts the wheel on the woman entry, and picking index 0 calls updateSex("0").
    final int lastIndex = sexToIndex(currentUser.getSex());
    final WheelViewDialog dialog =
        WheelViewDialog.create(sexAdapter, lastIndex, getString(R.string.please_select_sex), 3)
            .setOnWheelSelectListener(new WheelViewDialog.OnWheelSelectListener() {
              @Override public void onWheelSelected(int index) {
                if (index != lastIndex) {
                  updateSex(index + "");
                }
              }
            });
    dialog.setCancelable(true);
    dialog.show(getSupportFragmentManager(), PersonDataActivity.class.getName());
  }

  /**
   * Sends the new gender value alone in updateUser's second argument, with the other fields as
   * empty strings. On success it dismisses the loading dialog and any popup, saves the value
   * locally and shows a success toast.
   */
  private void updateSex(final String sex) {
    ProgressDialogHelper.showLoading(this);
    updateType = 1;

    userApi.updateUser(AppModule.provideDataStore(this).getXid(), sex, "", "", "", "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
          @Override public void onSuccess(BaseResponse response) {
            ProgressDialogHelper.dismissLoading();
            applyBarStyle();
            saveSex(sex);
            showToastResource(R.string.me_hint_update_successed);
          }

          @Override public void onError(BaseResponse response) {
            super.onError(response);
            ProgressDialogHelper.dismissLoading();
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            ProgressDialogHelper.dismissLoading();
            e.printStackTrace();
          }
        });
  }

  /**
   * The label is updated first, then the value is written into currentUser and persisted, so the
   * row and the cache agree after a successful save.
   */
  private void saveSex(String sex) {
    showSexText(sex);
    currentUser.setSex(sex);
    currentUser.saveUser(PersonDataActivity.this);
  }

  private int sexToIndex(String sex) {
    if (sex == null || !sex.equals("1")) {
      return 0;
    } else {
      return 1;
    }
  }

  private void showSexText(String sex) {
    if (sex == null) {
      mUmiSex.setRightText(getString(R.string.man));
    } else if (sex.equals("1")) {
      mUmiSex.setRightText(getString(R.string.woman));
    } else {
      mUmiSex.setRightText(getString(R.string.man));
    }
  }

  /**
   * Builds the occupation popup from the same layout as the nickname popup, retitled and capped at
   * 30 characters. Confirm sends the trimmed text through updateJob.
   */
  private void showJobPopup() {

    final View contentView = getLayoutInflater().inflate(R.layout.layout_update_username_popup, null);
    TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
    TextView mCancel = (TextView) contentView.findViewById(R.id.me_popup_cancel);
    TextView mConfirm = (TextView) contentView.findViewById(R.id.me_popup_confirm);
    tvTitle.setText(R.string.occupation);
    final EditText editText = (EditText) contentView.findViewById(R.id.me_popup_et);
    // LengthFilter already blocks input past 30 characters; the watcher below additionally shows
    // the hint toast and truncates if longer text ever arrives.
    editText.setFilters(new InputFilter[] {
        new InputFilter.LengthFilter(30)
    });

    editText.setText(currentUser.getJob());
    editText.setHint(R.string.occuption_length_hint);
    editText.setSelection(editText.getText().length());
    editText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable arg0) {
        if (arg0.length() > 30) {
          showToastResource3(R.string.occuption_length_hint);
          editText.setText(arg0.subSequence(0, 30));
          editText.setSelection(editText.getText().length());
        }
      }

      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }
    });

    // 单击弹出键盘
    InputUtils.addInvalidCharWatcher(editText, PersonDataActivity.this);

    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        switch (view.getId()) {
          case R.id.me_popup_cancel:
            applyBarStyle();
            break;
          case R.id.me_popup_confirm:
            // Empty input shows the empty-occupation toast. Over 30 characters is cut back to 30
            // with the caret at 30. Otherwise the value is submitted.
            String job = editText.getText().toString().trim();
            if (TextUtils.isEmpty(job)) {
              showToastResource3(R.string.occuption_empty_hint);
            } else if (job.length() > 30) {
              // 提示职业长度
              showToastResource3(R.string.occuption_length_hint);
              editText.setText(editText.getText().subSequence(0, 30));
              editText.setSelection(30);
            } else {
              // 更新职业
              updateType = 0;
              updateJob(job);
            }
            break;
          default:
            break;
        }
      }
    };

    mCancel.setOnClickListener(listener);
    mConfirm.setOnClickListener(listener);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    final InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    editText.postDelayed(new Runnable() {
      @Override public void run() {
        inputMethodManager.viewClicked(editText);
        inputMethodManager.showSoftInput(editText, 0);
      }
    }, 1);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        setBackgroundAlpha(0.0f);
      }
    });
    setBackgroundAlpha(0.5f);

    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  /**
   * Called only after the server accepts the change: it stores the job in the cached user, shows
   * it in the row, persists it and closes the popup.
   */
  private void saveJob(String job) {
    currentUser.setJob(job);
    mUmiOccuption.setRightText(job);
    currentUser.saveUser(PersonDataActivity.this);
    applyBarStyle();
  }

  /**
   * Sends the occupation alone in updateUser's last argument, leaving the others empty. The result
   * handling has the same shape as updateSex, with saveJob on success.
   */
  private void updateJob(final String job) {
    ProgressDialogHelper.showLoading(this);
    userApi.updateUser(AppModule.provideDataStore(this).getXid(), "", "", "", "", job)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
          @Override public void onSuccess(BaseResponse response) {
            ProgressDialogHelper.dismissLoading();
            applyBarStyle();
            saveJob(job);
            showToastResource(R.string.me_hint_update_successed);
          }

          @Override public void onError(BaseResponse response) {
            super.onError(response);
            ProgressDialogHelper.dismissLoading();
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            ProgressDialogHelper.dismissLoading();
            e.printStackTrace();
          }
        });
  }

  /**
   * 选择头像
   */
  private void pickAvatar() {
    // Opens a single-selection picture dialog. The chosen file is decoded for later display and
    // uploaded, and the resulting URL is then registered as the user's image through
    // uploadAvatarUrl.
    PicturePickerDialog.newInstance(true)
        .setMaxSelectCount(1)
        .setCallback(new PicturePickerDialog.ImageSelectCallback() {
          @Override public void onImagesSelected(ArrayList<String> images) {
            ArrayList<File> fileList = new ArrayList<File>();
            // A null selection leaves the file list empty; otherwise each returned path becomes a
            // File in the same order.
            if (images != null) {
              for (int i = 0; i < images.size(); i++) {
                fileList.add(new File(images.get(i)));
              }
            }
            // If the first file cannot be opened, the exception is printed and fis stays null
            // before decoding.
            FileInputStream fis = null;
            try {
              fis = new FileInputStream(fileList.get(0));
            } catch (FileNotFoundException e) {
              e.printStackTrace();
            }
            headerBitmap = BitmapFactory.decodeStream(fis);
            ImageUploader uploader = new ImageUploader(PersonDataActivity.this);
            // Uploads to the "common" target with the stored user id and "0"; the callback
            // attached next receives the URLs when the upload ends.
            uploader.upload("common", fileList,
                AppModule.provideDataStore(PersonDataActivity.this).getXid(), "0");
            uploader.setCallback(new ImageUploader.UploadCallback() {
              @Override public void onSuccess(List<String> fullUrls, List<String> relativeUrls,
                  String mainImage) {
                // Joins the full URLs with commas and no trailing comma. For example, [a, b] gives
                // "a,b", and a single URL is passed unchanged.
                StringBuilder relativeUrlsBuffer = new StringBuilder();
                for (int i = 0; i < fullUrls.size(); i++) {
                  relativeUrlsBuffer.append(
                      fullUrls.get(i) + (i != fullUrls.size() - 1 ? "," : ""));
                }
                uploadAvatarUrl(relativeUrlsBuffer.toString());
              }

              // An upload failure only shows a toast; no server update is made and the avatar view
              // keeps its old image.
              @Override public void onFailed() {
                showToastResource(R.string.account_msg_upload_icon_failed);
              }
            });
          }
        })
        .show(getSupportFragmentManager(), "selectPic");
  }

  /**
   * 提交用户资料(昵称)
   */
  private void updateProfile(final String mainImage, final String nickName) {
    // Shows a loading dialog, then sends mainImage in updateUser's second argument and nickName in
    // its fourth. Success dismisses the loading dialog and popup, shows the toast and, when
    // updateType is 0, saves the nickname locally.
    ProgressDialogHelper.showLoading(this);
    userApi.updateUser(AppModule.provideDataStore(this).getXid(), mainImage, "", nickName, "", "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
          @Override public void onSuccess(BaseResponse response) {
            ProgressDialogHelper.dismissLoading();
            applyBarStyle();
            showToastResource(R.string.me_hint_update_successed);
            // 如果是用户名才保存一下
            if (updateType == 0) {
              saveNickname(nickName);
            }
          }

          @Override public void onError(BaseResponse response) {
            super.onError(response);
            ProgressDialogHelper.dismissLoading();
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            ProgressDialogHelper.dismissLoading();
            e.printStackTrace();
          }
        });
  }

  /**
   * Mirrors a successful nickname update into the cached user, the row and persisted storage.
   */
  private void saveNickname(String nickName) {
    currentUser.setNickName(nickName);
    mUmiNickName.setRightText(nickName);
    currentUser.saveUser(PersonDataActivity.this);
  }

  /**
   * Reloads the rows from the cached user when the screen comes back, picking up changes saved by
   * other screens.
   */
  @Override protected void onRestart() {
    super.onRestart();
    refreshUserInfo();
  }

  /**
   * 上传到服务器
   */
  private void uploadAvatarUrl(String imgUrl) {

    // Registers the uploaded image URL for the user; nothing local changes unless the server
    // reports success.
    userApi.updateUserImage(AppModule.provideDataStore(this).getXid(), imgUrl)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse<UserImage>>(this) {
          @Override public void onSuccess(BaseResponse<UserImage> response) {
            // Flags the data store so user info is refreshed elsewhere, then shows the bitmap
            // decoded at pick time instead of reloading from the network.
            AppModule.provideDataStore(PersonDataActivity.this.getBaseContext())
                .setRefreshUserInfo(true);
            // 头像更新成功
            ivUserheader.setImageBitmap(headerBitmap);
            // Stores the image path returned by the server, not the uploaded URL, into the cached
            // user before persisting it.
            currentUser.setImage(response.getData().image);
            currentUser.saveUser(PersonDataActivity.this);
            showToastResource(R.string.me_hint_update_successed);
          }

          @Override public void onError(BaseResponse<UserImage> response) {
            super.onError(response);
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            e.printStackTrace();
          }
        });

  }

  /**
   * Loads the user's address list with the stored id and unit id, passing 1 and 6 as the remaining
   * arguments, and shows the first entry in the address row.
   */
  private void fetchAddress() {

    // The stored unit id must be a decimal integer string; Integer.parseInt throws
    // NumberFormatException otherwise, before any request is made.
    userApi.getUserAddressList(AppModule.provideDataStore(this).getXid(),
        Integer.valueOf(Integer.parseInt(AppModule.provideDataStore(this).getUnitId())), 1, 6)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse<List<UserAddress>>>(this) {
          @Override public void onSuccess(
              BaseResponse<List<UserAddress>> response) {
            // The response can arrive after the activity is gone, so the view is left alone in
            // that case.
            if (isActivityDestroyed()) {
              return;
            }
            ArrayList<UserAddress> addresses = (ArrayList<UserAddress>) response.getData();
            // A non-empty list shows unit plus room of the first entry concatenated with no
            // separator. A null or empty list clears the row. A null first entry leaves the row
            // unchanged.
            if (addresses != null && addresses.size() > 0) {
              UserAddress address = addresses.get(0);
              if (address != null) {
                mUmiAddress.setRightText(address.getAddressUnit() + address.getAddressRoom());
              }
            } else {
              mUmiAddress.setRightText("");
            }
          }

          @Override public void onError(BaseResponse<List<UserAddress>> response) {
            super.onError(response);
          }
        }, new ErrorSubscriber(this) {
          @Override public void showError(Throwable e) {
            super.showError(e);
            e.printStackTrace();
          }
        });
  }

  /**
   * An alpha of exactly 0.0 hides the overlay with GONE so it takes no space; any other value
   * makes it visible at that alpha, such as 0.5 while a popup is shown.
   */
  public void setBackgroundAlpha(float bgAlpha) {
    if (bgAlpha == 0.0f) {
      mBackGround.setVisibility(View.GONE);
    } else {
      mBackGround.setVisibility(View.VISIBLE);
    }
    mBackGround.setAlpha(bgAlpha);
  }

  /**
   * Returns true only when a popup was showing and has been dismissed, which in turn fires its
   * dismiss listener and hides the dimming overlay; otherwise returns false and does nothing.
   */
  public boolean applyBarStyle() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
