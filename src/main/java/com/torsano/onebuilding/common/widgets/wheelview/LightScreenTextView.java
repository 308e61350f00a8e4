/*
 * Compound row view that inflates view_light_screen and fills a step label and a tip from XML
 * attributes, showing a third label only when a permission label attribute is set. All three
 * constructors funnel into initView, which builds the ViewHolder whose fields Butter Knife binds
 * before any text is set. setGetText later overwrites that third label with a granted or
 * not-granted string and color.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;

public class LightScreenTextView extends RelativeLayout {

    private ViewHolder holder;

    private String stepText;
    private String tipText;
    private String permissionLabel;

    private Context context;

    public LightScreenTextView(Context context) {
        this(context, null);
    }

    public LightScreenTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightScreenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with a null parent ignores the root's XML layout params; addView then gives it
        // RelativeLayout's default wrap-content params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_light_screen, null);
        addView(view);
        // The holder must be bound before the setText calls below use its fields.
        holder = new ViewHolder(view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightScreenTextView);
            // Values are read by position 0, 1, 2, so they follow the order of entries in the
            // LightScreenTextView styleable.
            stepText = typedArray.getString(0);
            tipText = typedArray.getString(1);
            permissionLabel = typedArray.getString(2);
            typedArray.recycle();
        }
        // When the view is built in code without attrs, both texts are null and the get label is
        // hidden.
        holder.mTvStep.setText(stepText);
        holder.mTvTip.setText(tipText);
        if (TextUtils.isEmpty(permissionLabel)) {
            holder.mTvGet.setVisibility(GONE);
        } else {
            holder.mTvGet.setVisibility(VISIBLE);
            holder.mTvGet.setText(permissionLabel);
        }
    }

    /**
     * True shows have_get_permission in one color, false not_get_permission in another; visibility
     * is not changed, so a label hidden at creation stays hidden.
     */
    public void setGetText(boolean isGet) {
        if(isGet){
            holder.mTvGet.setText(R.string.have_get_permission);
            holder.mTvGet.setTextColor(getResources().getColor(R.color.font_activity_signup_doing));
        }else{
            holder.mTvGet.setText(R.string.not_get_permission);
            holder.mTvGet.setTextColor(getResources().getColor(R.color.not_get_color));
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_step)
        TextView mTvStep;
        @BindView(R.id.tv_tip)
        TextView mTvTip;
        @BindView(R.id.right_row)
        ImageView mRightRow;
        @BindView(R.id.tv_get)
        TextView mTvGet;

        ViewHolder(View view) {
            // Fills the annotated fields from view through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
