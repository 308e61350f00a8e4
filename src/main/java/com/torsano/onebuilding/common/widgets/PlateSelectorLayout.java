/*
 * Inflates the plate selector layout into this LinearLayout at full width and loads the province
 * and city string arrays. It exposes the first entry of each array as the default choice. Every
 * constructor goes through the three-argument form, so the arrays are loaded and the child view
 * added exactly once per instance.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talleno.cwidget.widget.ScrollGridView;
import com.torsano.onebuilding.R;

public class PlateSelectorLayout extends LinearLayout {


    private String selectedProvince = null;
    private String selectedCity = null;


    /**
     * 省份列表
     */
    private String[] provinces;
    /**
     * 城市列表
     */
    private String[] cities;

    private OnPlateSelectedListener listener;
    private boolean initialized = false;
    /**
     * The other constructors delegate here, so resources are read before initView adds the
     * inflated view.
     */
    public PlateSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        provinces=context.getResources().getStringArray(R.array.province2);
        cities =context.getResources().getStringArray(R.array.city);
        initView(context);
    }

    public PlateSelectorLayout(Context context) {
        this(context,null);
    }

    public PlateSelectorLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private ScrollGridView gridView;

    private void initView(Context context) {
        // Inflated without attaching, then added with explicit MATCH_PARENT width and WRAP_CONTENT
        // height parameters.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_plate_selector,this,false);
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(rootView,layoutParams);
        gridView= (ScrollGridView) rootView.findViewById(R.id.insidecharge_grid);
    }

    public void setPlateListener(OnPlateSelectedListener listener){
        this.listener=listener;
    }
    /**
     * 默认选中的省
     */
    public String getDefaultProvinceCode() {
        // provinceIndex is initialised to 0, so this returns the first entry of the province
        // array, and an empty array throws ArrayIndexOutOfBoundsException.
        return provinces[provinceIndex];
    }

    /**
     * 默认选中的市
     */
    public String getDefaultCityCode() {
        // Always index 0 of the city array, independent of cityIndex.
        return cities[0];
    }

    /**
     * 默认选中的省
     */
    private int provinceIndex=0;
    private int cityIndex=1;
    public interface OnPlateSelectedListener {

    }
}
