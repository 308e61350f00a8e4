/*
 * Builds a VisitorPassAdapter from the list passed in the intent and reports each filter result to
 * a callback that toggles the empty hint. Every text change re-filters the list. Tapping a row
 * formats that visitor's address and pwd into a share message and opens a share dialog.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.family.adapter.VisitorPassAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索访客通行证：在门禁访客页传来的列表（extra "mVisitInfoList"）中按地址筛选，点选一项分享。
 */
public class DoorVisitorPassSearcheActivity extends CommunityActivity {
    @BindView(R.id.et_visitor_search)
    EditText mEtSearch;
    @BindView(R.id.lv_visitor_search)
    ListView mLvResult;
    @BindView(R.id.tv_visitor_search_empty)
    TextView mTvEmpty;

    private VisitorPassAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_door_visitor_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the serializable extra; a missing extra gives null, which is replaced
        // with an empty list so the adapter never receives null.
        ArrayList<VisitorInfo> visitors = (ArrayList<VisitorInfo>) getIntent().getSerializableExtra("mVisitInfoList");
        if (visitors == null) {
            visitors = new ArrayList<>();
        }
        adapter = new VisitorPassAdapter(this, visitors);
        adapter.setListener(new VisitorPassAdapter.OnVisitorsFilteredListener() {
            @Override
            public void onVisitorsFiltered(List<VisitorInfo> visitors) {
                // The hint shows only when the filter returned nothing and the field has text: ""
                // with no matches stays hidden, while "abc" with no matches shows it.
                mTvEmpty.setVisibility(visitors.isEmpty() && mEtSearch.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The adapter is attached before the first filter call, so the first result already
        // reaches a bound list.
        mLvResult.setAdapter(adapter);
        // The filter keeps the whole list; an empty text shows no rows, so results appear only
        // once something is typed.
        adapter.getFilter().filter("");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again using the whole current text, not only the changed part.
                adapter.getFilter().filter(s);
            }
        });
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is resolved through the adapter, so it picks the visitor from
                // the list the adapter currently shows.
                VisitorInfo visitor = adapter.getVisitor(position);
                // The address and pwd fill the two format arguments of the share string, in that
                // order.
                String content = getString(R.string.family_visitor_share_msg, visitor.getAddress(), visitor.getPwd());
                ShareDialog.createWithText(DoorVisitorPassSearcheActivity.this, ShareDialog.ShareType.VISITOR_PASS, content).show();
            }
        });
    }

    @OnClick(R.id.tv_visitor_search_cancel)
    public void onCancelClick() {
        // Cancel closes the page without setting a result.
        finish();
    }
}
