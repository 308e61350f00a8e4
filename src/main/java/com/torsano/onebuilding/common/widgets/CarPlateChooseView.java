/*
 * Shows a grid for picking a car plate prefix in two steps, using one adapter whose array is
 * swapped in place. Tapping a province shows it in the optional province TextView, notifies the
 * listener with an empty city and switches the grid to the city array. Tapping a city shows it in
 * the optional city TextView, reports both values and switches back to the provinces. Every
 * constructor calls initView, which loads both arrays from resources before the adapter exists.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

/**
 * 车牌选择view
 */
public class CarPlateChooseView extends CustomGridView {
    private Context context;
    /**
     * The adapter's own data field, not currentData, tracks which list is on screen after the
     * first tap.
     */
    private ProvinceAdapter adapter;
    private TextView provinceView, cityView;
    private PlateListener plateListener;

    private String[] provinces;
    private String[] cities;
    /**
     * selectedProvince is kept between the two taps so the city tap can report it together with
     * the city.
     */
    private String selectedProvince, selectedCity;
    private String[] currentData;

    public CarPlateChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public CarPlateChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CarPlateChooseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setPlateListener(PlateListener plateListener) {
        this.plateListener = plateListener;
    }

    public void setProvinceView(TextView provinceView) {
        this.provinceView = provinceView;
    }

    public void setCityView(TextView cityView) {
        this.cityView = cityView;
    }

    /**
     * Both arrays must be loaded before the adapter is built, because the click handler swaps
     * between them by reference.
     */
    private void initView() {
        provinces = getResources().getStringArray(R.array.province2);
        cities = getResources().getStringArray(R.array.city);
        currentData = provinces;
        adapter = new ProvinceAdapter(context, currentData);
        setAdapter(adapter);
    }

    class ProvinceAdapter extends BaseAdapter{
        private String[] data;
        private Context context;
        /**
         * -1 means no item is marked; only a city tap sets it, and it is compared against
         * positions in whichever list is current.
         */
        private int selectedPosition = -1;
        public ProvinceAdapter(Context context, String[] data){
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int i) {
            return data[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final PlateItemHolder holder;
            // Recycled rows reuse the holder stored in the tag instead of searching the view tree
            // again.
            if(convertView == null){
                holder = new PlateItemHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_add_plate_province, viewGroup, false);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item_addPlate_province);
                holder.text = (TextView)convertView.findViewById(R.id.tv_item_addPlate_province);
                convertView.setTag(holder);
            }else{
                holder = (PlateItemHolder)convertView.getTag();
            }

            holder.text.setText(data[position]);
            // Only the position saved by the last city tap gets the alternate background.
            if(position == selectedPosition){
                holder.layout.setBackgroundResource(R.mipmap.bg_not_check_province);
            }else{
                holder.layout.setBackgroundResource(R.mipmap.bg_checked_province);
            }

            // A new listener is set on every bind because a recycled row now shows a different
            // position.
            holder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisibility(VISIBLE);
                    // The current list counts as the province list when its first entry equals
                    // this literal, so the city array must not start with it.
                    if (data[0].equals("京")){
                        selectedProvince = data[position];
                        if (provinceView!=null){
                            provinceView.setText(selectedProvince);
                        }
                        if (plateListener!=null){
                            plateListener.onPlateChanged(selectedProvince, "");
                        }
                        // Replacing data and notifying the adapter redraws the same grid with the
                        // city entries.
                        data = cities;
                        notifyDataSetChanged();
                    }else {
                        holder.layout.setBackgroundResource(R.mipmap.bg_checked_province);
                        selectedPosition = position;
                        selectedCity = data[position];
                        if (cityView!=null){
                            cityView.setText(selectedCity);
                        }
                        if (plateListener!=null){
                            plateListener.onPlateChanged(selectedProvince, selectedCity);
                        }
                        // The province is cleared after it has been reported, so the next pair
                        // starts empty.
                        selectedProvince = "";
                        selectedProvince = "";
                        data = provinces;
                        notifyDataSetChanged();
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Called once per tap: with an empty city after a province pick, then with both values after a
     * city pick.
     */
    public interface PlateListener{
        void onPlateChanged(String province, String city);
    }

    static class PlateItemHolder{
        RelativeLayout layout;
        TextView text;
    }
}
