/*
 * Connects a PropertyHeader.HeaderViewHolder to the views inside a layout, and later disconnects
 * it. The constructor looks up fifteen views in the source view by resource ID and stores each one
 * in the matching holder field. unbind then sets those same fifteen fields to null and drops the
 * holder reference, so the holder stops pointing at the views. The two steps must run in that
 * order, and each binding object can be unbound only once.
 */
package com.torsano.onebuilding.component.family.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CustomGridView;

public class PropertyHeader$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private PropertyHeader.HeaderViewHolder target;

    /**
     * Must run on the UI thread. Each lookup throws if its ID is missing from source or the found
     * view is not of the requested class, and the quoted field name appears in that error. A
     * layout lacking any of these IDs therefore fails here, rather than later through a null
     * field.
     */
    @UiThread
    public PropertyHeader$HeaderViewHolder_ViewBinding(PropertyHeader.HeaderViewHolder target, View source) {
        this.target = target;


        target.Head = Utils.findRequiredViewAsType(source, R.id.mi_header_image, "field 'Head'", ImageView.class);
        target.NickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'NickName'", TextView.class);
        target.Time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'Time'", TextView.class);
        target.Praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'Praise'", TextView.class);
        target.Content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'Content'", TextView.class);
        target.GridView = Utils.findRequiredViewAsType(source, R.id.gv_shop_detail, "field 'GridView'", CustomGridView.class);
        target.Images = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'Images'", RelativeLayout.class);
        target.mRlUserMsgContainer = Utils.findRequiredViewAsType(source, R.id.rl_user_container, "field 'mRlUserMsgContainer'", RelativeLayout.class);
        target.mMiManagerHead = Utils.findRequiredViewAsType(source, R.id.iv_manager_head, "field 'mMiManagerHead'", ImageView.class);
        target.mTvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'mTvManagerName'", TextView.class);
        target.mTvManagerContent = Utils.findRequiredViewAsType(source, R.id.tv_manager_content, "field 'mTvManagerContent'", TextView.class);
        target.mIvManagerPic = Utils.findRequiredViewAsType(source, R.id.iv_manager_pic, "field 'mIvManagerPic'", ImageView.class);
        target.mRlManagerContainer = Utils.findRequiredViewAsType(source, R.id.rl_manager_container, "field 'mRlManagerContainer'", RelativeLayout.class);
        target.mLlPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyHeader.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the holder fields, so a later call hits the check above and throws
        // instead of clearing twice.
        this.target = null;

        // Each view reference is released so the holder no longer points into the unbound layout.
        target.Head = null;
        target.NickName = null;
        target.Time = null;
        target.Praise = null;
        target.Content = null;
        target.GridView = null;
        target.Images = null;
        target.mRlUserMsgContainer = null;
        target.mMiManagerHead = null;
        target.mTvManagerName = null;
        target.mTvManagerContent = null;
        target.mIvManagerPic = null;
        target.mRlManagerContainer = null;
        target.mLlPraise = null;
        target.mIvPraise = null;
    }
}
