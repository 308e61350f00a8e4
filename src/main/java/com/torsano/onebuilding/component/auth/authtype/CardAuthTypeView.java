/*
 * Builds the form for adding an identity: a name field, an age option, a credential type and
 * number, a read-only mobile number and a grid of credential pictures. The user type passed in
 * sets how many pictures are needed and whether the age row appears; with type 2 the age is fixed
 * at the first option. Two wheel dialogs set cardTypeIndex and ageIndex. Choosing any age option
 * but the first hides the credential fields through setCardFieldsVisibility.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.PickImageGridView;
import com.torsano.onebuilding.common.widgets.wheelview.WheelViewDialog;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.models.User;

import java.util.Arrays;
import java.util.List;

/**
 * 文件描述：身份证信息 添加身份
 */
public class CardAuthTypeView extends BaseAuthTypeView {

    @BindView(R.id.et_renter_name)
    EditText mEtRenterName;
    //年龄
    @BindView(R.id.tv_age_selector)
    TextView mTvAgeSelector;
    @BindView(R.id.rl_age_container)
    RelativeLayout mRlAgeContainer;
    @BindView(R.id.v_age_divier)
    View mVAgeDivider;

    @BindView(R.id.rl_cardtype_container)
    RelativeLayout mRlCardtypeContainer;
    @BindView(R.id.v_cardtype_divider)
    View mVCardtypeDivider;

    @BindView(R.id.et_cardno)
    EditText mEtCardNo;
    @BindView(R.id.rl_cardno_container)
    RelativeLayout mRlCardnoContainer;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.pgv_card_pics)
    PickImageGridView mPgvCardPics;

    @BindView(R.id.ll_choice_pic)
    LinearLayout mLlChoicePic;

    @BindView(R.id.tv_choice_cardtype)
    TextView mTvChoiceCardtype;

    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    /**
     * -1 means nothing chosen yet; the pickers then open at the first item.
     */
    int cardTypeIndex = -1;
    int ageIndex = -1;
    List<String> credentialTypes;
    List<String> ageOptions;

    private FragmentActivity activity;

    private final int pickerMode = 0;

    /**
     * On gaining focus the field's error marker is removed, so a validation error disappears once
     * the user returns to it.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            EditText et = (EditText) view;
            if (hasFocus) {
                if (TextUtils.isEmpty(et.getText())) {
                    et.setText("");
                }
                et.setError(null);
            }
        }
    };
    /**
     * Set only by the constructor; 2 selects one picture and no age row.
     */
    private int userType = -1;

    public int getUserType() {
        return userType;
    }

    public CardAuthTypeView(FragmentActivity activity, int userType) {
        super(activity);
        this.activity = activity;
        this.userType = userType;
    }

    private int picCount = 0;


    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        // Both option lists come from resource arrays, and the picker indexes are positions in
        // them.
        credentialTypes = Arrays.asList(getContext().getResources().getStringArray(R.array.auth_credentials));
        ageOptions = Arrays.asList(getContext().getResources().getStringArray(R.array.auth_is_adult));
        mEtRenterName.setOnFocusChangeListener(focusListener);
        String mobile = User.getIns(getContext()).getTel();
        // The mobile number comes from the stored user and can't be edited.
        mEtMobile.setEnabled(false);
        mEtMobile.setText(mobile);

        // Type 2 needs one picture; every other type needs two.
        if (userType == 2) {
            picCount = 1;
        } else {
            picCount = 2;
        }

        mPgvCardPics.setPicCount(picCount);
        // The grid shows its dialogs through the activity passed to the constructor.
        mPgvCardPics.setFragmentManager(activity.getSupportFragmentManager());
        mPgvCardPics.setActivity(activity);
        mPgvCardPics.setImageSize(300, 300);
        mPgvCardPics.invalidate();
        mPgvCardPics.setAttachImageIcon(R.mipmap.iv_submit_evaluate);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both rows and dispatches on the clicked view's id.
                switch (v.getId()) {
                    case R.id.rl_age_container:
                        showAgePicker();
                        break;
                    case R.id.rl_cardtype_container:
                        showCardTypePicker();
                        break;
                    default:
                        break;
                }
            }
        };


        if (userType == 2) {
            mTvUpload.setText(R.string.auth_hint_upload_user_pic);
            mRlAgeContainer.setVisibility(View.GONE);
            // Type 2 has no age row, so the first age option counts as chosen and the credential
            // fields are shown.
            ageIndex = 0;
            setCardFieldsVisibility(View.VISIBLE);
            // Must follow setCardFieldsVisibility, which would otherwise leave the age divider
            // visible.
            mVAgeDivider.setVisibility(View.GONE);
        } else {
            mTvUpload.setText(R.string.auth_hint_upload_card_pic);
            mRlAgeContainer.setVisibility(View.VISIBLE);
            mVAgeDivider.setVisibility(View.VISIBLE);
        }
        mRlAgeContainer.setOnClickListener(clickListener);

        mRlCardtypeContainer.setOnClickListener(clickListener);

    }

    void showCardTypePicker() {
        StringWheelAdapter stringWheelAdapter = new StringWheelAdapter(getContext(), credentialTypes, getContext().getResources().getDimensionPixelOffset(R.dimen.space40));
        // Opens at the last chosen credential type, or at the first when none is chosen; both
        // dialogs share the same fragment tag.
        WheelViewDialog.newInstance(stringWheelAdapter, cardTypeIndex == -1 ? 0 : cardTypeIndex, getContext().getString(R.string.auth_hint_choice_certitem), 3)
                .setOnWheelSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int index) {
                        mTvChoiceCardtype.setText(credentialTypes.get(index));
                        // The index is kept so the picker reopens at this choice.
                        cardTypeIndex = index;
                    }
                })
                .show(activity.getSupportFragmentManager(), CardAuthTypeView.class.getName());
    }

    void showAgePicker() {
        StringWheelAdapter stringWheelAdapter = new StringWheelAdapter(getContext(), ageOptions, getContext().getResources().getDimensionPixelOffset(R.dimen.space40));
        WheelViewDialog.newInstance(stringWheelAdapter, ageIndex == -1 ? 0 : ageIndex, getContext().getString(R.string.auth_hint_choice), 3)
                .setOnWheelSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int index) {
                        mTvAgeSelector.setText(ageOptions.get(index));
                        ageIndex = index;
                        // Index 0 shows the credential rows; any other choice hides them.
                        if (ageIndex != 0) {
                            setCardFieldsVisibility(View.GONE);
                        } else {
                            setCardFieldsVisibility(View.VISIBLE);
                        }
                    }
                })
                .show(activity.getSupportFragmentManager(), CardAuthTypeView.class.getName());
    }

    /**
     * Shows or hides the picture chooser, both dividers and the credential type and number rows
     * together.
     */
    private void setCardFieldsVisibility(int visibility) {
        mLlChoicePic.setVisibility(visibility);
        mVAgeDivider.setVisibility(visibility);
        mVCardtypeDivider.setVisibility(visibility);
        mVCardtypeDivider.setVisibility(visibility);
        mRlCardnoContainer.setVisibility(visibility);
        mRlCardtypeContainer.setVisibility(visibility);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this view; it must contain every id bound in initView.
        return R.layout.view_auth_type_card;
    }


}
