/*
 * Lets a logged-in user pick a unit, a room and a role, then choose one of the verification modes
 * the unit's configuration allows and submit an apply-card request. Picking a unit or a room calls
 * loadUnitElement. Its response, zipped with a room-count check once a room is set, feeds
 * applyUnitElement, which rebuilds authTypes and shows the matching verification view through
 * showAuthTypeView. Saving goes through buildApplyRequest, an optional phone-state permission
 * request, checkRepeatUser and then getApplyCard; success stores a House record through houseDao.
 * The SMS mode sends a code with the same request builder and drives a one-second CountdownHandler
 * that updates the code button.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.wheelview.WheelViewDialog;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.component.auth.authtype.AuthTypeAttachable;
import com.torsano.onebuilding.component.auth.authtype.BaseAuthTypeView;
import com.torsano.onebuilding.component.auth.authtype.CardAuthTypeView;
import com.torsano.onebuilding.component.auth.authtype.PhoneAuthTypeView;
import com.torsano.onebuilding.component.auth.authtype.PoliceAuthTypeView;
import com.torsano.onebuilding.component.auth.authtype.SMSAuthTypeView;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.ApplyCardResponse;
import com.torsano.onebuilding.models.BuildingBean;
import com.torsano.onebuilding.models.MessageEvent;
import com.torsano.onebuilding.models.RoomInfo;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.UnitElement;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.ApplyCardRequest;
import com.torsano.onebuilding.models.request.UnitElementRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func2;

/**
 * 选择小区、房号并提交住户认证申请
 */
public class AuthSelectAddrActivity extends CommunityActivity {
    /**
     * Intent key read in loadIntentData. TYPE_EDIT disables the unit row, and a successful submit
     * then finishes at once instead of opening the finish screen.
     */
    public static String EXTRA_TYPE = "type";
    public static int TYPE_ADD = 0;
    public static int TYPE_EDIT = 1;
    @BindView(R.id.rl_auth_unit)
    RelativeLayout mRlAuthUnit;
    @BindView(R.id.tv_auth_unit)
    TextView mTvAuthUnit;
    @BindView(R.id.tv_auth_unit_info)
    TextView mTvAuthUnitInfo;
    @BindView(R.id.rl_auth_room)
    RelativeLayout mRlAuthRoom;
    @BindView(R.id.tv_auth_room)
    TextView mTvAuthRoom;
    @BindView(R.id.tv_auth_room_info)
    TextView mTvAuthRoomInfo;
    @BindView(R.id.rl_auth_role)
    RelativeLayout mRlAuthRole;
    @BindView(R.id.tv_auth_role)
    TextView mTvAuthRole;
    @BindView(R.id.tv_auth_role_info)
    TextView mTvAuthRoleInfo;
    @BindView(R.id.rl_auth_type)
    RelativeLayout mRlAuthType;
    @BindView(R.id.tv_auth_type)
    TextView mTvAuthType;
    @BindView(R.id.tv_auth_type_info)
    TextView mTvAuthTypeInfo;
    @BindView(R.id.tvAuthTypeLable)
    TextView mTvAuthTypeLable;

    @BindView(R.id.ll_authtype_container)
    LinearLayout mLlAuthtypeContainer;
    @BindView(R.id.v_type_divider)
    View mVTypeDivider;
    @BindView(R.id.save_confirm)
    Button mSave;
    /**
     * Bound as a plain TextView; buildApplyRequest uses its hint text both as the validation
     * message and as the toast when it is empty.
     */
    @BindView(R.id.et_username)
    TextView mEtUserName;
    @BindView(R.id.et_occupation)
    EditText mEtOccupation;
    @BindView(R.id.rl_auth_relation)
    RelativeLayout mRlAuthRelation;
    @BindView(R.id.tv_auth_relation)
    TextView mTvAuthRelation;
    @BindView(R.id.tv_valid)
    TextView mTvValid;

    /**
     * The SMS view whose verify-code button updateCountdown changes. It is set in setupSmsView and
     * stays set when the user switches to another auth type.
     */
    private SMSAuthTypeView smsCountdownView;
    private Unit selectedUnit;
    private RoomInfo selectedRoom;
    private BuildingBean selectedBuilding;
    /**
     * Type views are cached across type switches and reused. The exceptions are the police view,
     * which is rebuilt on every show, and the card view, which is rebuilt when its user type
     * differs.
     */
    private SMSAuthTypeView smsAuthTypeView;
    private PhoneAuthTypeView phoneAuthTypeView;
    private CardAuthTypeView cardAuthTypeView;
    private PoliceAuthTypeView policeAuthTypeView;
    /**
     * Null until a type is shown and again after resetRoomState. The instanceof checks in onClick,
     * buildApplyRequest and onSubmitClicked use it to pick per-type behaviour.
     */
    private BaseAuthTypeView currentAuthTypeView;
    /**
     * Parsed from the unit config's apply-mode JSON in loadUnitElement and cleared when the unit
     * text changes. Its id and face-image flags decide whether the police type is offered.
     */
    private UnitElement.AuthModeInfo authModeInfo;

    @Inject
    HouseStore houseDao;
    /**
     * Holds the request built before READ_PHONE_STATE was asked for, so onRequestPermissionsResult
     * can submit it once the permission is granted.
     */
    ApplyCardRequest pendingApplyRequest;
    @Inject
    AccessApi propertyService;

    @BindView(R.id.v_relation_divider)
    View mVRelationDivider;

    //选择小区、房号的请求码
    private final int unitRequestCode = 101;
    private final int roomRequestCode = 102;
    /**
     * Time of the last accepted save click. It starts at 0 so the first click always passes.
     * Example: a click at t is accepted, one at t+1500 ms is ignored, and one at t+2500 ms is
     * accepted.
     */
    private long lastSaveClickTime = 0;
    private int entryType = TYPE_ADD;
    /**
     * Start value of the countdown. The handler posts 120, 119, … 0, so the button gets 121
     * updates over about two minutes and is re-enabled at 0.
     */
    private final int smsCountdownSeconds = 120;
    /**
     * Set inside the zip function of loadUnitElement: true when the room-count check returns code
     * "464", false for any other code.
     */
    private boolean alreadyAuthed = false;
    /**
     * 身份列表（0家属 ,1业主 ,2租户）
     */
    final List<String> roleNames = new ArrayList<>();
    /**
     * Null means the relation list is not loaded yet. clearAuthTypeState sets it back to null, so
     * the next tap on the relation row reloads it for the current type.
     */
    List<String> relationNames = null;
    /**
     * These indices must match the order in which loadIntentData adds names to roleNames: family,
     * owner, renter.
     */
    private final int roleFamily = 0;
    private final int roleOwner = 1;
    private final int roleRenter = 2;
    private int selectedRoleIndex = 0;
    /**
     * Backs the auth-type wheel, and selectedAuthTypeIndex indexes into it. After applyUnitElement
     * the first entry is always one of the property types, followed by optional MESSAGE and
     * PROPERTY_POLICE.
     */
    private List<AuthType> authTypes = new ArrayList<>();
    private int selectedAuthTypeIndex = 0;
    @Inject
    ApplyCardApi httpApi;
    @Inject
    AppPrefs userSession;
    @Inject
    PushNotifier reportManager;
    @Inject
    RoomApi authApiService;
    @Inject
    CommunityApi configService;

    /**
     * Posts itself what=1 messages carrying the remaining seconds in arg1. Each message updates
     * the button through the owning activity and reposts seconds-1 after 1000 ms until 0 is
     * handled. Example: starting at 120, the button reads the wait text with 120, then 119, and at
     * 0 it is re-enabled.
     */
    private static class CountdownHandler extends WeakHandler<AuthSelectAddrActivity> {

        public CountdownHandler(AuthSelectAddrActivity authAddLocationActivity) {
            super(authAddLocationActivity);
        }

        @Override
        public void handleOwnerMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int seconds = msg.arg1;
                    getOwner().updateCountdown(seconds);
                    //每秒递减一次倒计时
                    if (seconds > 0) {
                        sendMessageDelayed(Message.obtain(this,
                                1, seconds - 1, 0), 1000);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Removes any pending what=1 message, which ends the repost chain. onDestroy calls it
         * before dropping the handler.
         */
        public void cancelCountdown() {
            removeMessages(1);
        }
    }

    /**
     * Injection must run before userSession is read. A user who is not logged in is sent to the
     * login screen and this activity finishes without loading anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // PROPERTY_PHONE until a room is chosen; applyUnitElement then lists the unit's types.
        authTypes.add(AuthType.PROPERTY_PHONE);
        selectedAuthTypeIndex = 0;

        // Order matters: loadIntentData sets entryType and roleNames before applyBarStyle reads
        // entryType, and applyBarStyle sets selectedUnit, which loadUnitElement needs.
        if (userSession.isLoggedIn()) {
            loadIntentData();
            applyBarStyle();
            loadUnitElement();
        } else {
            navigateToLogon();
            finish();
        }
        // Registration also happens on the finishing path. onDestroy unregisters in every case,
        // and the isRegistered check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Main-thread EventBus callback for identity events. Nothing happens until a police view has
     * been built.
     */
    public void onEventMainThread(MessageEvent.IdentityEvent event) {
        if (policeAuthTypeView != null) {
            //如果绑定身份成功则刷新view
            if ("1".equals(event.getState())) {
                policeAuthTypeView.refreshView();
            }
        }
    }

    /**
     * Fills roleNames in the order family, owner, renter, matching roleFamily, roleOwner and
     * roleRenter. entryType defaults to TYPE_ADD when the extra is absent.
     */
    private void loadIntentData() {
        entryType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD);
        roleNames.add(getString(R.string.auth_name_role_family));
        roleNames.add(getString(R.string.auth_name_role_onwer));
        roleNames.add(getString(R.string.auth_name_role_renter));
    }

    /**
     * Restores the stored unit into the unit row, wires the two text watchers and adds a 2-second
     * throttle to the save button.
     */
    void applyBarStyle() {
        selectedUnit = userSession.getUnit();
        if (selectedUnit != null) {
            // This text is set before the unit watcher below is added, so restoring the stored
            // unit does not trigger that watcher's reset.
            mTvAuthUnitInfo.setText(selectedUnit.getName());
        }
        if (entryType == TYPE_EDIT) {
            mRlAuthUnit.setEnabled(false);
        }

        // Reacts only when the room text becomes empty while a type view exists. onActivityResult
        // for a new unit and onLoadUnitElementFailed both clear the text, which hides the type row
        // here.
        mTvAuthRoomInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //如果房号被清空
                if (TextUtils.isEmpty(editable.toString()) && currentAuthTypeView != null) {
                    resetRoomState();
                }
            }
        });

        // Any change to the unit text resets the role, the type index, the loaded unit config, the
        // mode info, the room and the building, and hides the type row. Clearing the room text
        // here can also fire the room watcher.
        mTvAuthUnitInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedRoleIndex = 0;
                selectedAuthTypeIndex = 0;
                currentUnitElement = null;
                authModeInfo = null;
                selectedRoom = null;
                selectedBuilding = null;
                mRlAuthType.setVisibility(View.GONE);
                mVTypeDivider.setVisibility(View.GONE);
                mTvAuthRoomInfo.setText("");
                mTvAuthRoleInfo.setText("");
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 1999 ms after the last accepted click this is false and the click is
                // dropped; at 2001 ms it is accepted and the time is updated.
                boolean isCommit = System.currentTimeMillis() - lastSaveClickTime > 2000L;
                //连续提交2秒内不连续提交
                if (isCommit) {
                    lastSaveClickTime = System.currentTimeMillis();
                    onSubmitClicked();
                }
            }
        });
    }

    /**
     * Does nothing when the list is empty or the index is negative. Otherwise it sets the type
     * label, empties the container and the cached relations, then attaches the view for the chosen
     * type. The SMS type is also wired for code sending.
     */
    private void showAuthTypeView() {
        if (authTypes.isEmpty()) return;
        if (selectedAuthTypeIndex < 0) return;

        mTvAuthTypeInfo.setText(authTypes.get(selectedAuthTypeIndex).labelResId);
        clearAuthTypeState();
        switch (authTypes.get(selectedAuthTypeIndex)) {
            case MESSAGE:
                if (smsAuthTypeView == null) smsAuthTypeView = new SMSAuthTypeView(this);
                currentAuthTypeView = smsAuthTypeView;
                attachAuthTypeView(smsAuthTypeView);
                setupSmsView(smsAuthTypeView);
                break;
            case PROPERTY_PHONE:
                if (phoneAuthTypeView == null) phoneAuthTypeView = new PhoneAuthTypeView(this);
                currentAuthTypeView = phoneAuthTypeView;
                attachAuthTypeView(phoneAuthTypeView);
                break;
            case PROPERTY_CARD:
                // One card view serves both card modes. It is reused only when its user type
                // matches: 1 for PROPERTY_CARD and 2 for PROPERTY_USER_PHOTO. Switching between
                // the two modes rebuilds it.
                if (cardAuthTypeView == null || cardAuthTypeView.getUserType() != 1) {
                    cardAuthTypeView = new CardAuthTypeView(this, 1);
                }
                currentAuthTypeView = cardAuthTypeView;
                attachAuthTypeView(cardAuthTypeView);
                break;
            case PROPERTY_USER_PHOTO:
                if (cardAuthTypeView == null || cardAuthTypeView.getUserType() != 2) {
                    cardAuthTypeView = new CardAuthTypeView(this, 2);
                }
                currentAuthTypeView = cardAuthTypeView;
                attachAuthTypeView(cardAuthTypeView);
                break;
            // The police view is rebuilt on each show, and only when the mode info flags the id
            // info or the face image with "1". When the flags do not match, nothing is attached to
            // the emptied container.
            case PROPERTY_POLICE:
                if (authModeInfo != null) {
                    String identityInfo = authModeInfo.getIdInfo();
                    String faceImgInfo = authModeInfo.getFaceImg();
                    if ("1".equals(identityInfo)
                            || "1".equals(faceImgInfo)) {
                        policeAuthTypeView = new PoliceAuthTypeView(this, authModeInfo);
                        currentAuthTypeView = policeAuthTypeView;
                        attachAuthTypeView(policeAuthTypeView);
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_select_addr;
    }

    /**
     * Click dispatcher for the unit, room, role, relation and type rows; each case opens a picker
     * or another screen.
     */
    @OnClick({R.id.rl_auth_unit, R.id.rl_auth_room, R.id.rl_auth_role, R.id.rl_auth_relation, R.id.rl_auth_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_auth_unit:
                //组装参数
                Intent intent = new Intent(AuthSelectAddrActivity.this, AreaChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("getLevel", 3);
                intent.putExtras(bundle);
                startActivityForResult(intent, unitRequestCode);
                break;
            case R.id.rl_auth_room:
                // A unit must be chosen first, because the room screen needs selectedUnit's id.
                if (TextUtils.isEmpty(mTvAuthUnitInfo.getText())) {
                    CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_no_unit);
                    return;
                }
                Intent intent2 = new Intent(this, SelectBuildingActivity.class);
                intent2.putExtra("unitId", selectedUnit.getUnitId());
                startActivityForResult(intent2, roomRequestCode);
                break;
            case R.id.rl_auth_role:
                if (TextUtils.isEmpty(mTvAuthRoomInfo.getText().toString())) {
                    showToastResource(R.string.auth_hint_choose_house);
                    return;
                }
                // Shows the current role before the wheel opens, so the row is filled even if the
                // dialog is dismissed without a choice.
                mTvAuthRoleInfo.setText(roleNames.get(selectedRoleIndex));
                WheelViewDialog.newInstance(new StringWheelAdapter(this, roleNames,
                        getResources().getDimensionPixelOffset(R.dimen.space44)),
                        selectedRoleIndex,
                        getString(R.string.auth_hint_choose_role),
                        3).setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int selected) {
                        selectedRoleIndex = selected;
                        mTvAuthRoleInfo.setText(roleNames.get(selectedRoleIndex));
                        // A role change rebuilds the type list because SMS depends on the role.
                        // Example: switching from family to owner drops MESSAGE, and the index
                        // goes back to 0.
                        applyUnitElement(currentUnitElement);
                    }
                }).show(getSupportFragmentManager(), AuthAddAccountActivity.class.getName());
                break;
            case R.id.rl_auth_relation:
                // A cached list is reused. clearAuthTypeState empties it on every type change, so
                // a new type loads its own list.
                if (relationNames != null && relationNames.size() > 0) {
                    showRelationPicker();
                    return;
                }
                // The police type takes its relations from the comma-separated relationTypes in
                // the mode info, not from the server. Example: "a,b" gives two entries. An empty
                // string gives none and shows the load-failed toast.
                if (currentAuthTypeView instanceof PoliceAuthTypeView) {
                    relationNames = new ArrayList<>();
                    String relationTypes = authModeInfo.getRelationTypes();
                    if (!TextUtils.isEmpty(relationTypes)) {
                        String[] values = relationTypes.split(",");
                        if (values != null && values.length > 0) {
                            for (String relationInfo : values) {
                                relationNames.add(relationInfo);
                            }
                        }
                    }
                    if (relationNames.isEmpty()) {
                        CommonUtils.showToast(this, R.string.lottery_toast_load_message_failed);
                        return;
                    }
                    showRelationPicker();
                    return;
                }
                // The other types fetch relations from the server, and the picker opens once they
                // arrive.
                loadRelationList();
                break;
            case R.id.rl_auth_type:
                List<String> authTypeNames = new ArrayList<>();
                // Builds the wheel labels in authTypes order, so a wheel position maps directly to
                // selectedAuthTypeIndex.
                for (int i = 0; i < authTypes.size(); i++) {
                    authTypeNames.add(getString(authTypes.get(i).labelResId));
                }
                WheelViewDialog.newInstance(new StringWheelAdapter(this, authTypeNames,
                        getResources().getDimensionPixelOffset(R.dimen.space44)),
                        selectedAuthTypeIndex,
                        getString(R.string.auth_hint_choose_auth),
                        3).setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int selected) {
                        // Picking the current type again does nothing, so the input in the
                        // attached view is kept.
                        if (selectedAuthTypeIndex != selected) {
                            selectedAuthTypeIndex = selected;
                            showAuthTypeView();
                        }
                    }
                }).show(getSupportFragmentManager(), AuthAddAccountActivity.class.getName());
                break;
        }
    }

    /**
     * Fetches relationship names for the session xid under a loading dialog. A null or empty list
     * shows a toast and no picker. The dialog closes on completion or on a thrown error.
     */
    private void loadRelationList() {
        ProgressDialogHelper.showLoading(this);
        httpApi.getRelationshipList(userSession.getXid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<String>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        relationNames = response.getData();
                        if (relationNames == null || relationNames.isEmpty()) {
                            CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.lottery_toast_load_message_failed);
                            return;
                        }
                        showRelationPicker();
                    }

                    @Override
                    public void onComplete(BaseResponse<List<String>> response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * The chosen name goes into mTvAuthRelation, which buildApplyRequest sends as the
     * relationship.
     */
    private void showRelationPicker() {
        WheelViewDialog.newInstance(new StringWheelAdapter(AuthSelectAddrActivity.this, relationNames,
                getResources().getDimensionPixelOffset(R.dimen.space44)),
                selectedAuthTypeIndex,
                getString(R.string.auth_hint_what_relation),
                5).setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
            @Override
            public void onSelected(int selected) {
                mTvAuthRelation.setText(relationNames.get(selected));
            }
        }).show(getSupportFragmentManager(), AuthAddAccountActivity.class.getName());
    }

    /**
     * Example: with 45 the code button is disabled and shows the wait text formatted with 45; with
     * 0 it is enabled again with the default label. Nothing happens before setupSmsView has run.
     */
    private void updateCountdown(int seconds) {
        if (smsCountdownView != null) {
            Button verifyCodeButton = smsCountdownView.getVerifyCodeButton();
            if (seconds > 0) {
                verifyCodeButton.setEnabled(false);
                verifyCodeButton.setText(getString(R.string.auth_hint_wait_verifycode, seconds));
            } else {
                verifyCodeButton.setEnabled(true);
                verifyCodeButton.setText(getString(R.string.auth_btn_verify_code));
            }
        }
    }

    /**
     * A null result intent, as from a screen closed without a choice, is ignored whatever the
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case unitRequestCode:
                Unit unit = (Unit) data.getSerializableExtra("areaData");
                //选择了新的楼栋
                if (selectedUnit == null || !selectedUnit.getUnitId().equals(unit.getUnitId())) {
                    // Choosing the same unit id again reloads nothing. For a new unit, the room
                    // text is cleared before the unit text is set. Setting the unit text fires the
                    // unit watcher's reset, and then the unit config is fetched.
                    selectedUnit = unit;
                    //清空房间
                    selectedRoom = null;
                    mTvAuthRoomInfo.setText("");
                    mTvAuthUnitInfo.setText(unit.getName());
                    mTvAuthUnitInfo.setError(null);
                    loadUnitElement();
                }
                break;
            case roomRequestCode:
                BuildingBean building = (BuildingBean) data.getSerializableExtra(SelectHouseActivity.BUILD_RESULT_EXTRA);
                RoomInfo room = (RoomInfo) data.getSerializableExtra(SelectHouseActivity.HOUSE_RESULT_EXTRA);
                // The unit config is reloaded only when the building or the room code differs from
                // the current pick. That reload now zips in the room-count check, because
                // selectedRoom is set.
                if (selectedBuilding == null
                        || !selectedBuilding.getBuilding().equals(building.getBuilding())
                        || selectedRoom == null
                        || !selectedRoom.getRoomCode().equals(room.getRoomCode())) {
                    selectedBuilding = building;
                    selectedRoom = room;
                    // Building and room names are joined with no separator. Example: "Block A" and
                    // "1203" show as "Block A1203".
                    mTvAuthRoomInfo.setText(selectedBuilding.getBuildName() + selectedRoom.getRoomName());
                    mTvAuthRoomInfo.setError(null);
                    loadUnitElement();
                }
                // Runs for a repeated pick as well, so the role row always shows the current role
                // after a room pick.
                mTvAuthRoleInfo.setText(roleNames.get(selectedRoleIndex));
                break;
            // Request codes 103 and 104 both only refresh the police view when one exists.
            case 103:
                if (policeAuthTypeView != null) {
                    policeAuthTypeView.refreshView();
                }
                break;
            case 104:
                if (policeAuthTypeView != null) {
                    policeAuthTypeView.refreshView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last unit config loaded. It is null before the first load and after any unit text change,
     * and buildApplyRequest refuses to build a request without it.
     */
    private UnitElement currentUnitElement;

    /**
     * This returns at once when no unit is set. It shows the loading dialog, which onComplete closes.
     */
    private void loadUnitElement() {
        if (selectedUnit == null) return;
        UnitElementRequest request = new UnitElementRequest();
        request.setUnitId(selectedUnit.getUnitId());
        request.setCity(selectedUnit.getCityCode());
        request.setXid(userSession.getXid());
        ProgressDialogHelper.showLoading(this);
        // Request body carries the unit id, the unit's city code and the session xid.
        Observable<BaseResponse<UnitElement>> unitInfoObservable = httpApi.queryUnit((CommonUtils.toRequestBody(request)));
        //已选房号时同时查询该房号的认证状态
        (selectedRoom != null ? Observable.zip(unitInfoObservable, authApiService.checkMaxRoomCount(selectedUnit.getUnitId(), selectedRoom.getRoomCode(), userSession.getXid()), new Func2<BaseResponse<UnitElement>, BaseResponse<Object>, BaseResponse<UnitElement>>() {

            @Override
            public BaseResponse<UnitElement> call(BaseResponse<UnitElement> unitElementBaseResponse, BaseResponse<Object> response) {
                // The zip emits only the unit response, so the subscriber below handles one type
                // whether or not a room is chosen. Because zip is used, a failure of either call
                // goes to the error path.
                if (response.getCode().equals("464")) {
                    alreadyAuthed = true;
                } else {
                    alreadyAuthed = false;
                }
                return unitElementBaseResponse;
            }
        }) :
                unitInfoObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<UnitElement>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UnitElement> response) {
                        // Responses can arrive after the activity is gone; each callback here
                        // stops before touching views in that case.
                        if (isActivityDestroyed()) return;
                        currentUnitElement = response.getData();
                        if (currentUnitElement != null) {
                            // The mode info is parsed only when the config string is not empty.
                            String appApplyModeInfo = currentUnitElement.getConfig().getAppApplyModeInfo();
                            if (!TextUtils.isEmpty(appApplyModeInfo)) {
                                authModeInfo = new Gson().fromJson(appApplyModeInfo, UnitElement.AuthModeInfo.class);
                            }
                        }
                        // Called even when the data is null. applyUnitElement returns at once
                        // then, and also when no room is chosen yet, so a unit alone shows no type
                        // row.
                        applyUnitElement(currentUnitElement);
                    }

                    @Override
                    public void onError(BaseResponse<UnitElement> response) {
                        if (isActivityDestroyed()) return;
                        onLoadUnitElementFailed();
                    }

                    @Override
                    public void onComplete(BaseResponse<UnitElement> response) {
                        super.onComplete(response);
                        if (isActivityDestroyed()) return;
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        if (isActivityDestroyed()) return;
                        ProgressDialogHelper.dismissLoading();
                        onLoadUnitElementFailed();
                    }
                });
    }

    /**
     * Clears the room and puts the load-failed error on the room field. Clearing the text may
     * already fire the room watcher, and the direct resetRoomState call hides the type row even
     * when no type view existed.
     */
    private void onLoadUnitElementFailed() {
        //加载楼栋信息失败，房间信息不可用
        selectedRoom = null;
        mTvAuthRoomInfo.setError(getString(R.string.auth_hint_load_unit_failed));
        mTvAuthRoomInfo.setText("");
        resetRoomState();
    }

    /**
     * The unit's property review comes first; the owner's SMS is offered to a family member or
     * renter of a room with an owner's phone, the police type where the mode info asks for it.
     */
    private void applyUnitElement(UnitElement element) {
        if (element == null || selectedRoom == null) return;
        // Mode "1" maps to PROPERTY_CARD and "2" to PROPERTY_USER_PHOTO. Any other value, null
        // included, maps to PROPERTY_PHONE, because "1".equals(null) is false.
        String applyMode = element.getConfig().getAppApplyMode();
        authTypes.clear();
        authTypes.add("1".equals(applyMode) ? AuthType.PROPERTY_CARD
                : "2".equals(applyMode) ? AuthType.PROPERTY_USER_PHOTO : AuthType.PROPERTY_PHONE);
        // SMS is offered only when the unit enables SMS with "1", the role is not owner and the
        // room has a telephone. Example: a renter in a room with a phone number gets [property
        // type, MESSAGE].
        if ("1".equals(element.getConfig().getAppSmsApply()) && selectedRoleIndex != roleOwner
                && !TextUtils.isEmpty(selectedRoom.getTelephone())) {
            authTypes.add(AuthType.MESSAGE);
        }
        // Police is appended last, so the list holds at most three types.
        if (authModeInfo != null && ("1".equals(authModeInfo.getIdInfo()) || "1".equals(authModeInfo.getFaceImg()))) {
            authTypes.add(AuthType.PROPERTY_POLICE);
        }
        // The index resets to 0 after every rebuild, so the property type is shown first.
        selectedAuthTypeIndex = 0;
        mRlAuthType.setVisibility(View.VISIBLE);
        mVTypeDivider.setVisibility(View.VISIBLE);
        showAuthTypeView();
    }

    /**
     * Empties the container, forgets the relations and the current view, and hides the type row
     * with its divider.
     */
    private void resetRoomState() {
        clearAuthTypeState();
        currentAuthTypeView = null;
        mRlAuthType.setVisibility(View.GONE);
        mVTypeDivider.setVisibility(View.GONE);
    }

    /**
     * Only one type view is present at a time, because showAuthTypeView empties the container
     * before attaching.
     */
    private void attachAuthTypeView(AuthTypeAttachable view) {
        view.attachTo(mLlAuthtypeContainer);
    }

    /**
     * Shows the room's phone number in the SMS view and makes this view the countdown target. The
     * number is captured now, and the code is sent to it only after the renter name passes
     * validation.
     */
    private void setupSmsView(final SMSAuthTypeView smsView) {
        String telephone = selectedRoom.getTelephone();
        smsView.getOwnerPhoneView().setText(telephone);
        smsCountdownView = smsView;
        smsCountdownView.getVerifyCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (smsView.validateRenterName()) {
                    sendSmsCode(smsCountdownView.getUsername(), telephone);
                }
            }
        });
    }

    /**
     * The attached type's view goes; the relations are read again, as the police type has its own.
     */
    private void clearAuthTypeState() {
        mLlAuthtypeContainer.removeAllViews();
        relationNames = null;
    }

    /**
     * Tells buildApplyRequest which type codes to set: the apply codes or the SMS-send codes.
     */
    private static enum SubmitMode {
        AUTH_APPLY,
        SEND_SMS
    }

    /**
     * Validates unit, room and name in that order; each failure shows a toast and returns null.
     * With all three filled but no unit config loaded, it shows the complete-info toast and still
     * returns null.
     */
    private ApplyCardRequest buildApplyRequest(SubmitMode submitMode) {
        ApplyCardRequest request = null;
        boolean pass = true;

        pass &= CommonUtils.validateNotEmpty(mTvAuthUnitInfo, getString(R.string.auth_msg_no_unit));
        if (!pass) {
            CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_no_unit);
            return null;
        }

        // Validation uses the room field's own text, so a room cleared by the watchers fails here
        // even if a room was picked earlier.
        pass &= CommonUtils.validateNotEmpty(mTvAuthRoomInfo, getString(R.string.auth_msg_no_company)) && pass;
        if (!pass) {
            CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_no_company);
            return null;
        }
        if (pass) {
            pass = CommonUtils.validateNotEmpty(mEtUserName, mEtUserName.getHint().toString());
            if (!pass) {
                CommonUtils.showTextToast(this, mEtUserName.getHint().toString());
                return null;
            }
        }

        if (pass && currentUnitElement != null) {
            User.getIns(this);
            request = new ApplyCardRequest();
            request.setXid(userSession.getXid());
            request.setCity(selectedUnit.getCityCode());
            request.setUnit(selectedUnit.getUnitId());
            request.setBuilding(selectedBuilding.getBuilding());
            request.setRoom(selectedRoom.getRoomCode());
            request.setTelephone(User.getIns(this).getTel());
            request.setRoomName(selectedRoom.getRoomName());
            request.setBuildingName(selectedBuilding.getBuildName());
            request.setUnitName(selectedUnit.getName());
            request.setBusiness(0);
            request.setTown("");
            request.setId_type("0");
            request.setId_code("");
            request.setId_pic1("");
            request.setId_pic2("");
            // The telephone ends up empty in the built request. submitWithUserInfo sets the user's
            // number again before the apply call.
            request.setTelephone("");
            request.setRelationship(mTvAuthRelation.getText().toString());
            //auth apply
            if (submitMode == SubmitMode.AUTH_APPLY) {
                // Apply type codes: family 3, owner 2, renter 1.
                switch (selectedRoleIndex) {
                    case roleFamily:
                        request.setType(3);
                        break;
                    case roleOwner:
                        request.setType(2);
                        break;
                    case roleRenter:
                        request.setType(1);
                        break;
                    default:
                        break;
                }
                // The SMS path remaps the code. Example: a family member using SMS is sent as 9
                // and a renter as 8. Owners never reach this branch, because applyUnitElement
                // offers them no SMS.
                if (currentAuthTypeView instanceof SMSAuthTypeView) {
                    request.setVerifyCode(((SMSAuthTypeView) currentAuthTypeView).getVerifyCode());
                    if (request.getType() == 3) {
                        request.setType(9);
                    } else if (request.getType() == 1) {
                        request.setType(8);
                    }
                }
            } else if (submitMode == SubmitMode.SEND_SMS) {
                // SMS-send codes: family 7 and renter 6. No type is set here for an owner.
                switch (selectedRoleIndex) {
                    case roleFamily:
                        request.setType(7);
                        break;
                    case roleRenter:
                        request.setType(6);
                        break;
                    default:
                        break;
                }
            }

        } else {
            CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_complete_info);
        }
        return request;
    }

    /**
     * A family member using the photo card mode (user type 2) needs READ_PHONE_STATE. Without it,
     * the request is parked, permission request 1 is raised, a toast is shown, and the submit
     * resumes in onRequestPermissionsResult.
     */
    private void onSubmitClicked() {
        ApplyCardRequest request = buildApplyRequest(SubmitMode.AUTH_APPLY);
        if (request == null) return;
        if (selectedRoleIndex == roleFamily &&
                currentAuthTypeView instanceof CardAuthTypeView &&
                ((CardAuthTypeView) currentAuthTypeView).getUserType() == 2) {
            if (!CommonUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                pendingApplyRequest = request;
                CommonUtils.requestPermissions(this, 1, Manifest.permission.READ_PHONE_STATE);
                CommonUtils.showToast(this, R.string.msg_no_phone_permission);
                return;
            }
        }
        submitRequest(request);
    }

    /**
     * Code 1 matches the request in onSubmitClicked. If any permission is denied, nothing is sent
     * and the parked request stays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (!CommonUtils.isAllGranted(grantResults)) {

                    return;
                }
                submitRequest(pendingApplyRequest);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the repeat-user check for unit, room, xid and type first. Only on success does it
     * continue to the apply call, which shows its own loading dialog; here the dialog is closed
     * only on failure.
     */
    private void submitRequest(ApplyCardRequest request) {
        ProgressDialogHelper.showLoading(this);
        authApiService.checkRepeatUser(request.getUnit(), request.getRoom(),
                userSession.getXid(), request.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        submitWithUserInfo(request);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Name, phone and occupation are added just before sending, so they are read at submit time
     * and not when the request was built.
     */
    private void submitWithUserInfo(ApplyCardRequest request) {
        request.setName(mEtUserName.getText().toString());
        request.setTelephone(User.getIns(this).getTel());
        request.setOccupation(mEtOccupation.getText().toString());
        submitApplyCard(request);
    }

    /**
     * Blocks a second code request until onComplete or a thrown error clears it.
     */
    private boolean smsSending = false;

    /**
     * Uses the SEND_SMS type codes and the name typed in the SMS view, and sends the request
     * through the same getApplyCard call as the final apply. Success shows a result dialog and
     * starts the 120-second countdown. Code "444" shows the too-many-messages dialog instead of
     * the default error handling.
     */
    private void sendSmsCode(String name, final String tel) {
        ApplyCardRequest request = buildApplyRequest(SubmitMode.SEND_SMS);
        if (request == null) return;
        request.setName(name);
        if (smsSending) return;
        smsSending = true;
        ProgressDialogHelper.showLoading(this);
        httpApi.getApplyCard(CommonUtils.toRequestBody(request)).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The handler is null after onDestroy, so a late success starts no
                        // countdown.
                        if (countdownHandler != null) {
                            showResultDialog(getString(R.string.auth_msg_sms_send_successful, tel), false);
                            countdownHandler.sendMessage(Message.obtain(countdownHandler,
                                    MSG_COUNTDOWN, smsCountdownSeconds, 0));
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (response.getCode().equals("444")) {
                            showMessageDialog(getString(R.string.auth_msg_sms_too_much), false);
                            return;
                        }
                        super.onError(response);
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                        smsSending = false;
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                        smsSending = false;
                    }
                });
    }

    /**
     * Equals the what value that CountdownHandler handles and cancels.
     */
    final int MSG_COUNTDOWN = 1;

    /**
     * Created at construction. As a WeakHandler it holds the activity only weakly, and onDestroy
     * cancels it and drops it.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);

    private final String uploadPicUrl = AppConfig.rootDir + "upload_pic/";

    /**
     * On success, builds a House record with status 3 and an address of unit, building and room
     * names joined. Edit entry finishes after the share dialog. Add entry sets RESULT_OK, finishes
     * and opens the finish screen. In both cases the record is saved at the end.
     */
    private void submitApplyCard(final ApplyCardRequest request) {
        ProgressDialogHelper.showLoading(this);
        httpApi.getApplyCard((CommonUtils.toRequestBody(request))).asObservable().subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<ApplyCardResponse>(this) {
                    @Override
                    public void onSuccess(ApplyCardResponse response) {
                        final ApplyCardResponse.Data data = response.getData();
                        House entity = new House();
                        entity.setRid(request.getRoom());
                        entity.setBid(request.getBuilding());
                        entity.setUid(request.getUnit());
                        entity.setStatus(3);
                        entity.setAddress(request.getUnitName() + request.getBuildingName() + request.getRoomName());
                        entity.setType(request.getType());
                        entity.setName(request.getName());
                        entity.setUnit_name(request.getUnitName());
                        entity.setRoom_name(request.getRoomName());
                        entity.setBuilding_name(request.getBuildingName());
                        if (entryType == TYPE_EDIT) {
                            finishAfterSubmit(request);
                        } else {
                            showShareDialog();
                            // An empty receipt, or type 8 or 9 (the SMS paths), counts as passed
                            // at once. Example: a family member using SMS (type 9) triggers
                            // notification 699, shows the passed toast, and the record is saved
                            // with status 5.
                            if (TextUtils.isEmpty(data.getReceipt())
                                    || request.getType() == 8
                                    || request.getType() == 9) {
                                reportManager.showHouseNotification(null, null, 699, null);
                                entity.setStatus(5);
                                showToast(getString(R.string.auth_msg_passed));
                            }
                            setResult(RESULT_OK);
                            finish();
                            startActivityClearTop(AddNewHouseFinishActivity.class);
                        }
                        // This still runs after finish(), because finish only schedules closing
                        // the activity.
                        houseDao.saveHouse(entity);
                    }

                    @Override
                    public void onError(ApplyCardResponse response) {
                        // Code "438" shows a toast, "452" shows a dialog with a resend option, and
                        // "431" shows a toast naming the room text. Any other code goes to the
                        // default handling.
                        if (response.getCode().equals("438")) {
                            CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_sms_error);
                        } else if (response.getCode().equals("452")) {
                            showMessageDialog(getString(R.string.auth_msg_sms_invalid), true);
                        } else if (response.getCode().equals("431")) {
                            String room = mTvAuthRoomInfo.getText().toString();
                            CommonUtils.showTextToast(AuthSelectAddrActivity.this, getString(R.string.auth_hint_has_auth2, room));
                        } else {
                            super.onError(response);
                        }

                    }

                    @Override
                    public void onComplete(ApplyCardResponse response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * The negative button returns to type index 0, the property type, and shows it again. With
     * showSimpleAuth the positive button resends the SMS, but only while the code button is
     * enabled; otherwise it just closes the dialog.
     */
    public void showMessageDialog(String content, boolean showSimpleAuth) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(content)
                .setNegativeButton(R.string.auth_btn_sumbit_perorite, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedAuthTypeIndex = 0;
                        showAuthTypeView();
                    }
                });
        if (showSimpleAuth) {
            builder.setPositiveButton(R.string.auth_btn_resend_sms, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // A disabled code button means the countdown is still running, so the resend
                    // is refused with the too-quick toast.
                    if (smsCountdownView == null ||
                            smsCountdownView.getVerifyCodeButton() == null ||
                            !smsCountdownView.getVerifyCodeButton().isEnabled()) {
                        CommonUtils.showToast(AuthSelectAddrActivity.this, R.string.auth_msg_sms_too_quick);
                        return;
                    }
                    if (smsCountdownView.validateRenterName()) {
                        sendSmsCode(smsCountdownView.getUsername(), selectedRoom.getTelephone());
                    }
                }
            });
        } else {
            builder.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Cannot be cancelled. OK either only closes the dialog or, when finishActivity is true, sets
     * RESULT_OK and finishes. The SMS success path in sendSmsCode passes false.
     */
    void showResultDialog(String content, final boolean finishActivity) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (finishActivity) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }).create().show();
    }

    /**
     * Delegates to AuthManager.authorizeHouse with this activity and a null second argument.
     */
    private void showShareDialog() {
        new AuthManager()
                .authorizeHouse(this, null);
    }

    /**
     * Edit path: shows the share dialog and finishes without setting a result.
     */
    private void finishAfterSubmit(ApplyCardRequest request) {
        showShareDialog();
        finish();
    }

    /**
     * Each type carries its wheel and label string. The three property types share one label, and
     * applyUnitElement adds only one of them.
     */
    private static enum AuthType {
        MESSAGE(R.string.auth_name_type_sms),
        PROPERTY_PHONE(R.string.auth_name_type_property),
        PROPERTY_CARD(R.string.auth_name_type_property),
        PROPERTY_USER_PHOTO(R.string.auth_name_type_property),
        PROPERTY_POLICE(R.string.auth_name_type_police);

        AuthType(int label) {
            labelResId = label;
        }

        private int labelResId;
    }

    /**
     * The countdown is cancelled before the handler is dropped, so no queued message reaches the
     * destroyed activity. The null handler then stops sendSmsCode from starting a new countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.cancelCountdown();
        countdownHandler = null;
        EventBus.getDefault().unregister(this);
    }
}
