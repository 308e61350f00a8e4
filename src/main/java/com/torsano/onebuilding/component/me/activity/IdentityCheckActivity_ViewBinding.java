/*
 * Connects IdentityCheckActivity's annotated view fields and its onViewClicked handler to the
 * inflated layout, and undoes this in unbind. The constructor looks up each id under source, casts
 * the view to the field's type and stores it on the target. The three clickable views also get a
 * listener that forwards to target.onViewClicked, which tells them apart by view id. References to
 * those views are kept so that unbind can remove the listeners, and unbind may run only once for
 * each binding.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class IdentityCheckActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private IdentityCheckActivity target;

  /**
   * Kept only so that unbind can detach the button's click listener.
   */
  private View viewBtCardUpload;

  private View viewLlUploadFace;

  private View viewLlUploadEmblem;

  @UiThread
  public IdentityCheckActivity_ViewBinding(final IdentityCheckActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails with an error, and the
    // quoted text names the field in that error.
    target.mIvUploadFace = Utils.findRequiredViewAsType(source, R.id.iv_upload_face, "field 'mIvUploadFace'", ImageView.class);
    target.mIvUploadEmblem = Utils.findRequiredViewAsType(source, R.id.iv_upload_emblem, "field 'mIvUploadEmblem'", ImageView.class);
    // bt_card_upload is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_card_upload, "field 'mBtCardUpload' and method 'onViewClicked'");
    target.mBtCardUpload = Utils.castView(view, R.id.bt_card_upload, "field 'mBtCardUpload'", TextView.class);
    viewBtCardUpload = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has run its
    // next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvErrorFace = Utils.findRequiredViewAsType(source, R.id.iv_error_face, "field 'mIvErrorFace'", ImageView.class);
    target.mLlErrorFace = Utils.findRequiredViewAsType(source, R.id.ll_error_face, "field 'mLlErrorFace'", LinearLayout.class);
    target.mIvErrorEmblem = Utils.findRequiredViewAsType(source, R.id.iv_error_emblem, "field 'mIvErrorEmblem'", ImageView.class);
    target.mLlErrorEmblem = Utils.findRequiredViewAsType(source, R.id.ll_error_emblem, "field 'mLlErrorEmblem'", LinearLayout.class);
    target.mTvErrorFace = Utils.findRequiredViewAsType(source, R.id.tv_error_face, "field 'mTvErrorFace'", TextView.class);
    target.mTvErrorEmblem = Utils.findRequiredViewAsType(source, R.id.tv_error_emblem, "field 'mTvErrorEmblem'", TextView.class);
    // The two upload panels have no field; they are looked up only to attach the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_upload_face, "method 'onViewClicked'");
    viewLlUploadFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_emblem, "method 'onViewClicked'");
    viewLlUploadEmblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mIvUploadFace = null;
    target.mIvUploadEmblem = null;
    target.mBtCardUpload = null;
    target.mIvErrorFace = null;
    target.mLlErrorFace = null;
    target.mIvErrorEmblem = null;
    target.mLlErrorEmblem = null;
    target.mTvErrorFace = null;
    target.mTvErrorEmblem = null;

    // The listeners are removed too, because each anonymous listener holds the target and would
    // otherwise keep it reachable from the views.
    viewBtCardUpload.setOnClickListener(null);
    viewBtCardUpload = null;
    viewLlUploadFace.setOnClickListener(null);
    viewLlUploadFace = null;
    viewLlUploadEmblem.setOnClickListener(null);
    viewLlUploadEmblem = null;
  }
}
