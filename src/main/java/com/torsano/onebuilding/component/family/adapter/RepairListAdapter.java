/*
 * Renders repair orders as list rows showing a title, the detail, an appointment window, up to six
 * pictures in two rows of three, and a progress icon. The list, activity and handler arrive
 * through the constructor. getView reads one entry per row and reuses row views through the
 * ViewHolder kept in each view's tag. Pictures load through ImageLoaderUtil with the activity as
 * context. Every picture slot is set in both branches of its check, so a recycled row shows only
 * the current order's pictures.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.RepairsListResponse;

import java.util.Date;
import java.util.List;
import java.util.logging.Handler;

/**
 * 维修单列表
 * @ClassName: RepairListAdapter
 */
public class RepairListAdapter extends BaseAdapter {

	List<RepairsListResponse> repairs;
	Activity activity;
	Handler handler;


	public RepairListAdapter(List<RepairsListResponse> repairs, Activity act, Handler handler) {
		super();
		// The list is stored by reference, so later changes to it show up once the list view asks
		// for rows again.
		this.repairs = repairs;
		this.activity=act;
		this.handler=handler;
	}

	@Override
	public int getCount() {
		return repairs.size();
	}

	@Override
	public Object getItem(int position) {
		return repairs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder{
		@BindView(R.id.tv_repair_title)
		TextView Title;
		@BindView(R.id.iv_repair_progress)
		ImageView Progress;
		@BindView(R.id.iv_repair_image)
		ImageView Image;
		@BindView(R.id.iv_repair_image2)
		ImageView Image2;
		@BindView(R.id.iv_repair_image3)
		ImageView Image3;
		@BindView(R.id.iv_repair_image4)
		ImageView Image4;
		@BindView(R.id.iv_repair_image5)
		ImageView Image5;
		@BindView(R.id.iv_repair_image6)
		ImageView Image6;
		@BindView(R.id.ll_picLayout_itemRepair)
		LinearLayout mLLPicLayout;
		@BindView(R.id.ll_picLayout2_itemRepair)
		LinearLayout mLLPic2;
		@BindView(R.id.tv_repair_content)
		TextView Content;
		@BindView(R.id.rl_repair_nofinish)
		RelativeLayout mRlNoFinish;
		@BindView(R.id.tv_repair_time)
		TextView Time;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {

		final ViewHolder holder;
		// A recycled view already carries its holder as a tag, so views are looked up only when a
		// row is first inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_family_repair, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		/********* 初始化数据 *************/
		final RepairsListResponse repair=repairs.get(position);
		if(repair != null){
			holder.Title.setText(repair.getTitle());
			holder.Content.setText(repair.getDetail());

			if(!TextUtils.isEmpty(repair.getStartexpectdate())){
				Date d1 = CommonUtils.parseDate(repair.getStartexpectdate());
				// Only the start date supplies the day, and the end date contributes just its
				// time, giving text in the form yyyy-MM-dd HH:mm~HH:mm.
				Date d2 = CommonUtils.parseDate(repair.getEndexpectdate());
				holder.Time.setText(CommonUtils.formatDate(d1,"yyyy-MM-dd") + " " +
						CommonUtils.formatDate(d1,"HH:mm")+"~"+CommonUtils.formatDate(d2,"HH:mm"));
			}else{
				// An empty start date shows the fixed text 尽快 instead of a time window.
				holder.Time.setText("尽快");
			}



			if(!TextUtils.isEmpty(repair.getImage1())){
				holder.Image.setVisibility(View.VISIBLE);
				holder.mLLPicLayout.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity, holder.Image, repair.getImage1());
			}
			else{
				// The first picture decides whether the first row shows. If it is absent but
				// picture 2 or 3 is present, the container is made visible again below.
				holder.mLLPicLayout.setVisibility(View.GONE);
				holder.Image.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(repair.getImage2())){
				holder.Image2.setVisibility(View.VISIBLE);
				holder.mLLPicLayout.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity,  holder.Image2, repair.getImage2());
			}
			else {
				// Missing pictures 2 and 3 become INVISIBLE rather than GONE, so they keep their
				// slots and the remaining pictures stay in place.
				holder.Image2.setVisibility(View.INVISIBLE);
			}

			if(!TextUtils.isEmpty(repair.getImage3())){
				holder.Image3.setVisibility(View.VISIBLE);
				holder.mLLPicLayout.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity,  holder.Image3, repair.getImage3());
			}
			else
				holder.Image3.setVisibility(View.INVISIBLE);

			if(!TextUtils.isEmpty(repair.getImage4())){
				holder.mLLPic2.setVisibility(View.VISIBLE);
				holder.Image4.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity,  holder.Image4, repair.getImage4());
			}
			else{
				// The second row follows the same rule with picture 4 as its lead, and pictures 5
				// and 6 can show the container again.
				holder.mLLPic2.setVisibility(View.GONE);
				holder.Image4.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(repair.getImage5())){
				holder.mLLPic2.setVisibility(View.VISIBLE);
				holder.Image5.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity, holder. Image5, repair.getImage5());
			}
			else
				holder.Image5.setVisibility(View.INVISIBLE);

			if(!TextUtils.isEmpty(repair.getImage6())){
				holder.Image6.setVisibility(View.VISIBLE);
				holder.mLLPic2.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImageAllCache(activity, holder.Image6, repair.getImage6());
			}
			else
				holder.Image6.setVisibility(View.INVISIBLE);

			// Statuses outside 1 to 3 match no case and leave setImageResource uncalled.
			switch (repair.getStatus()){
				case 1:
					holder.Progress.setImageResource(R.mipmap.ic_complain_accept);
					break;
				case 2:
					holder.Progress.setImageResource(R.mipmap.ic_complain_dealing);
					break;
				case 3:
					// Within status 3, a newStatus of 7 picks the close icon and any other value
					// picks the finish icon.
					if(repair.getNewStatus()==7){
						holder.Progress.setImageResource(R.mipmap.ic_complain_close);
					}else{
						holder.Progress.setImageResource(R.mipmap.ic_complain_finish);
					}
					break;
			}
		}
		return convertView;
	}


}
