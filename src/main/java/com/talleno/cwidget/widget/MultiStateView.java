package com.talleno.cwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one view per state (0 content, 1 error, 2 empty, 3 loading in the app's lists). Each state
 * has a builder that inflates and binds its view the first time the state is shown.
 */
public class MultiStateView extends FrameLayout {

    private final SparseArray<StateViewBuilder> builders = new SparseArray<>();
    /**
     * -1 means no state shown yet, so the first setViewState call is never skipped as a repeat.
     */
    private int viewState = -1;
    private OnStateChangedListener stateChangedListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers the builder of a state; a builder it replaces loses its view.
     */
    public void setStateViewBuilder(int state, StateViewBuilder builder) {
        StateViewBuilder old = builders.get(state);
        // Only a builder that has been shown has a view; one never shown has nothing to remove.
        if (old != null && old.view != null) {
            removeView(old.view);
            old.onDestroyView();
            old.view = null;
        }
        builders.put(state, builder);
        // Resetting viewState gets past the same-state early return, so the new builder's view is
        // inflated and shown at once.
        if (state == viewState) {
            viewState = -1;
            setViewState(state);
        }
    }

    public boolean hasStateView(int state) {
        return builders.get(state) != null;
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Shows the state's view and hides the others; a state without a builder shows nothing.
     */
    public void setViewState(int state) {
        // Showing the current state again is a no-op, and the listener is not told again.
        if (state == viewState) {
            return;
        }
        viewState = state;
        StateViewBuilder shown = builders.get(state);
        if (shown != null && shown.view == null) {
            // Inflated once per builder and reused by later shows. The parent is passed for layout
            // params, but not attached, since addView follows.
            shown.view = LayoutInflater.from(getContext()).inflate(shown.getLayoutId(), this, false);
            addView(shown.view);
            shown.onViewCreated(shown.view);
        }
        for (int i = 0; i < builders.size(); i++) {
            StateViewBuilder builder = builders.valueAt(i);
            // Builders never shown have no view and are skipped.
            if (builder.view != null) {
                // For a state without a builder, shown is null, so every view is hidden.
                builder.view.setVisibility(builder == shown ? VISIBLE : GONE);
            }
        }
        if (stateChangedListener != null) {
            // stateView is null for a state without a builder.
            stateChangedListener.onStateChanged(state, shown);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    public interface OnStateChangedListener {
        void onStateChanged(int viewState, StateViewBuilder stateView);
    }

    /**
     * Builds the view of one state: its layout, then binding once it is inflated.
     */
    public abstract static class StateViewBuilder {

        /**
         * Set and cleared only by MultiStateView.
         */
        private View view;

        public abstract int getLayoutId();

        public abstract void onViewCreated(View view);

        /**
         * Called when the view is dropped, to release what binding started.
         */
        public void onDestroyView() {
        }

        public View getView() {
            return view;
        }
    }
}
