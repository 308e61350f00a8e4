/*
 * Looks up the thirteen views of a repair-list row and stores them in a
 * RepairListAdapter.ViewHolder, then releases them on unbind. Each lookup throws when its id is
 * missing or is not the expected view type, and the quoted text names the field in that error.
 * unbind drops the target before nulling the fields, so only the first call succeeds and later
 * ones throw.
 */
package com.torsano.onebuilding.component.family.adapter;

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

public class RepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairListAdapter.ViewHolder target;

  @UiThread
  public RepairListAdapter$ViewHolder_ViewBinding(RepairListAdapter.ViewHolder target,
      View source) {
    // The target is kept so unbind can later null the same holder's fields.
    this.target = target;

    target.Title = Utils.findRequiredViewAsType(source, R.id.tv_repair_title, "field 'Title'", TextView.class);
    // Progress holds the status icon that the adapter picks from the repair's status code.
    target.Progress = Utils.findRequiredViewAsType(source, R.id.iv_repair_progress, "field 'Progress'", ImageView.class);
    target.Image = Utils.findRequiredViewAsType(source, R.id.iv_repair_image, "field 'Image'", ImageView.class);
    target.Image2 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image2, "field 'Image2'", ImageView.class);
    target.Image3 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image3, "field 'Image3'", ImageView.class);
    target.Image4 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image4, "field 'Image4'", ImageView.class);
    target.Image5 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image5, "field 'Image5'", ImageView.class);
    target.Image6 = Utils.findRequiredViewAsType(source, R.id.iv_repair_image6, "field 'Image6'", ImageView.class);
    // These two layouts are the containers for pictures 1 to 3 and 4 to 6, and the adapter hides
    // or shows each row as a whole.
    target.mLLPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_picLayout_itemRepair, "field 'mLLPicLayout'", LinearLayout.class);
    target.mLLPic2 = Utils.findRequiredViewAsType(source, R.id.ll_picLayout2_itemRepair, "field 'mLLPic2'", LinearLayout.class);
    target.Content = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'Content'", TextView.class);
    target.mRlNoFinish = Utils.findRequiredViewAsType(source, R.id.rl_repair_nofinish, "field 'mRlNoFinish'", RelativeLayout.class);
    target.Time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListAdapter.ViewHolder target = this.target;
    // The null check makes a repeated unbind fail loudly, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title = null;
    target.Progress = null;
    target.Image = null;
    target.Image2 = null;
    target.Image3 = null;
    target.Image4 = null;
    target.Image5 = null;
    target.Image6 = null;
    target.mLLPicLayout = null;
    target.mLLPic2 = null;
    target.Content = null;
    target.mRlNoFinish = null;
    target.Time = null;
  }
}
