/*
 * Binds the seven view fields of the record adapter's ViewHolder to the children of a row with
 * matching ids, and clears them again on unbind. Each lookup in the constructor requires the view
 * to exist and to have the stated type. unbind can succeed only once.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;

public class ResReCordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResReCordAdapter.ViewHolder target;

  @UiThread
  public ResReCordAdapter$ViewHolder_ViewBinding(ResReCordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing or its view has a different type, findRequiredViewAsType throws, and the
    // message names the field.
    target.mSugCusTime = Utils.findRequiredViewAsType(source, R.id.sug_cus_time, "field 'mSugCusTime'", TextView.class);
    target.mSugCusImg = Utils.findRequiredViewAsType(source, R.id.sug_cus_img, "field 'mSugCusImg'", MaskedImage.class);
    target.mSugCusContent = Utils.findRequiredViewAsType(source, R.id.sug_cus_content, "field 'mSugCusContent'", TextView.class);
    target.mRlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'mRlSend'", RelativeLayout.class);
    target.mSugWaitImg = Utils.findRequiredViewAsType(source, R.id.sug_wait_img, "field 'mSugWaitImg'", MaskedImage.class);
    target.mSugWaitContent = Utils.findRequiredViewAsType(source, R.id.sug_wait_content, "field 'mSugWaitContent'", TextView.class);
    target.mLlReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'mLlReceive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResReCordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;
    target.mSugCusTime = null;
    target.mSugCusImg = null;
    target.mSugCusContent = null;
    target.mRlSend = null;
    target.mSugWaitImg = null;
    target.mSugWaitContent = null;
    target.mLlReceive = null;
  }
}
