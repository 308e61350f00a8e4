/*
 * Maps a flat RecyclerView position space onto a list of BaseItems, where each item covers
 * countItems(getData()) consecutive rows. A RecyclerView.Adapter built elsewhere delegates view
 * types, holder creation, binding and the count to this class. Additions, data changes and
 * removals go through a BatchUpdater. They take effect only after notifyUpdates (or attachTo)
 * flushes them and the queued tasks run, after which notifyDataSetChanged is called. Row counts
 * are recomputed on every lookup.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatFlagsException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 适配器核心
 */
public class MultiTypeAdapter {
    private Activity activity;
    private List<BaseItem> items = new ArrayList<>();
    private HashMap<Integer, BaseItem> viewTypes = new HashMap<>();
    /**
     * View type numbers start at 1, because the counter is incremented before use.
     */
    private int viewTypeCounter = 0;

    private UpdateScheduler updater;
    private RecyclerView.Adapter adapter;

    public MultiTypeAdapter(Activity activity) {
        this.activity = activity;
        this.updater = new BatchUpdater(this);
    }


    /**
     * 绑定RecyclerView,其必须已经设置adapter
     *
     * @param recyclerView
     */
    public void attachTo(RecyclerView recyclerView) {

        adapter = recyclerView.getAdapter();

        if (adapter == null) {
            // The adapter must already be set, because the queued tasks call notifyDataSetChanged
            // on it.
            throw new IllegalFormatFlagsException("no found adapter");
        }

        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).onRecycled();
                }
            }
        });

        // Flushes anything queued before attaching, such as data from addItem.
        notifyUpdates();

    }

    // 根据item的位置,找到item的类型
    public int getItemViewType(int index0) {
        // 找这个位置对应的item是哪一种类型.
        Set<Map.Entry<Integer, BaseItem>> types = viewTypes.entrySet();
        BaseItem item = null;

        // containes positioned the postion of item exists.
        int[] locations = locateItem(index0);

        item = items.get(locations[0]);

        int viewType = -1;
        boolean found = false;
        // One view type per item class. The first instance seen becomes the type's prototype, and
        // createViewHolder asks that instance to create every holder of the type.
        for (Map.Entry<Integer, BaseItem> entry : types) {
            if (entry.getValue().getClass() == item.getClass()) {
                found = true;
                viewType = entry.getKey();
                break;
            }
        }
        if (!found) {
            viewTypeCounter++;
            viewType = viewTypeCounter;
            viewTypes.put(viewType, item);
        }

        return viewType;
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The type must have come from getItemViewType, which registers it.
        BaseItem item = viewTypes.get(viewType);
        ItemViewHolder holder = item.onCreateViewHolder(parent);
        return holder;
    }

    /**
     * 绑定holder
     *
     * @param viewHolder
     * @param index0
     */
    public void bindViewHolder(ItemViewHolder viewHolder, int index0) {
        // containes positioned the postion of item exists.
        int[] locations = locateItem(index0);
        // A position past the last row binds nothing.
        if (locations == null) {
            return;
        }
        BaseItem item = items.get(locations[0]);
        item.bindViewHolder(viewHolder, locations[1]);
    }

    /**
     * 总的数据长度
     */
    public int getItemCount() {
        int count = 0;
        for (BaseItem item : items) {
            count += item.countItems(item.getData());
        }
        return count;
    }

    public void addItem(BaseItem item) {
        if (items.add(item)) {
            item.attach(activity, this);
            // Existing data is moved into pending and data is set to null, so the item counts zero
            // rows until the flushed update task applies it.
            if (item.getData() != null) {
                item.setPendingData(item.getData());
                item.setData(null);
                updater.scheduleUpdate(item);
            }
        }
    }

    /**
     * 删除一个item,注意是异步的
     * @param item
     */
    public void removeItem(BaseItem item) {
        // Removal is deferred to the queued task. That is also why removeItems can iterate the
        // live list in clearItems without modifying it.
        updater.scheduleRemoval(item);
    }

    public void removeItems(List<BaseItem> createItems) {
        for (BaseItem item : createItems) {
            removeItem(item);
        }
    }


    void detachItem(BaseItem item) {
        items.remove(item);
    }

    /**
     * 更新item的data,父界面可以调用,尽量放在主界面线程
     * @param item
     * @param newData
     * @param <DATA>
     */
    public <DATA> void updateItemData(BaseItem<DATA, ? extends ItemViewHolder> item, DATA newData) {
        item.setPendingData(newData);
        updater.scheduleUpdate(item);
    }

    public void notifyUpdates() {
        updater.flush();
    }


    public void clearItems() {
        // Passes the live list. Entries leave it only when the queued removal task runs.
        removeItems(items);
    }

    // 找到item,返回一个长度为2的,分别为item的位置和item的第item.size()-1的index
    public int[] locateItem(int position0) {
        // Walks the items, subtracting each row count. With items of 3 and 2 rows, position 4
        // gives {1, 1}: it is past the first item's 3 rows and is row 1 of the second.
        int position = position0;
        int i = 0;
        for (BaseItem it : items) {
            // 这个item 含有positon
            if (position < it.countItems(it.getData())) {
                return new int[]{i, position};
            }
            i++;
            position -= it.countItems(it.getData());
        }
        return null;
    }

    /**
     * Returns the number of rows before the target. If the target is absent, this equals the total
     * row count.
     */
    public int positionOf(BaseItem targetItem) {
        int pos = 0;
        for (BaseItem item : items) {
            if (item == targetItem) {
                break;
            }
            pos += item.countItems(item.getData());
        }
        return pos;
    }

    void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void dispatchAttached() {
        for (BaseItem item : items) {
            item.onAttached();
        }
    }
    public void dispatchDetached() {
        for (BaseItem item : items) {
            item.onDetached();
        }
    }
    public void dispatchPaused() {
        for (BaseItem item : items) {
            item.onPaused();
        }
    }
    public void dispatchResumed() {
        for (BaseItem item : items) {
            item.onResumed();
        }
    }
}
