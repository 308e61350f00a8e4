/*
 * Feeds a RecyclerView of call settings: one guide header row, then house rows and user rows from
 * a single mixed list. The row kind is worked out from the position and the item's class, and both
 * onCreateViewHolder and onBindViewHolder switch on it. Taps never act here. Each one posts a
 * Message to the supplied Handler: what 3 with the HouseItem for a house row, and 1 or 2 with the
 * user's TalkbackConfig for the phone and multi buttons. The guideShown flag is shared across all
 * binds, so the lead check runs at most once per adapter.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.me.activity.TalkbackSettingActivity;
import com.torsano.onebuilding.models.TalkbackConfig;

import java.util.List;

public class CallSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Instance fields that are final and given constants are constant variables, which lets them
     * serve as case labels in both switches.
     */
    private final int typeGuide = 0;
    private final int typeHouse = 1;
    private final int typeUser = 2;

    private Context context;
    /**
     * Holds HouseItem entries plus user entries, which are cast to TalkbackConfig. Adapter
     * position p reads index p - 1.
     */
    private List<Object> items;
    private Handler handler;
    /**
     * Becomes true on the first bound user row whose type allows the phone button, and is never
     * reset.
     */
    private boolean guideShown = false;

    public CallSettingAdapter(Context context, Handler handler, List<Object> items) {
        this.context = context;
        this.handler = handler;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the guide header, the items follow it
        if (position == 0) {
            return typeGuide;
        } else {
            // Anything that is not a HouseItem counts as a user row, so onBindViewHolder casts it
            // to TalkbackConfig.
            Object item = items.get(position - 1);
            if (item instanceof TalkbackSettingActivity.HouseItem) {
                return typeHouse;
            } else {
                return typeUser;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case typeGuide:
                // Passing parent with attachToRoot false gives the row the parent's layout params,
                // and leaves attaching to the RecyclerView.
                view = LayoutInflater.from(context).inflate(R.layout.item_guide_talkback, parent, false);
                holder = new GuideHolder(view);
                break;
            case typeHouse:
                view = LayoutInflater.from(context).inflate(R.layout.item_call_house, parent, false);
                holder = new HouseHolder(view);
                break;
            case typeUser:
                view = LayoutInflater.from(context).inflate(R.layout.item_call_user, parent, false);
                holder = new UserHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Offset by the header row. With 3 items, position 1 reads items.get(0) and position 3
        // reads items.get(2). Position 0 gives -1 but only reaches the guide case, which reads
        // nothing.
        int realPosition = position - 1;
        int type = getItemViewType(position);
        switch (type) {
            case typeHouse:
                final TalkbackSettingActivity.HouseItem houseItem = (TalkbackSettingActivity.HouseItem) items.get(realPosition);
                HouseHolder houseHolder = (HouseHolder) holder;
                houseHolder.mTvHouseName.setText(houseItem.getHouse().getAddress());
                // An expanded house shows the arrow unrotated; a collapsed one turns it -90
                // degrees.
                if (houseItem.isExpanded()) {
                    houseHolder.mIvArrow.setRotation(0f);
                } else {
                    houseHolder.mIvArrow.setRotation(-90f);
                }
                // The listener is replaced on every bind because holders are recycled, and it must
                // capture the house now shown.
                houseHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.obtainMessage(3, houseItem).sendToTarget();
                    }
                });
                break;
            case typeUser:
                TalkbackConfig config = (TalkbackConfig) items.get(realPosition);
                final TalkbackConfig itemConfig = config;
                UserHolder userHolder = (UserHolder) holder;
                userHolder.mTvName.setText(config.getName());
                // Only user types 1, 2 and 3 allow the phone button. Any other type is labelled as
                // a device and gets no phone button.
                boolean isPhoneAllow = false;
                switch (config.getType()) {
                    case 1:
                        userHolder.mTvUserType.setText(R.string.talkback_type_renter);
                        isPhoneAllow = true;
                        break;
                    case 2:
                        userHolder.mTvUserType.setText(R.string.talkback_type_owner);
                        isPhoneAllow = true;
                        break;
                    case 3:
                        userHolder.mTvUserType.setText(R.string.talkback_type_family);
                        isPhoneAllow = true;
                        break;
                    default:
                        userHolder.mTvUserType.setText(R.string.talkback_type_device);
                        break;
                }

                if (isPhoneAllow) {
                    userHolder.mTvSetPhone.setVisibility(View.VISIBLE);
                    userHolder.mTvSetPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isBusy()) {
                                handler.obtainMessage(1, itemConfig).sendToTarget();
                            }
                        }
                    });
                } else {
                    // INVISIBLE keeps the button's layout space. Removing the listener stops a
                    // recycled holder from posting an earlier row's config.
                    userHolder.mTvSetPhone.setVisibility(View.INVISIBLE);
                    userHolder.mTvSetPhone.setOnClickListener(null);
                }

                // The listener is attached before the isCall check so that the last branch below
                // can take it off again.
                userHolder.mTvSetMulite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isBusy()) {
                            handler.obtainMessage(2, itemConfig).sendToTarget();
                        }
                    }
                });
                userHolder.mTvSetMulite.setVisibility(View.VISIBLE);
                // isCall 0 shows the button unselected and 1 shows it selected. Any other value
                // hides the button and removes its click listener.
                if (config.getIsCall() == 0) {
                    userHolder.mTvSetMulite.setSelected(false);
                } else if (config.getIsCall() == 1) {
                    userHolder.mTvSetMulite.setSelected(true);
                } else {
                    userHolder.mTvSetMulite.setVisibility(View.INVISIBLE);
                    userHolder.mTvSetMulite.setOnClickListener(null);
                }
                // isFirst 1 marks the phone button selected. This is applied even when the button
                // was made invisible above.
                if (config.getIsFirst() == 1) {
                    userHolder.mTvSetPhone.setSelected(true);
                } else {
                    userHolder.mTvSetPhone.setSelected(false);
                }

                // guideShown is set before the data store is read, so the check is not repeated
                // even when the lead was already shown.
                if (!guideShown && isPhoneAllow) {
                    guideShown = true;
                    if (!AppModule.provideDataStore(context).isTalkbackLeadShown()) {
                        highlightViews(userHolder.mTvSetMulite, userHolder.mTvSetPhone);
                    }
                }
                break;
            case typeGuide:
                break;
        }
    }

    private boolean isBusy() {
        return false;
    }

    private void highlightViews(View multiView, View phoneView) {
    }

    @Override
    public int getItemCount() {
        // The header is added only when there are items. Three items give 4 rows; an empty list
        // gives 0 rows and no guide.
        int count = items.size();
        if (count > 0) {
            return count + 1;
        }
        return count;
    }


    /**
     * rootView keeps the whole row so the click listener covers the entire house entry, not just
     * the name.
     */
    public static class HouseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_house_name)
        TextView mTvHouseName;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        private View rootView;

        public HouseHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_type)
        TextView mTvUserType;
        @BindView(R.id.tv_set_phone)
        TextView mTvSetPhone;
        @BindView(R.id.tv_set_mulite)
        TextView mTvSetMulite;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row with no bound views; onBindViewHolder leaves it untouched.
     */
    public static class GuideHolder extends RecyclerView.ViewHolder {
        public GuideHolder(View itemView) {
            super(itemView);
        }
    }
}
