/*
 * Shows the property fee bills for the logged-in user's houses and the ways to pay them. onCreate
 * checks the login, then applyBarStyle loads the houses and initViews builds a list with a header
 * and picks a starting house. setCurrentHouse clears both fee lists and starts a pull-refresh:
 * page one loads both unpaid and paid fees, and later pages load only paid fees. Each successful
 * load ends in updateSubmitState, which redraws the total, the payment options and the submit
 * button from the two lists and the function permissions. Bank details and the third-party pay URL
 * come from one bank-card request, and submit first fetches the client IP.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.BankcardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.IpApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.wheelview.BankInfoDialog;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.family.adapter.PropertyFeeAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.PropertyFeeResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.WYBankInfoResponse;
import com.torsano.onebuilding.models.request.PropertyFeeList;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PropertyFeeMainActivity extends CommunityActivity {
    // property view
    @BindView(R.id.rl_mainLayout_propertyFee)
    RelativeLayout mMainLayout;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.lv_property_main)
    PullRefreshListView mPrlvList;
    @BindView(R.id.bt_properry_commit)
    FrameLayout mSubmit;
    @BindView(R.id.bt_properry_commit_tv)
    TextView mSubmitTv;
    @BindView(R.id.family_wy_bank_container)
    FrameLayout mBankContainer;
    @BindView(R.id.family_wy_bank_tv)
    TextView mFamilyWyBankTv;
    @BindView(R.id.family_wy_other_container)
    FrameLayout mOtherContainer;
    @BindView(R.id.family_wy_other_tv)
    TextView mFamilyWyOther;

    /**
     * Set before submitPayment starts and cleared in both of its callbacks and in onStart. While
     * it is set, another tap on submit shows a wait toast instead of sending a second IP request.
     */
    private boolean loading;
    private PropertyFeeAdapter feeAdapter;
    private HeaderViewHolder headerHolder;

    private List<House> houses;
    private House currentHouse;
    private LinearLayout bankInfoLayout;
    private ImageView arrowIcon;
    private TextView bankNumberTv, payeeTv, bankNameTv, otherPaymentTv;
    private LinearLayout otherPaymentLayout;
    private TextView cashLine, transferLine, rentPayLine;
    private RelativeLayout thirdPayLayout;
    private LinearLayout thirdInfoLayout;
    /**
     * True after loadBankInfo has shown the bank details. The next tap on either bank entry then
     * collapses them instead of loading them again.
     */
    private boolean bankExpanded = false;
    /**
     * Page size for paid fees. A loaded page with fewer entries than this also hides the list
     * footer.
     */
    public int pageSize = 15;
    private ListView listView;

    /**
     * Both lists are handed to PropertyFeeAdapter in initViews and are cleared and refilled in
     * place, never replaced, so the adapter keeps seeing the current data.
     */
    private LinkedList<PropertyFeeResponse.PaymentInfo> unpaidList = new LinkedList<>();
    private LinkedList<PropertyFeeResponse.PaymentInfo> paidList = new LinkedList<>();
    private String userId;
    /**
     * While true, taps on submit are ignored. onStart and a PAYMENT_REQ_CODE result set it back to
     * false.
     */
    private boolean paying = false;
    private static final int PAYMENT_REQ_CODE = 10;

    @Inject
    CommunityApi feeService;
    @Inject
    BankcardApi bankService;
    @Inject
    IpApi paymentService;
    @Inject
    HouseStore houseRepo;
    @Inject
    AppPrefs userSession;

    /**
     * Client IP string from the last getMyIp response that was not empty.
     */
    private String payData;
    /**
     * Pay URL taken from the bank-card response. While it is null or empty, refreshOtherPayment
     * keeps the other-payment entry disabled and a tap on it does nothing.
     */
    private String payUrl;

    /**
     * Redraws the submit and payment state whenever function permissions change. It is registered
     * in applyBarStyle and removed in onDestroy, and the null check skips the redraw when the
     * bound views are absent.
     */
    private FunctionPermissions.PermissionListener updateListener = new FunctionPermissions.PermissionListener() {
        @Override
        public void onChanged() {
            if (mSubmit != null)
                updateSubmitState();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_property_fee_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before userSession is read. A user who is not logged in is sent to
        // logon and this screen closes, so only a logged-in user reaches applyBarStyle, which
        // builds the screen.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        if (!userSession.isLoggedIn()) {
            navigateToLogon();
            finish();
        } else {
            applyBarStyle();
        }
    }

    @Override
    protected void onStart() {
        // Clears both busy flags on every start. The first start records the user id, and a later
        // start with a different user or no current user closes the screen.
        super.onStart();
        paying = false;
        loading = false;
        if (userId != null) {
            String currentId = User.getIns(this).getUserId();
            if (currentId == null || !currentId.equals(userId)) {
                // switch accounts, finish this view.
                finish();
            }
        } else {
            userId = User.getIns(this).getUserId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a PAYMENT_REQ_CODE result arrives, the current house is set again, which empties
        // both lists and reloads them from page one.
        if (requestCode == PAYMENT_REQ_CODE) {
            paying = false;
            setCurrentHouse(currentHouse);

        }
    }

    /**
     * The bank container here and the header's transfer row share the same expand/collapse toggle
     * on bankExpanded.
     */
    @OnClick({R.id.family_wy_bank_container, R.id.family_wy_other_container, R.id.bt_properry_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.family_wy_bank_container:
                //银行卡转账
                if (!bankExpanded) {
                    loadBankInfo(1);
                } else {
                    bankInfoLayout.setVisibility(View.GONE);
                    arrowIcon.setBackgroundResource(R.mipmap.iv_photo_expand_down);
                    bankExpanded = false;
                }
                break;
            case R.id.family_wy_other_container:
                //第三方支付
                if (payUrl != null && !payUrl.equals("")) {
                    // Opens the URL with an ACTION_VIEW intent, which the system routes to a
                    // matching app such as a browser.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(payUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case R.id.bt_properry_commit:
                // Without the 1017 permission the tap returns with no feedback. With it, the
                // loading flag stops a second request from starting.
                if (!paying) {
                    //check permission first
                    if (FunctionPermissions.hasPermission((short) 1017)) {
                        if (!loading) {
                            loading = true;
                            submitPayment();
                        } else {
                            showToastResource3(R.string.wait_tips);
                        }
                    } else {
                        return;
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addPermissionListener in applyBarStyle so the listener does not outlive this
        // activity.
        FunctionPermissions.removePermissionListener(updateListener);
    }

    /**
     * Called from onCreate for a logged-in user. If the unit has at least one house, it builds the
     * views, which already start the first fee load, and then sets the initial button state. The
     * network check only chooses between the main layout and the error layout. With no house, it
     * shows a tip, opens the address selection screen and closes this one.
     */
    public void applyBarStyle() {
        FunctionPermissions.addPermissionListener(updateListener);
        houses = houseRepo.findHousesByUid(userSession.getUnitId(), false);
        if (houses != null && houses.size() > 0) {
            initViews();
            if (mSubmit != null)
                updateSubmitState();
            refreshOtherPayment();
            if (AppUtils.isNetworkAvailable(this)) {
                mMainLayout.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
            } else {
                mRlError.setVisibility(View.VISIBLE);
                mMainLayout.setVisibility(View.GONE);
            }

        } else {
            showToast(getString(R.string.family_tip_no_house));
            startActivityClearTop(AuthSelectAddrActivity.class);
            finish();
        }
    }


    /**
     * Builds the adapter and the header before setCurrentHouse is called, because setCurrentHouse
     * uses feeAdapter and headerHolder.
     */
    private void initViews() {
        listView = mPrlvList.getListView();
        feeAdapter = new PropertyFeeAdapter(paidList, unpaidList, this);
        listView.setAdapter(feeAdapter);
        // Inflated without a parent and added as a list header. The bank, third-party and divider
        // views below are looked up in this header, not in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_property_header, null);
        headerHolder = new HeaderViewHolder(headerView);
        bankInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_wyinfo);
        arrowIcon = (ImageView) headerView.findViewById(R.id.iv_arrow_rent);
        bankNumberTv = (TextView) headerView.findViewById(R.id.tv_banknumber);
        payeeTv = (TextView) headerView.findViewById(R.id.tv_username);
        bankNameTv = (TextView) headerView.findViewById(R.id.tv_bankname);
        otherPaymentTv = (TextView) headerView.findViewById(R.id.tv_other_payment);
        otherPaymentLayout = (LinearLayout) headerView.findViewById(R.id.ll_other_payment);

        cashLine = (TextView) headerView.findViewById(R.id.line_cash_property);
        transferLine = (TextView) headerView.findViewById(R.id.line_transfer_property);
        thirdPayLayout = (RelativeLayout) headerView.findViewById(R.id.rl_thrid_pay);
        rentPayLine = (TextView) headerView.findViewById(R.id.line_rent_pay);
        thirdInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_wyinfo_third);

        listView.addHeaderView(headerView);
        // Starts on the house whose rid equals the houseId extra. With no extra or no match, it
        // falls back to the first house, which exists because applyBarStyle checked that the list
        // is not empty.
        String addr = getIntent().getStringExtra("houseId");
        House tmp = null;
        if (null != addr) {
            for (House house : houses) {
                if (house.getRid().equals(addr)) {
                    tmp = house;
                    break;
                }
            }
        }
        if (tmp == null) {
            tmp = houses.get(0);
        }
        setCurrentHouse(tmp);

        headerHolder.Price.setText(getString(R.string.family_zero_money_bak));
        headerHolder.Price.setTextSizes(16, 12);
        headerHolder.Price.formatMoneyText();

        headerHolder.Address.setText(currentHouse.getAddress());
        headerHolder.mRlWyLoca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHousePopup();
            }


        });
    }

    /**
     * Every house change starts from an empty state. Both lists are cleared and the adapter is
     * told at once, and the header shows the new address and a zero amount before any data
     * returns. The refresh listener is replaced on each call.
     */
    private void setCurrentHouse(House house) {

        this.currentHouse = house;
        // reset ui
        paidList.clear();
        unpaidList.clear();
        feeAdapter.notifyDataSetChanged();

        headerHolder.Address.setText(currentHouse.getAddress());
        headerHolder.Price.setText(getString(R.string.family_zero_money_bak));
        headerHolder.Price.setTextSizes(16, 12);
        headerHolder.Price.formatMoneyText();

        mPrlvList.setStartPageIndex(1);
        mPrlvList.setPageSize(pageSize);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(final int pageNo, final int pageSize) {
                // Pages count from 1, and only page 1 also reloads the unpaid fees. A
                // pull-to-refresh therefore updates both lists, while scrolling further loads only
                // more paid fees.
                if (pageNo == 1) {
                    loadUnpaidFees();
                    loadPaidFees(pageNo, pageSize);
                } else {
                    loadPaidFees(pageNo, pageSize);
                }
            }
        });
        mPrlvList.autoRefresh();
    }


    private void showBankDialog(String bankName, String bankNumber, String userName) {
        final BankInfoDialog bankInfoDialog = BankInfoDialog.create(this);
        bankInfoDialog.setBankName(bankName);
        bankInfoDialog.setBankNumber(bankNumber);
        bankInfoDialog.setUserName(userName);
        bankInfoDialog.show();
    }


    /**
     * Fetches the client IP on an io thread and handles the result on the main thread. Both
     * outcomes dismiss the progress dialog and clear loading so submit can be pressed again. Only
     * a non-empty IP is stored in payData and passed on.
     */
    public void submitPayment() {
        ProgressDialogHelper.showLoading(this);
        // fetch the client IP
        paymentService.getMyIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> ipResponse) {
                        ProgressDialogHelper.dismissLoading();
                        loading = false;
                        if (!TextUtils.isEmpty(ipResponse.getData())) {
                            payData = ipResponse.getData();
                            onPayDataReady();
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e1) {
                        super.showError(e1);
                        ProgressDialogHelper.dismissLoading();
                        loading = false;
                    }
                });
    }

    private void onPayDataReady() {
    }


    /**
     * Lists the addresses in the same order as houses, so the tapped position i selects
     * houses.get(i) directly.
     */
    private void showHousePopup() {
        final PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_family_property_spinner, null);
        final ListView lv = (ListView) view.findViewById(R.id.lv_property_main);
        ArrayList<String> houseAddrList = getHouseAddresses(houses);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_property_spinner, houseAddrList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                House select = houses.get(i);
                setCurrentHouse(select);
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(CommonUtils.getScreenWidth(this));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        headerHolder.Address.getLocationOnScreen(location);
        popupWindow.showAsDropDown(headerHolder.Address, 0, 0);
    }

    /**
     * Returns one address per house, in list order. An empty list gives an empty result.
     */
    private ArrayList<String> getHouseAddresses(List<House> houses) {
        ArrayList<String> addresses = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            addresses.add(houses.get(i).getAddress());
        }
        return addresses;
    }


    /**
     * Recomputes the header total, the submit button and the payment options from the two lists
     * and the permissions. It runs after each fee load completes and whenever permissions change.
     * Submit is always left visible, and it ends up enabled only when 1017 is both visible and
     * granted and at least one unpaid fee exists.
     */
    private void updateSubmitState() {
        if (unpaidList.size() > 0) {
            // The total is the first unpaid entry's totalAmount, not a sum over the list. With no
            // unpaid fees, the header keeps the zero amount set by setCurrentHouse.
            double totalMoney = unpaidList.get(0).getTotalAmount();

            headerHolder.Price.setText(getString(R.string.family_countmoney, CommonUtils.formatMoney(totalMoney)));
            headerHolder.Price.setTextSizes(16, 12);
            headerHolder.Price.formatMoneyText();
        }

        boolean paymentPermissionGranted = FunctionPermissions.isVisible((short) 1017) && FunctionPermissions.hasPermission((short) 1017);
        if (!paymentPermissionGranted) {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmitTv.setEnabled(false);
            mSubmit.setEnabled(false);

        } else {
            mSubmitTv.setEnabled(true);
            mSubmit.setEnabled(true);
            mSubmit.setVisibility(View.VISIBLE);
        }
        // With no fees of either kind, the empty notice replaces all payment options and every
        // payment control is disabled, whatever the permissions are.
        if (unpaidList.size() <= 0 && paidList.size() <= 0) {
            headerHolder.mLlEmptyWy.setVisibility(View.VISIBLE);
            headerHolder.mRlCash.setVisibility(View.GONE);
            headerHolder.mRlTransfer.setVisibility(View.GONE);
            thirdPayLayout.setVisibility(View.GONE);
            mOtherContainer.setEnabled(false);
            mFamilyWyOther.setEnabled(false);
            mBankContainer.setEnabled(false);
            mFamilyWyBankTv.setEnabled(false);
            mSubmitTv.setEnabled(false);
            mSubmit.setEnabled(false);
            mSubmit.setVisibility(View.VISIBLE);
        } else {
            //rl_cash, 现金
            if (FunctionPermissions.hasPermission((short) 1021) && FunctionPermissions.isVisible((short) 1021)) {
                // Shown only when permission 1021 is both granted and visible. The cash divider
                // stays hidden in either case.
                headerHolder.mRlCash.setVisibility(View.VISIBLE);
                cashLine.setVisibility(View.GONE);
            } else {
                headerHolder.mRlCash.setVisibility(View.GONE);
                cashLine.setVisibility(View.GONE);
            }
            //rl_transfer, 银行卡转账
            if (FunctionPermissions.hasPermission((short) 1022) && FunctionPermissions.isVisible((short) 1022)) {
                // The transfer row gets a new click listener on every redraw, with the same toggle
                // as the bank container in onClick.
                headerHolder.mRlTransfer.setVisibility(View.VISIBLE);
                rentPayLine.setVisibility(View.GONE);
                headerHolder.mRlTransfer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bankExpanded) {
                            loadBankInfo(1);
                        } else {
                            bankInfoLayout.setVisibility(View.GONE);
                            arrowIcon.setBackgroundResource(R.mipmap.iv_photo_expand_down);
                            bankExpanded = false;
                        }
                    }
                });
                mBankContainer.setEnabled(true);
                mFamilyWyBankTv.setEnabled(true);
            } else {
                mBankContainer.setEnabled(false);
                mFamilyWyBankTv.setEnabled(false);
                bankInfoLayout.setVisibility(View.GONE);
                headerHolder.mRlTransfer.setVisibility(View.GONE);
                rentPayLine.setVisibility(View.GONE);
            }
            //third_payment, 线上支付
            if (FunctionPermissions.hasPermission((short) 1034) && FunctionPermissions.isVisible((short) 1034)) {
                // thirdPayLayout stays hidden in both branches. Online payment is offered only
                // through the other-payment container, and its tap still needs a non-empty payUrl.
                transferLine.setVisibility(View.VISIBLE);
                thirdPayLayout.setVisibility(View.GONE);
                mOtherContainer.setEnabled(true);
                mFamilyWyOther.setEnabled(true);
            } else {
                transferLine.setVisibility(View.GONE);
                thirdPayLayout.setVisibility(View.GONE);
                mOtherContainer.setEnabled(false);
                mFamilyWyOther.setEnabled(false);
                thirdInfoLayout.setVisibility(View.GONE);
            }
            headerHolder.mLlEmptyWy.setVisibility(View.GONE);
        }
        // Runs last so that an empty unpaid list disables submit even after the permission branch
        // enabled it. For example, with 1017 granted, no unpaid fees and three paid fees, submit
        // ends up visible but disabled.
        if (unpaidList.size() <= 0) {
            mSubmitTv.setEnabled(false);
            mSubmit.setEnabled(false);
        }

    }

    /**
     * Asks for up to 100 unpaid fees (payStatus 0) in a single request, whatever the list's
     * paging. It then replaces unpaidList and stamps every entry with status 0.
     */
    private void loadUnpaidFees() {
        PropertyFeeList propertyFeeList = new PropertyFeeList();
        propertyFeeList.setAreaId(currentHouse.getUid());
        propertyFeeList.setRoomCode(currentHouse.getRid());
        propertyFeeList.setPageNo(1);
        propertyFeeList.setPageSize(100);
        propertyFeeList.setPayStatus(0);
        propertyFeeList.setXid(userSession.getXid());
        feeService.getPaymentList(propertyFeeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<PropertyFeeResponse>(this) {
                               @Override
                               public void onSuccess(PropertyFeeResponse data) {
                                   ArrayList<PropertyFeeResponse.PaymentInfo> paymentInfos = (ArrayList<PropertyFeeResponse.PaymentInfo>) data.getData();
                                   unpaidList.clear();
                                   unpaidList.addAll(paymentInfos);
                                   feeAdapter.notifyDataSetChanged();
                                   setAllPayStatus(unpaidList, 0);
                               }
                           }, new ErrorSubscriber(this)
                        , new Action0() {
                            // In RxJava's subscribe(onNext, onError, onCompleted), this runs only
                            // when the request completes without an error, so a failed load leaves
                            // the previous button state in place.
                            @Override
                            public void call() {
                                if (mSubmit != null && mSubmitTv != null) {
                                    updateSubmitState();
                                }
                            }
                        });
    }

    /**
     * Overwrites the status of every entry in place. It is used to mark unpaid entries 0 and paid
     * entries 2.
     */
    public void setAllPayStatus(List<PropertyFeeResponse.PaymentInfo> list, int status) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPayStatus(status);
        }
    }

    /**
     * Loads one page of paid fees (payStatus 2). The first page replaces paidList and later pages
     * append to it. A page shorter than the field pageSize hides the footer, for example 9 entries
     * when pageSize is 15, and so does a page that onDataLoaded rejects.
     */
    private void loadPaidFees(int pageNo, final int pageSize) {
        PropertyFeeList propertyFeeList = new PropertyFeeList();
        propertyFeeList.setAreaId(currentHouse.getUid());
        propertyFeeList.setRoomCode(currentHouse.getRid());
        propertyFeeList.setPageNo(pageNo);
        propertyFeeList.setPageSize(pageSize);
        propertyFeeList.setPayStatus(2);
        propertyFeeList.setXid(userSession.getXid());
        feeService.getPaymentList(propertyFeeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<PropertyFeeResponse>(this) {
                               @Override
                               public void onSuccess(PropertyFeeResponse data) {
                                   // Each successful paid page also reloads the pay URL, which
                                   // shows the progress dialog again.
                                   loadPayUrl(1);
                                   ArrayList<PropertyFeeResponse.PaymentInfo> paymentInfos = (ArrayList<PropertyFeeResponse.PaymentInfo>) data.getData();
                                   if (mPrlvList.isFirstPage()) {
                                       paidList.clear();
                                   }
                                   if (mPrlvList.onDataLoaded(paymentInfos)) {
                                       paidList.addAll(paymentInfos);
                                       // Re-marks the whole paidList with status 2, entries from
                                       // earlier pages included.
                                       setAllPayStatus(paidList, 2);

                                       feeAdapter.notifyDataSetChanged();
                                       // The qualified name reads the activity field, not this
                                       // method's pageSize parameter.
                                       if (paymentInfos.size() < PropertyFeeMainActivity.this.pageSize) {
                                           mPrlvList.setFooterVisibility(false);
                                       }
                                   } else {
                                       mPrlvList.setFooterVisibility(false);
                                   }
                               }

                               @Override
                               public void onError(PropertyFeeResponse data) {
                                   super.onError(data);
                                   // A response-level error also shows its desc in the list, on
                                   // top of the default handling.
                                   mPrlvList.showErrorMessage(data.getDesc());
                               }
                           }, new ErrorSubscriber(this)
                        , new Action0() {
                            @Override
                            public void call() {
                                if (mSubmit != null) {
                                    updateSubmitState();
                                }
                            }
                        });

    }

    /**
     * Only disables the other-payment entry when payUrl is missing. Enabling happens in
     * updateSubmitState under permission 1034.
     */
    public void refreshOtherPayment() {
        if (payUrl == null || payUrl.equals("")) {
            mOtherContainer.setEnabled(false);
            mFamilyWyOther.setEnabled(false);
        }
    }

    static class HeaderViewHolder {
        @BindView(R.id.tv_property_address)
        TextView Address;
        @BindView(R.id.tv_property_price)
        MoneyTextView Price;
        @BindView(R.id.iv_choose_house)
        ImageView mChooseHouse;
        @BindView(R.id.rl_wy_loca)
        RelativeLayout mRlWyLoca;
        @BindView(R.id.ll_empty_wypay)
        LinearLayout mLlEmptyWy;
        @BindView(R.id.rl_cash_property)
        RelativeLayout mRlCash;
        @BindView(R.id.rl_transfer_property)
        RelativeLayout mRlTransfer;

        /**
         * ButterKnife.bind fills the fields above from the header view passed in.
         */
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the unit's bank-card info. When isShow is 1, the only value passed here, it fills
     * the bank text views, turns the arrow up, shows the details in a BankInfoDialog and sets
     * bankExpanded. Any other value only fills the text views. The progress dialog is dismissed on
     * error or on completion.
     */
    private void loadBankInfo(final int isShow) {
        ProgressDialogHelper.showLoading(this);
        String unitId = userSession.getUnitId();
        bankService.findBankcardInfo(unitId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<WYBankInfoResponse>>() {
                    @Override
                    public void call(BaseResponse<WYBankInfoResponse> bankInfoResponse) {
                        String result = bankInfoResponse.getDesc();
                        // Only a response with an empty desc and non-null data is used. Any other
                        // response is dropped without a message.
                        if ("".equals(result)) {
                            WYBankInfoResponse bankInfoData = bankInfoResponse.getData();
                            if (bankInfoData != null) {
                                if (1 == isShow) {
                                    bankNameTv.setText(bankInfoData.getBankName());
                                    bankNumberTv.setText(bankInfoData.getBankAccount());
                                    payeeTv.setText(bankInfoData.getPayee());
                                    arrowIcon.setBackgroundResource(R.mipmap.iv_photo_expand_up);
                                    showBankDialog(bankInfoData.getBankName(), bankInfoData.getBankAccount(), bankInfoData.getPayee());
                                    bankExpanded = true;
                                } else {
                                    bankNameTv.setText(bankInfoData.getBankName());
                                    bankNumberTv.setText(bankInfoData.getBankAccount());
                                    payeeTv.setText(bankInfoData.getPayee());
                                }
                            }
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Sends the same bank-card request as loadBankInfo but keeps only the pay URL. On error,
     * refreshOtherPayment runs with the previous payUrl, so the other-payment entry stays disabled
     * unless an earlier load found a URL.
     */
    private void loadPayUrl(final int isShow) {
        ProgressDialogHelper.showLoading(this);
        String unitId = userSession.getUnitId();
        bankService.findBankcardInfo(unitId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<WYBankInfoResponse>>() {
                    @Override
                    public void call(BaseResponse<WYBankInfoResponse> bankInfoResponse) {
                        String result = bankInfoResponse.getDesc();
                        if ("".equals(result)) {
                            WYBankInfoResponse bankInfoData = bankInfoResponse.getData();
                            if (bankInfoData != null) {
                                if (1 == isShow) {
                                    payUrl = bankInfoData.getPayUrl();
                                    refreshOtherPayment();
                                }
                            }
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e1) {
                        refreshOtherPayment();
                        super.showError(e1);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }
}
