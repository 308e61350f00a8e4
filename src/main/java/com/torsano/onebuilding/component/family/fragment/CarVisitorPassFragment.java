/*
 * Lets the user register a visitor car for their unit and shows the unit's registered visitor cars
 * below the form. onViewCreated injects the services, reads the current unit and sets the visit
 * date to now, then initViews builds the form as a list header, wires its clicks and sets up the
 * pull-refresh list whose page loads call loadVisitorCars. Submitting sends a
 * SaveVisitorCarRequest built from the plate parts and visit date, then refreshes the list. The
 * plate parts, visit time and form ViewHolder are state shared by all the listeners, and the form
 * header is attached only after a successful list load.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.VisitorCarApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.widgets.CarPlateChooseView;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.family.adapter.VisitorCarAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.CarVisitor;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.request.SaveVisitorCarRequest;
import com.torsano.onebuilding.models.request.VisitorCarListRequest;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 车辆访客通行
 */
public class CarVisitorPassFragment extends BaseFragment {

    /**
     * Injected in onViewCreated; nothing may call it before that.
     */
    VisitorCarApi visitorCarService;

    AppPrefs userSession;

    @BindView(R.id.prlvListVisitor) PullRefreshListView mPrlvList;

    private ListView carListView;

    private View headerView;

    private ViewHolder viewHolder = null;

    /**
     * Backing list shared with visitorAdapter; loadVisitorCars clears it on refresh, appends
     * accepted pages, then notifies the adapter.
     */
    private ArrayList<CarVisitor> cars = new ArrayList<>();
    private VisitorCarAdapter visitorAdapter;

    /**
     * Read once in onViewCreated; supplies the location text and the unitId of submitted requests.
     */
    private Unit unit = null;

    /**
     * Chosen visit day in epoch millis. It starts as the current moment; after a date pick it
     * holds that date at the time of day when the picker's Calendar was created.
     */
    private long visitTimeMillis;

    /**
     * Plate prefix parts; updatePlateHeader restores these defaults whenever either one becomes
     * empty.
     */
    private String plateProvince = "粤";
    private String plateLetter = "A";

    public final String timeFormat = "yyyy - MM - dd 00:00-24:00";
    /**
     * These are view-state keys registered with setStateBuilder in initViews and must match the
     * literals 4 and 5 used there.
     */
    public final int noParkState = 4;
    public final int notOpenState = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_pass;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.getAppComponent().inject(this);
        unit = userSession.getUnit();
        visitTimeMillis = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
        initViews();
    }

    private void initViews() {
        carListView = mPrlvList.getListView();
        // Inflated without a parent and not added to the list here. loadVisitorCars adds it after
        // a successful page, so the form never appears while the not-open or no-park state is
        // shown.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_car_visitor, null, false);
        // The holder must exist before bindListeners, which dereferences its views.
        viewHolder = new ViewHolder(headerView);
        bindListeners();
        visitorAdapter = new VisitorCarAdapter(getActivity(), cars);
        carListView.setAdapter(visitorAdapter);

        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageNo, int pageSize) {
                // Without permission 1036 no request is made; the not-open state is set below in
                // that case.
                if(FunctionPermissions.hasPermission((short) 1036)) {
                    loadVisitorCars(pageNo, pageSize);
                }
            }
        });
        // Pages are numbered from 1, so the first load asks for pageNo 1.
        mPrlvList.setStartPageIndex(1);
        mPrlvList.setStateBuilder(4, new EmptyViewConfig2(R.string.car_msg_no_park, R.mipmap.ic_car_default));
        mPrlvList.setStateBuilder(5, new EmptyViewConfig2(R.string.home_hint_no_open, R.mipmap.ic_car_default));
        // Shows the not-open state at once, or starts a refresh that reaches onLoadPage.
        if(!FunctionPermissions.hasPermission((short) 1036)) {
            mPrlvList.setViewState(5);
        }else {
            mPrlvList.autoRefresh();
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_location) TextView mTvLocation;
        @BindView(R.id.tv_plates_header) TextView mTvPlatesHeader;
        @BindView(R.id.tv_plates_number) EditText mTvPlatesNumber;
        @BindView(R.id.tv_visit_time) TextView mTvVisitTime;
        @BindView(R.id.ll_car_container) LinearLayout mLlCarContainer;
        @BindView(R.id.psl_plates_choose) CarPlateChooseView mPslPlatesChoose;
        @BindView(R.id.btn_submit) Button mBtnSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Registers a fresh plate listener each time the chooser opens. The chooser closes again only
     * when a non-empty letter arrives, so picking just a province keeps it open.
     */
    private void togglePlateChooser() {
        if(viewHolder.mPslPlatesChoose.getVisibility() == View.VISIBLE) {
            viewHolder.mPslPlatesChoose.setVisibility(View.GONE);
        } else {
            viewHolder.mPslPlatesChoose.setVisibility(View.VISIBLE);
            viewHolder.mPslPlatesChoose.setPlateListener(new CarPlateChooseView.PlateListener() {
                @Override
                public void onPlateChanged(String plateProvince, String plateLetter) {
                    // Stores the raw values first; updatePlateHeader then swaps any empty part for
                    // its default.
                    CarVisitorPassFragment.this.plateProvince = plateProvince;
                    CarVisitorPassFragment.this.plateLetter = plateLetter;
                    updatePlateHeader();
                    if(!TextUtils.isEmpty(plateLetter)) {
                        viewHolder.mPslPlatesChoose.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * Opens the dialog on the day held by visitTimeMillis. It limits picks to the range from one
     * second before now to six days after today plus one minute, which allows today and the next
     * six days.
     */
    public void showDatePicker() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(visitTimeMillis);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance(Locale.CHINA);
                        c.set(year, month, dayOfMonth);
                        visitTimeMillis = c.getTimeInMillis();
                        updateVisitTime();
                    }
                }, year, month, day);

        DatePicker dp = dialog.getDatePicker();
        Calendar calendar=Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dp.setMinDate(System.currentTimeMillis() - 1000);
        // Reuses c, day, year and month for today's date; the dialog has already received the
        // values taken from visitTimeMillis.
        c = Calendar.getInstance(Locale.CHINA);
        day = c.get(Calendar.DAY_OF_MONTH);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Calendar rolls overflowing days into the next month, e.g. day 28 of a 30-day month plus
        // 6 gives the 4th of the following month.
        calendar.set(Calendar.DAY_OF_MONTH, day + 6);
        dp.setMaxDate(calendar.getTimeInMillis() + 1000 * 60);
        dialog.show();
    }

    /**
     * One listener serves all three views by switching on the view id. The trailing calls fill the
     * location, plate header and visit time once, when the form is first built.
     */
    private void bindListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()) {
                    case R.id.tv_plates_header:
                        //车牌头部点击
                        togglePlateChooser();
                        break;
                    case R.id.btn_submit://提交
                        submitVisitorCar();
                        break;
                    case R.id.tv_visit_time: //选择日期
                        showDatePicker();
                        break;
                }
            }
        };

        viewHolder.mBtnSubmit.setOnClickListener(listener);
        viewHolder.mTvPlatesHeader.setOnClickListener(listener);
        viewHolder.mTvVisitTime.setOnClickListener(listener);

        showLocation();
        updatePlateHeader();
        updateVisitTime();
    }

    /**
     * 提交访客车辆
     */
    private void submitVisitorCar() {
        // Proceeds only when checkHouseAuth reports OWN; any other status returns without a
        // request.
        if(AppUtils.checkHouseAuth(getActivity(), R.string.family_not_control) == AppConfig.OwnershipStatus.OWN) {
            if(TextUtils.isEmpty(viewHolder.mTvPlatesNumber.getText().toString())) {
                showToastResource2(R.string.visitor_toast_no_plates);
                return;
            }
            // The limit counts bytes in the platform default charset over the header text plus the
            // typed number. Example: under UTF-8 the default header takes 3 bytes for the province
            // character and 1 for the letter, leaving room for 8 ASCII characters.
            if ((viewHolder.mTvPlatesHeader.getText().toString() + viewHolder.mTvPlatesNumber.getText())
                    .getBytes(Charset.defaultCharset()).length > 12) {
                showToastResource2(R.string.car_long_plate);
                return;
            }
            // Owner room and name come from the first house found for the unit; when none is
            // found, both are sent as empty strings.
            List<House> houseList = DaoModule.getHouseService(getActivity()).findHousesByUid(userSession.getUnitId(), false);
            String roomId = "";
            String name = "";
            if (houseList != null && houseList.size() != 0) {
                roomId = houseList.get(0).getRid();
                name = houseList.get(0).getName();
            }
            SaveVisitorCarRequest request = new SaveVisitorCarRequest();
            request.setXid(userSession.getXid());
            request.setUnitId(unit.getUnitId());
            request.setPlate(buildPlateNumber());
            request.setOwnerRoom(roomId);
            request.setOwnerName(name);
            request.setVisitorTime(visitTimeMillis);
            visitorCarService.saveVisitorCar(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // Clears the typed number and hides the chooser, then refreshes so the
                            // list reloads from page 1 and includes the new entry.
                            showToastResource2(R.string.visitor_toast_submit_successful);
                            viewHolder.mTvPlatesNumber.setText("");
                            viewHolder.mPslPlatesChoose.setVisibility(View.GONE);
                            mPrlvList.autoRefresh();
                        }
                    }, new ErrorSubscriber(this));
        }
    }

    private String buildPlateNumber() {
        // Example: province "粤", letter "A" and typed "b123c" give "粤AB123C"; upper-casing uses
        // the default locale.
        return new StringBuffer(plateProvince).append(plateLetter).append(viewHolder.mTvPlatesNumber.getText()).toString().toUpperCase();
    }

    private void showLocation() {
        viewHolder.mTvLocation.setText(unit.getName());
    }

    private void updatePlateHeader() {
        // Falls back to the same defaults as the field initializers, so the header text is never
        // missing a part.
        if(TextUtils.isEmpty(plateLetter)) plateLetter = "A";
        if(TextUtils.isEmpty(plateProvince)) plateProvince = "粤";
        viewHolder.mTvPlatesHeader.setText(plateProvince + plateLetter);
    }

    private void updateVisitTime() {
        viewHolder.mTvVisitTime.setText(DateUtils.formatMillis(visitTimeMillis, timeFormat));
    }

    /**
     * pageNo and pageSize come from the pull-refresh listener, starting at page 1.
     */
    private void loadVisitorCars(int pageNo, int pageSize) {
        VisitorCarListRequest request = new VisitorCarListRequest();
        request.setUnitId(userSession.getUnitId());
        request.pageNumber = pageNo;
        request.pageSize = pageSize;
        request.setXid(userSession.getXid());
        visitorCarService.getVisitorCarList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CarVisitor>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CarVisitor>> baseResponse) {
                        // The pref_park flag is read after the response arrives. When it is
                        // missing or "0", the no-park state is shown and the response data is
                        // discarded.
                        String state = AppModule.provideDataStore(getActivity()).getPref("pref_park");
                        if(TextUtils.isEmpty(state) || state.equals("0")) {
                            mPrlvList.setViewState(noParkState);
                        } else {
                            // During a refresh the old rows are dropped so page 1 replaces them
                            // instead of being appended.
                            if(mPrlvList.isRefreshing()) {
                                cars.clear();
                            }
                            // Data is appended only when onDataLoaded returns true.
                            if(mPrlvList.onDataLoaded(baseResponse.getData())) {
                                cars.addAll(baseResponse.getData());
                            }
                            // The form header is added only once, on the first successful load.
                            if(carListView.getHeaderViewsCount() == 0) {
                                carListView.addHeaderView(headerView);
                            }
                            visitorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<CarVisitor>> baseResponse) {
                        // For code "440" the no-park state is set after the error message; any
                        // other code only shows the message.
                        if(baseResponse.getCode().equals("440")) {
                            mPrlvList.showErrorState(0, baseResponse.getDesc());
                            mPrlvList.setViewState(noParkState);
                        } else {
                            mPrlvList.showErrorState(0, baseResponse.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        e.printStackTrace();
                        mPrlvList.showNetworkError();
                    }
                });
    }
}
