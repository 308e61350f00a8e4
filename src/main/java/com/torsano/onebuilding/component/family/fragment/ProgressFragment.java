/*
 * Shows the progress of a repair or complaint record as three coloured steps with times, plus two
 * grids of photos, and updates them from local broadcasts. onCreateView builds the two grids
 * inside the before and after containers, attaches adapters over the beforeImages and afterImages
 * lists, and registers progressReceiver. onDestroyView unregisters the receiver. Each broadcast
 * carries a type and a Serializable record. updateProgress casts the record according to the type,
 * passes its status to the host activity, colours the step indicators, writes the times, and fills
 * each image list once.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.ImagePreviewWindow;
import com.torsano.onebuilding.component.family.activity.ComplaintInfoActivity;
import com.torsano.onebuilding.component.family.activity.RepairInfoActivity;
import com.torsano.onebuilding.component.shop.adapter.ImageListAdapter;
import com.torsano.onebuilding.models.ComplaintInfo;
import com.torsano.onebuilding.models.ImageItemInfo;
import com.torsano.onebuilding.models.RepairInfo;
import com.talleno.cbase.ui.BaseFragment;

import java.io.Serializable;
import java.util.LinkedList;

public class ProgressFragment extends BaseFragment {

    /**
     * Container for the grid of images taken from the record's image1 to image6 fields;
     * onCreateView adds that grid into it.
     */
    @BindView(R.id.rl_progress_before)
    RelativeLayout mBeforePic;
    /**
     * Container for the grid of images taken from the record's image list.
     */
    @BindView(R.id.rl_progress_after)
    RelativeLayout mAfterPic;
    /**
     * Text views for the submit, accept and finish times of steps 2, 3 and 4; updateProgress fills
     * them according to the status.
     */
    @BindView(R.id.tv_family_progeress2)
    TextView mP2;
    @BindView(R.id.tv_family_progeress3)
    TextView mP3;
    @BindView(R.id.tv_family_progeress4)
    TextView mP4;
    /**
     * Step indicators whose background updateProgress sets to green for steps up to the current
     * status and to grey for later steps.
     */
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.tv_progress3)
    TextView mTvProgress3;
    @BindView(R.id.tv_progress4)
    TextView mTvProgress4;

    /**
     * Adapters over beforeImages and afterImages; updateProgress calls notifyDataSetChanged on
     * them after it fills those lists.
     */
    ImageListAdapter beforeAdapter;
    ImageListAdapter afterAdapter;
    /**
     * Grids taken from two separate inflations of view_evaluate_list, one for each container.
     */
    GridView beforeGrid;
    GridView afterGrid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_progress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Root view returned by the base class; it is returned below and is also the source used
        // for binding.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Each grid layout is inflated on its own with no parent, so that it can be added to its
        // own container below.
        View beforeGridLayout = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_evaluate_list, null);
        beforeGrid = (GridView) beforeGridLayout.findViewById(R.id.gv_shop_detail);

        View afterGridLayout = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_evaluate_list, null);
        afterGrid = (GridView) afterGridLayout.findViewById(R.id.gv_shop_detail);


        mBeforePic.addView(beforeGridLayout);
        mAfterPic.addView(afterGridLayout);

        // The lists already exist here because field initializers run at construction, even though
        // they are declared after this method; they start empty and updateProgress fills them
        // later.
        beforeAdapter = new ImageListAdapter(beforeImages, getActivity());
        beforeAdapter.setLayoutRes(R.layout.item_evaluate_list);
        beforeGrid.setAdapter(beforeAdapter);

        afterAdapter = new ImageListAdapter(afterImages, getActivity());
        afterAdapter.setLayoutRes(R.layout.item_evaluate_list);
        afterGrid.setAdapter(afterAdapter);

        // The position indexes the same list the adapter was built from, so the tapped cell and
        // that image's path are handed to ImagePreviewWindow.
        beforeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreviewWindow previewWindow = new ImagePreviewWindow(view, getActivity(), beforeImages.get(position).getPath());
                previewWindow.show();

            }
        });

        // Same as above for the after grid, reading from afterImages.
        afterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreviewWindow previewWindow = new ImagePreviewWindow(view, getActivity(), afterImages.get(position).getPath());
                previewWindow.show();

            }
        });


        // Registered once for each view creation and paired with the unregister in onDestroyView,
        // so broadcasts reach the fragment only while its view exists.
        registerProgressReceiver();

        // Fills the annotated fields from views under root through ProgressFragment_ViewBinding.
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Images from the record's image list, kept in list order; filled only while the list is
     * empty.
     */
    LinkedList<ImageItemInfo> afterImages = new LinkedList<ImageItemInfo>();


    /**
     * Images from the record's image1 to image6 fields, in that order, with empty ones skipped;
     * filled only while the list is empty.
     */
    LinkedList<ImageItemInfo> beforeImages = new LinkedList<ImageItemInfo>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes registerProgressReceiver, so a destroyed view stops receiving progress updates.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(progressReceiver);
    }

    /**
     * Forwards each matching broadcast to updateProgress; a missing type extra becomes 0, which
     * matches no case and changes nothing.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            Serializable serializable = intent.getSerializableExtra("data");
            updateProgress(type, serializable);
        }
    };

    public void registerProgressReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent through LocalBroadcastManager with exactly this action reach
        // progressReceiver.
        intentFilter.addAction("com.torsano.onebuilding.family.property.progress");
        lbm.registerReceiver(progressReceiver, intentFilter);

    }

    /**
     * Type 2 treats the data as a RepairInfo and the host as a RepairInfoActivity; type 3 treats
     * them as a ComplaintInfo and a ComplaintInfoActivity. Any other type does nothing. A host
     * activity of another class makes the cast throw ClassCastException.
     */
    private void updateProgress(int type, Serializable serializable) {
        FragmentActivity activity = getActivity();
        switch (type) {
            case 2:
                RepairInfoActivity repairInfoActivity = (RepairInfoActivity) activity;
                RepairInfo repairInfo = (RepairInfo) serializable;
                // The status drives both the host's selected tab and the steps. Status 1 colours
                // only step 2 green, status 2 colours steps 2 and 3, and status 3 colours all
                // three. Any other status leaves texts and colours as they were. For example,
                // status 2 writes the accept time to mP3 and the submit time to mP2, and greys
                // step 4.
                int status = repairInfo.getStatus();
                repairInfoActivity.setSelectedTab(status);
                switch (status) {
                    case 1:
                        mP2.setText(repairInfo.getSubmittime());
                        mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                        mTvProgress3.setBackgroundResource(R.drawable.shape_progress_grey);
                        mTvProgress4.setBackgroundResource(R.drawable.shape_progress_grey);
                        break;
                    case 2:
                        mP3.setText(repairInfo.getAccepttime());
                        mP2.setText(repairInfo.getSubmittime());
                        mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                        mTvProgress3.setBackgroundResource(R.drawable.shape_progress_green);
                        mTvProgress4.setBackgroundResource(R.drawable.shape_progress_grey);
                        break;
                    case 3:
                        mP4.setText(repairInfo.getFinishtime());
                        mP3.setText(repairInfo.getAccepttime());
                        mP2.setText(repairInfo.getSubmittime());
                        mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                        mTvProgress3.setBackgroundResource(R.drawable.shape_progress_green);
                        mTvProgress4.setBackgroundResource(R.drawable.shape_progress_green);
                        break;
                }
                // Filled only while empty, so repeated broadcasts do not add duplicates; once
                // filled, later broadcasts leave it unchanged.
                if (beforeImages.size() <= 0) {
                    // Going from image6 down to image1 with addFirst leaves the list in image1 to
                    // image6 order, and null or empty paths are skipped. For example, with only
                    // image1 and image3 set, image3 is added first and image1 is then put before
                    // it, giving image1 then image3.
                    if (!TextUtils.isEmpty(repairInfo.getImage6())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage6()));
                    }
                    if (!TextUtils.isEmpty(repairInfo.getImage5())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage5()));
                    }
                    if (!TextUtils.isEmpty(repairInfo.getImage4())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage4()));
                    }
                    if (!TextUtils.isEmpty(repairInfo.getImage3())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage3()));
                    }
                    if (!TextUtils.isEmpty(repairInfo.getImage2())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage2()));
                    }
                    if (!TextUtils.isEmpty(repairInfo.getImage1())) {
                        beforeImages.addFirst(new ImageItemInfo(repairInfo.getImage1()));
                    }
                    // Refreshes the grid only when at least one image was found.
                    if (beforeImages.size() > 0) {
                        beforeAdapter.notifyDataSetChanged();
                    }
                }


                // Skipped when the list is already filled or the record has no image list, so a
                // null list is never read.
                if (afterImages.size() <= 0 && repairInfo.getImageList() != null && repairInfo.getImageList().size() != 0) {
                    if (repairInfo.getImageList() != null && repairInfo.getImageList().size() != 0) {
                        // Walk backwards so prepending keeps the original order
                        for (int i = repairInfo.getImageList().size() - 1; i >= 0; i--) {
                            afterImages.addFirst(new ImageItemInfo(repairInfo.getImageList().get(i)));
                        }

                    }
                    if (afterImages.size() > 0) {
                        afterAdapter.notifyDataSetChanged();
                    }
                }


                break;
            // Complaint records follow the same steps as repair records, but a null record is
            // ignored entirely.
            case 3:
                ComplaintInfoActivity complaintInfoActivity = (ComplaintInfoActivity) activity;
                ComplaintInfo complaintInfo = (ComplaintInfo) serializable;
                if (complaintInfo != null) {
                    complaintInfoActivity.setSelectedTab(complaintInfo.getStatus());
                    int cmplstatus = complaintInfo.getStatus();
                    // Same status mapping as for repairs: status 1 greens step 2, status 2 greens
                    // steps 2 and 3, status 3 greens all three, and any other value leaves the
                    // steps untouched.
                    switch (cmplstatus) {
                        case 1:

                            mP2.setText(complaintInfo.getSubmittime());
                            mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                            mTvProgress3.setBackgroundResource(R.drawable.shape_progress_grey);
                            mTvProgress4.setBackgroundResource(R.drawable.shape_progress_grey);
                            break;
                        case 2:
                            mP2.setText(complaintInfo.getSubmittime());
                            mP3.setText(complaintInfo.getAccepttime());
                            mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                            mTvProgress3.setBackgroundResource(R.drawable.shape_progress_green);
                            mTvProgress4.setBackgroundResource(R.drawable.shape_progress_grey);
                            break;
                        case 3:

                            mP4.setText(complaintInfo.getFinishtime());
                            mP2.setText(complaintInfo.getSubmittime());
                            mP3.setText(complaintInfo.getAccepttime());
                            mTvProgress2.setBackgroundResource(R.drawable.shape_progress_green);
                            mTvProgress3.setBackgroundResource(R.drawable.shape_progress_green);
                            mTvProgress4.setBackgroundResource(R.drawable.shape_progress_green);
                            break;
                    }

                    // Same one-time fill as in the repair case, building image1 to image6 order by
                    // prepending from image6 downward.
                    if (beforeImages.size() <= 0) {
                        if (!TextUtils.isEmpty(complaintInfo.getImage6())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage6()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage5())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage5()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage4())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage4()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage3())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage3()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage2())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage2()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage1())) {
                            beforeImages.addFirst(new ImageItemInfo(complaintInfo.getImage1()));
                        }
                        if (beforeImages.size() > 0) {
                            beforeAdapter.notifyDataSetChanged();
                        }
                    }


                    // Same one-time fill from the complaint's image list, skipped when that list
                    // is null or empty.
                    if (afterImages.size() <= 0 && complaintInfo.getImageList() != null && complaintInfo.getImageList().size() != 0) {
                        if (complaintInfo.getImageList() != null && complaintInfo.getImageList().size() != 0) {
                            // Walk backwards so prepending keeps the original order
                            for (int i = complaintInfo.getImageList().size() - 1; i >= 0; i--) {
                                afterImages.addFirst(new ImageItemInfo(complaintInfo.getImageList().get(i)));
                            }

                        }
                        if (afterImages.size() > 0) {
                            afterAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }

    }

}
