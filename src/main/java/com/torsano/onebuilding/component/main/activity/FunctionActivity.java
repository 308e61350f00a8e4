/*
 * Shows an editable list of functions split into a shown section and a hidden section, each under
 * a string header and padded with nulls to a multiple of four items. The edit button toggles the
 * adapter's edit mode. The adapter sends a what=1 message carrying a Function through
 * FunctionHandler, which records it as pending and rebuilds the list. Leaving edit mode writes the
 * pending show flags into each function's net config and hands them to the FunctionManager.
 * onDestroy then calls its sync.
 */
package com.torsano.onebuilding.component.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.widgets.dynamiclayout.DynamicLayout;
import com.torsano.onebuilding.component.main.adapter.FunctionAdapter;
import com.torsano.onebuilding.models.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionActivity extends CommunityActivity {

    @BindView(R.id.dl_functions)
    DynamicLayout mDlFunctions;
    /**
     * The single manager that supplies the function list, takes config updates and syncs them when
     * the activity is destroyed.
     */
    FunctionManager configManager = new FunctionManager();

    private FunctionAdapter adapter;
    /**
     * Mixes section header strings, Function items and null padding slots; refreshFunctionList
     * refills this list in place.
     */
    private List<Object> adapterItems = new ArrayList<>();
    /**
     * Functions changed in the current edit session, with no duplicates, cleared once their
     * configs are handed to the manager.
     */
    private List<Function> pendingFunctions = new ArrayList<>();
    private FunctionHandler handler = new FunctionHandler(this);

    public List<Function> functions;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_function;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setupActionBar();
        // The list is filled before the adapter is created, so the adapter receives it already
        // populated.
        refreshFunctionList();
        setupItemSpacing();
        adapter = new FunctionAdapter(FunctionActivity.this, adapterItems, handler);
        mDlFunctions.setAdapter(adapter);
    }

    private void setupActionBar() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        addTextMenu(R.string.home_btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode first pushes the pending changes, then restores the "edit"
                // label; entering it switches the label to "finish".
                if (adapter.isEditMode()) {
                    applyBarStyle();
                    actionText.setText(R.string.home_btn_edit);
                    adapter.setEditMode(false);
                } else {
                    actionText.setText(R.string.home_btn_finish);
                    adapter.setEditMode(true);
                }
                mDlFunctions.relayout();
            }
        });
    }

    private void setupItemSpacing() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.space0_5);
        mDlFunctions.setItemSpacing(spacing);
    }

    private static final class FunctionHandler extends WeakHandler<FunctionActivity> {
        public FunctionHandler(FunctionActivity obj) {
            super(obj);
        }

        @Override
        public void onHandleMessage(Message msg) {
            // Only what=1 is handled. obj must be a Function, and the list is rebuilt and relaid
            // out so the item moves to its new section.
            switch (msg.what) {
                case 1:
                    Function function = (Function) msg.obj;
                    getTarget().addPendingFunction(function);
                    getTarget().refreshFunctionList();
                    getTarget().mDlFunctions.relayout();
                    break;
            }
        }
    }

    private void addPendingFunction(Function function) {
        if (!pendingFunctions.contains(function)) {
            pendingFunctions.add(function);
        }
    }

    public void applyBarStyle() {
        // For each pending function, its current show type is copied into its net config's isShow
        // before the configs are passed to the manager.
        List netConfigs = new ArrayList<>();
        for (Function function : pendingFunctions) {
            function.getNetConfig().setIsShow(function.getIsShowType());
            netConfigs.add(function.getNetConfig());
        }
        configManager.updateFunctionConfigs(netConfigs.subList(0, netConfigs.size()));
        pendingFunctions.clear();
        netConfigs.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseConfigManager();
    }

    /**
     * 同步功能配置
     */
    private void releaseConfigManager() {
        configManager.syncFunctionConfigs(this);
    }

    private void refreshFunctionList() {
        // Loaded from the manager only once; later calls reuse the same objects, so show types
        // changed by the adapter survive each rebuild.
        if (functions == null) functions = configManager.getFunctions();
        List<Function> showFunctions = new ArrayList<>();
        List<Function> unshowFunctions = new ArrayList<>();
        for (int i = 0; i < functions.size(); i++) {
            Function function = functions.get(i);
            // A function with no show type yet takes it from its net config; a value of 1 means
            // shown, and any other value means hidden.
            if (function.getIsShowType() == null) {
                function.setIsShowType(function.getNetConfig().getIsShow());
            }
            if (function.getIsShowType() == 1) showFunctions.add(function);
            else unshowFunctions.add(function);
        }
        adapterItems.clear();
        adapterItems.add(getString(R.string.home_label_show_function));
        // Pads each section to a multiple of four. For example, 6 shown functions leave 6 % 4 = 2,
        // so 2 null slots are added for 8 items in total.
        if (showFunctions.size() > 0) {
            adapterItems.addAll(showFunctions);
            int n = showFunctions.size() % 4;
            if (n != 0) for (int i = 0; i < 4 - n; i++) adapterItems.add(null);
        }
        // The hidden-section header is always added, even when no functions are hidden.
        adapterItems.add(getString(R.string.home_label_unshow_function));
        if (unshowFunctions.size() > 0) {
            adapterItems.addAll(unshowFunctions);
            int n = unshowFunctions.size() % 4;
            if (n != 0) for (int i = 0; i < 4 - n; i++) adapterItems.add(null);
        }
    }

}
