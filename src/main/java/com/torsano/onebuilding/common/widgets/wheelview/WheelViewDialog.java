/*
 * Shows a full-width dialog fragment at the bottom of the screen whose wheel is filled from a
 * string adapter. newInstance stores the adapter, start index, title and row count in plain
 * fields, and onCreateView hands them to the wheel. A confirm click reads the wheel's current item
 * and passes it to every listener that was set; both listener kinds can be set at once, and the
 * OnWheelSelectListener2 one is called first. Both cancel and confirm dismiss the dialog. The
 * arguments are not put in a Bundle, so a fragment rebuilt by the system finds adapter null.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;

/**
 * A picker at the bottom of the screen: a title, a wheel of the adapter's texts and cancel and
 * confirm; confirm hands the index of the chosen text to the listener.
 */
public class WheelViewDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the confirmed index. It is set through setOnSelectListener or through the
     * setOnWheelSelectListener overload that takes this type.
     */
    public interface OnWheelSelectListener2 {
        void onSelected(int index);
    }

    /**
     * A second callback that gets the same index. It has its own field, so it can be set alongside
     * the first.
     */
    public interface OnWheelSelectListener {
        void onWheelSelected(int index);
    }

    private StringWheelAdapter adapter;
    private int selectedIndex;
    private String title;
    private int visibleItems;
    private OnWheelSelectListener2 selectListener;
    private OnWheelSelectListener wheelSelectListener;
    private WheelView wheelView;

    /**
     * The fields are assigned directly instead of through setArguments. They therefore exist only
     * on this instance and are lost if the fragment is recreated.
     */
    public static WheelViewDialog newInstance(StringWheelAdapter adapter, int selectedIndex, String title, int visibleItems) {
        WheelViewDialog dialog = new WheelViewDialog();
        dialog.adapter = adapter;
        dialog.selectedIndex = selectedIndex;
        dialog.title = title;
        dialog.visibleItems = visibleItems;
        return dialog;
    }

    /**
     * Same as newInstance.
     */
    public static WheelViewDialog create(StringWheelAdapter adapter, int selectedIndex, String title, int visibleItems) {
        return newInstance(adapter, selectedIndex, title, visibleItems);
    }

    public WheelViewDialog setOnSelectListener(OnWheelSelectListener2 listener) {
        this.selectListener = listener;
        return this;
    }

    /**
     * The overload is chosen by parameter type. Passing an OnWheelSelectListener2 lands here and
     * replaces selectListener, not wheelSelectListener.
     */
    public WheelViewDialog setOnWheelSelectListener(OnWheelSelectListener2 listener) {
        return setOnSelectListener(listener);
    }

    /**
     * Each setter returns this, so setters can be chained after create.
     */
    public WheelViewDialog setOnWheelSelectListener(OnWheelSelectListener listener) {
        this.wheelSelectListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (adapter == null) {
            // Recreated by the system, after a rotation: the texts and listeners it was handed are
            // gone, so it closes.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // The title feature must be requested before the dialog's content is set, and this runs
        // before the inflated view is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_wheel_picker, container, false);
        ((TextView) root.findViewById(R.id.tv_wheel_title)).setText(title);
        root.findViewById(R.id.tv_wheel_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_wheel_submit).setOnClickListener(this);
        wheelView = (WheelView) root.findViewById(R.id.wv_picker);
        wheelView.setVisibleItems(visibleItems);
        wheelView.setViewAdapter(adapter);
        // selectedIndex goes to the wheel as given, with no range check here.
        wheelView.setCurrentItem(selectedIndex);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart, where the dialog's window exists. Bottom gravity with full
        // width and wrapped height pins the picker to the bottom edge.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Any other click on a view wired to this class, such as cancel, skips the listeners and
        // only dismisses.
        if (v.getId() == R.id.tv_wheel_submit) {
            // The index is read from the wheel at click time, so it reflects scrolling;
            // selectedIndex still holds the starting value.
            int index = wheelView.getCurrentItem();
            if (selectListener != null) {
                selectListener.onSelected(index);
            }
            if (wheelSelectListener != null) {
                wheelSelectListener.onWheelSelected(index);
            }
        }
        dismiss();
    }
}
