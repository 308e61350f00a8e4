/*
 * Lets the user pick a name from a list loaded from the nations.txt asset and returns it to the
 * caller in the result extra extra_info_data. At start the full list fills one ListView. Typing in
 * the search field hides that list and shows a second ListView holding the entries whose names
 * contain the typed text, and clearing the field swaps them back. Each search runs as a task on a
 * ThrottledTaskQueue and refills searchResults in place, so the search adapter and performSearch
 * share that one list. Choosing a row in either list sets RESULT_OK and finishes.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.ThrottledTaskQueue;
import com.torsano.onebuilding.component.auth.activity.SelectBuildingActivity;
import com.torsano.onebuilding.component.main.adapter.SelectBuildingAdapter;
import com.torsano.onebuilding.models.BuildingBean;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

public class SelectNationActivity extends CommunityActivity{

    @BindView(R.id.txtSearchKey)
    EditText mTxtSearchKey;
    @BindView(R.id.lv_select_list)
    ListView mLvSelectList;
    @BindView(R.id.lv_search_result)
    ListView mLvSearchResult;

    /**
     * Starts empty, then onCreate replaces it with the result of loadBuildings; the full list's
     * adapter and selectItemClickListener both index into it, so row positions match this list.
     */
    private LinkedList<BuildingBean> allBuildings = new LinkedList<>();
    /**
     * Shared with searchAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter always sees the current results.
     */
    LinkedList<BuildingBean> searchResults = new LinkedList<>();

    private ThrottledTaskQueue searchTask = new ThrottledTaskQueue();
    /**
     * Holds the callback of the search in progress; doWork sets it and onResult clears it.
     */
    private SelectBuildingActivity.Callback2 pendingCallback = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_nation;
    }

    /**
     * Created on the first text change, not in onCreate.
     */
    SelectBuildingAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Shows the hint text with the search icon at the sub-normal font size.
        CommonUtils.setHintWithIcon(mTxtSearchKey, this, getString(R.string.hint_search_nation), R.mipmap.ic_search,
                getResources().getDimension(R.dimen.font_sub_normal));

        // loadBuildings returns null if the asset cannot be read, and allBuildings then becomes
        // null.
        allBuildings = loadBuildings();

        SelectBuildingAdapter adapter = new SelectBuildingAdapter(allBuildings, this);
        mLvSelectList.setAdapter(adapter);

        mLvSelectList.setOnItemClickListener(selectItemClickListener);
        applyBarStyle();
    }

    /**
     * Wires the search side of the screen: clicks on result rows, and the watcher that runs a
     * search after each edit.
     */
    private void applyBarStyle() {
        mLvSearchResult.setOnItemClickListener(searchItemClickListener);
        mTxtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String keyword = s.toString();
                // The search adapter is made on the first edit and reused afterwards over the same
                // searchResults list.
                if(searchAdapter==null){
                    searchAdapter = new SelectBuildingAdapter(searchResults, SelectNationActivity.this);
                    mLvSearchResult.setAdapter(searchAdapter);
                }
                // Empty text restores the full list: the results are cleared and the result list
                // is hidden.
                if (TextUtils.isEmpty(keyword)) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    mLvSearchResult.setVisibility(View.GONE);
                    mLvSelectList.setVisibility(View.VISIBLE);
                }else{
                    // Unpauses the queue before each search; each task captures the keyword of its
                    // own edit, so typing "Ch" then "Chi" enqueues two tasks, one for "Ch" and one
                    // for "Chi".
                    searchTask.setPaused(false);
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mLvSelectList.setVisibility(View.GONE);
                    searchTask.enqueue(new ThrottledTaskQueue.Task<List<BuildingBean>>() {
                        @Override
                        public void doWork() {
                            // doWork builds the callback first so performSearch can signal
                            // completion through it; onDone passes the shared searchResults to
                            // showResults.
                            pendingCallback = new SelectBuildingActivity.Callback2() {
                                @Override
                                public void onDone() {
                                    showResults(searchResults);
                                }
                            };
                            performSearch(keyword, pendingCallback);
                        }

                        @Override
                        public void onResult(List<BuildingBean> buildingBeans) {
                            // onResult ignores its argument because the data already sits in
                            // searchResults; it only notifies the adapter and drops the pending
                            // callback.
                            searchAdapter.notifyDataSetChanged();
                            pendingCallback = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces the contents of searchResults with the matches for key and notifies the adapter,
     * then calls callback.onDone when a callback is given; a null callback is skipped.
     */
    private void performSearch(String key, SelectBuildingActivity.Callback2 callback){
        searchResults.clear();
        final LinkedList<BuildingBean> buildings = filterBuildings(key);
        searchResults.addAll(buildings);
        searchAdapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Keeps every entry whose name contains key as a case-sensitive substring, in list order; for
     * key "an", the names "France" and "Japan" both match, while key "AN" matches neither.
     */
    private LinkedList filterBuildings(String key){
        LinkedList<BuildingBean> list = new LinkedList<>();
        for (BuildingBean bean : allBuildings) {
            if (bean.getBuildName().contains(key)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Position indexes allBuildings, which backs the full list's adapter; the chosen name is
     * returned under extra_info_data.
     */
    AdapterView.OnItemClickListener selectItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final BuildingBean nation = allBuildings.get(position);
            Intent intent = new Intent();
            intent.putExtra("extra_info_data", nation.getBuildName());
            setResult(RESULT_OK, intent);
            finish();

        }
    };

    /**
     * Same as the full-list handler, but it indexes searchResults, which backs the result list's
     * adapter.
     */
    AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final BuildingBean nation = searchResults.get(position);
            Intent intent = new Intent();
            intent.putExtra("extra_info_data", nation.getBuildName());
            setResult(RESULT_OK, intent);
            finish();

        }
    };

    /**
     * Hides the soft keyboard using the search field's window token after the default back
     * handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanager.hideSoftInputFromWindow(mTxtSearchKey.getWindowToken(), 0);
    }

    /**
     * Every Enter key event, both down and up, hides the keyboard; the event is then still
     * dispatched normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(KeyEvent.KEYCODE_ENTER==event.getKeyCode()){
            InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanager.hideSoftInputFromWindow(mTxtSearchKey.getWindowToken(), 0);

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Parses nations.txt with Gson as a JSON array of BuildingBean read in the platform default
     * charset. On an IOException it prints the stack trace and returns null. The finally block
     * closes both streams in every case.
     */
    private LinkedList<BuildingBean> loadBuildings() {
        BufferedInputStream inputStream = null;
        InputStream stream = null;
        try {
            stream = getAssets().open("nations.txt");
            inputStream = new BufferedInputStream(stream, 4096);
            Gson gson = new Gson();
            LinkedList<BuildingBean> nations = gson.fromJson(
                    new InputStreamReader(inputStream, Charset.defaultCharset()), new TypeToken<LinkedList<BuildingBean>>() {
                    }.getType());


            return nations;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null)
                    stream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
