/*
 * Provides a React Native image view named "RCTImageView" backed by ReactImageView and Fresco. It
 * forwards three props to the view: the source array, the corner radius and the resize mode.
 */
package com.torsano.onebuilding.reactnative.widget;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.image.ImageResizeMode;
import com.facebook.react.views.image.ReactImageView;

public class ReactImageManager extends SimpleViewManager<ReactImageView> {

  public static final String REACT_CLASS = "RCTImageView";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public ReactImageView createViewInstance(ThemedReactContext context) {
    // Each view gets its own Fresco controller builder.
    return new ReactImageView(context, Fresco.newDraweeControllerBuilder(), null);
  }

  @ReactProp(name = "src")
  public void setSrc(ReactImageView view, ReadableArray source) {
    view.setSource(source);
  }

  @ReactProp(name = "borderRadius", defaultFloat = 0.0f)
  public void setBorderRadius(ReactImageView view, float borderRadius) {
    // When the prop is removed, React Native passes the default of 0.0, which resets the view to
    // square corners.
    view.setBorderRadius(borderRadius);
  }

  @ReactProp(name = "resizeMode")
  public void setResizeMode(ReactImageView view, String resizeMode) {
    // The resize-mode string is converted into an Android scale type by ImageResizeMode.
    view.setScaleType(ImageResizeMode.toScaleType(resizeMode));
  }
}
