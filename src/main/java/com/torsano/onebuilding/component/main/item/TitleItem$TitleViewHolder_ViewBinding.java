/*
 * Looks up the title and "more" text views of a heading row by id into a
 * TitleItem.TitleViewHolder, and nulls them again on unbind. A second unbind throws instead of
 * doing nothing.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TitleItem$TitleViewHolder_ViewBinding implements Unbinder {
  private TitleItem.TitleViewHolder target;

  @UiThread
  public TitleItem$TitleViewHolder_ViewBinding(TitleItem.TitleViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from source or the view is not a TextView.
    target.mItemBaselocalTitle = Utils.findRequiredViewAsType(source, R.id.item_baselocal_title, "field 'mItemBaselocalTitle'", TextView.class);
    target.mItemBaselocalMore = Utils.findRequiredViewAsType(source, R.id.item_baselocal_more, "field 'mItemBaselocalMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleItem.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemBaselocalTitle = null;
    target.mItemBaselocalMore = null;
  }
}
