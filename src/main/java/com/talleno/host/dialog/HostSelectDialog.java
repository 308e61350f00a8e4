/*
 * Bottom-anchored dialog that lists host environments from the host_names and host_values arrays,
 * with the stored environment pre-selected. showDialog sets the title and listener and then shows
 * the dialog, which runs onCreate to build the items, size the list and attach a HostAdapter. When
 * a different row is tapped, the adapter saves its value, then this dialog closes and passes the
 * item to its listener. The close button only dismisses.
 */
package com.talleno.host.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talleno.host.HostEnv;
import com.talleno.host.adapter.HostAdapter;
import com.talleno.host.callback.HostSelectListener;
import com.talleno.host.decoration.DividerDecoration;
import com.talleno.host.model.HostItem;
import com.talleno.config.R;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HostSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * 标题
     */
    protected TextView titleView;

    /**
     * Set by showDialog before show(), because onCreate copies it into titleView.
     */
    private String title;

    /**
     * 关闭按钮
     */
    protected View closeButton;

    /**
     * 内容
     */
    private RecyclerView recyclerView;

    /**
     * 列表每项点击事件
     */
    protected HostSelectListener listener;

    public HostSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_host);
        String[] nameArray = getContext().getResources().getStringArray(R.array.host_names);
        String[] valueAry = getContext().getResources().getStringArray(R.array.host_values);
        // Names and values are paired by index, and the count comes from the names array, so the
        // values array needs at least as many entries.
        int size = nameArray.length;
        List<HostItem> items = new ArrayList<>(size);
        String value = HostEnv.getHostEnvironment();
        int selected = 0;
        HostItem item;
        for (int i = 0; i < size; i++) {
            item = new HostItem();
            item.setName(nameArray[i]);
            item.setValue(valueAry[i]);
            // Keeps the last index whose value equals the stored environment; with no match the
            // first row stays selected.
            selected = value.equals(valueAry[i]) ? i : selected;
            items.add(item);
        }
        titleView = (TextView) findViewById(R.id.dialog_tv_title);
        titleView.setText(title);
        closeButton = findViewById(R.id.dialog_btn_close);
        closeButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_ryc_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        int divider = getContext().getResources().getDimensionPixelSize(R.dimen.space1);
        recyclerView.addItemDecoration(new DividerDecoration(getContext(),
                DividerDecoration.VERTICAL_LIST, divider, getContext().getResources().getColor(R.color.divider_light)));

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        //动态设置高度
        double height = (divider + getContext().getResources().getDimension(R.dimen.space48)) * size;
        double maxHeight = CommonUtils.getScreenHeight(getContext()) - getContext().getResources().getDimension(R.dimen.space150);
        double finalHeight = height > maxHeight ? maxHeight : height;
        params.height = (int) finalHeight;
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new HostAdapter(items, new HostAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, HostItem item, int position) {
                // Dismisses first, then notifies; the adapter has already saved the environment by
                // this point.
                dismiss();
                if (listener != null) {
                    listener.onHostSelected(item);
                }
            }
        }, selected));
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 显示Dialog
     */
    public static Dialog showDialog(Context context, HostSelectListener listener) {
        return showDialog(context, context.getString(R.string.select_host_enviroment), listener);
    }

    /**
     * 显示Dialog
     */
    public static Dialog showDialog(Context context, String title, HostSelectListener listener) {
        HostSelectDialog dialog = new HostSelectDialog(context, R.style.DefaultDialog);
        dialog.title = title;
        dialog.listener = listener;
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener, so other ids are ignored.
        if (view.getId() == R.id.dialog_btn_close) {
            dismiss();
        }
    }
}
