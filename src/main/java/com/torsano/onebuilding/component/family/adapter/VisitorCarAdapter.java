/*
 * Shows visitor-car requests held by the ArrayAdapter, one row per CarVisitor, with a state icon,
 * the plate, the current unit name and the visit date. Rows are inflated against the parent for
 * layout parameters and reused through a ViewHolder kept in each view's tag. The pay-for-guest
 * button appears only for approved requests, and only when permission 1040 is held.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.CarVisitor;

import java.util.List;

/**
 * 车辆访客
 * @ClassName: VisitorCarAdapter
 */
public class VisitorCarAdapter  extends ArrayAdapter<CarVisitor> {

    public VisitorCarAdapter(Context context,List<CarVisitor> carVisitors) {
	    // getView is overridden and inflates its own layout, so list rows never use the base
	    // class's inflation of the -1 resource.
	    super(context, -1, carVisitors);
    }

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// parameters without adding it to the parent.
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_visit_state, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}

		CarVisitor data = getItem(position);
		// 判断申请状态
		switch (data.getState()){
			// State 1 shows the waiting icon, 2 the allowed icon, and any other value the denied
			// icon. Each branch also sets the button's visibility, so recycled rows don't keep it.
			case 1:
				holder.mIvCarState.setImageResource(R.mipmap.ic_vcar_watting);
				holder.mTvPayForClient.setVisibility(View.GONE);
				break;
			case 2:
				holder.mIvCarState.setImageResource(R.mipmap.ic_vcar_allow);
				// 设置为客人缴费
				if(FunctionPermissions.hasPermission((short) 1040))
					holder.mTvPayForClient.setVisibility(View.VISIBLE);
				else
					holder.mTvPayForClient.setVisibility(View.GONE);
				break;
			default:
				holder.mIvCarState.setImageResource(R.mipmap.ic_vcar_deny);
				holder.mTvPayForClient.setVisibility(View.GONE);
				break;
		}
        // The first two characters stay as given and the rest is upper-cased after two spaces, so
        // ab12c becomes ab  12C. A plate shorter than two characters makes substring throw.
        String city = data.getPlate().substring(0, 2);
        String cityNo = data.getPlate().substring(2, data.getPlate().length());
		holder.mTvPlatesNumber.setText(city + "  " + cityNo.toUpperCase());
		// The location comes from the stored data rather than from the CarVisitor, so every row
		// shows the same unit.
		holder.mTvLocation.setText(AppModule.provideDataStore(getContext()).getUnitName());
		holder.mTvVisitTime.setText(data.getVisitorDateString() + "  " + "00:00--24:00");

		holder.mTvPayForClient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return view;
	}

    static class ViewHolder {
		@BindView(R.id.iv_car_state_carState)
		ImageView mIvCarState;
		@BindView(R.id.tv_houseName_audit_carState)
		TextView mTvLocation;
		@BindView(R.id.tv_plate_carState)
		TextView mTvPlatesNumber;
		@BindView(R.id.tv_visitTime_audit_carState)
		TextView mTvVisitTime;
		@BindView(R.id.tv_payForClient_carState)
		TextView mTvPayForClient;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
