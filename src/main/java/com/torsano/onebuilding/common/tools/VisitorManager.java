/*
 * Fetches the current user's visitor passwords from the access server, stores them in AppPrefs
 * with expired entries removed, and reports them to an optional listener. fetchVisitors can first
 * push the cached list, then requests all-day passwords. A doOnNext step saves the filtered reply
 * before the subscriber forwards the reply's data; failures report onEmpty and clear the loading
 * flag. syncVisitors runs a fetch with no listener, so only the stored cache changes.
 * getCachedVisitors and loadCachedVisitors prune expired cached entries and rewrite storage only
 * when the count changed.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;
import com.torsano.onebuilding.data.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VisitorManager {
    AppPrefs store;
    AccessApi apiService;
    /**
     * Passed to the subscribers created in fetchVisitors.
     */
    private Context context;
    /**
     * Optional; while it is null, notifyVisitors and notifyEmpty do nothing.
     */
    VisitorListener listener;

    public interface VisitorListener{
        void onVisitors(List<VisitorInfo> list);
        void onEmpty();
    }

    public VisitorManager(Context context){
        this.context = context;
        App.getAppComponent().inject(this);
    }

    /**
     * Both calendars use the CHINA locale with the default time zone, and only month and day of
     * month are compared.
     */
    public boolean isSameDay(VisitorInfo info){
        Calendar passDay = Calendar.getInstance(Locale.CHINA);
        passDay.setTimeInMillis(info.getDate());
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.setTimeInMillis(System.currentTimeMillis());

        return passDay.get(Calendar.MONTH) == today.get(Calendar.MONTH) && passDay.get(Calendar.DATE) == today.get(Calendar.DATE);
    }

    /**
     * 此方法将更新到最新的访客密码缓存中
     */
    public static void syncVisitors(Context context) {
        // A fresh instance with no listener, so the only effect is the saved cache and the loading
        // flag.
        new VisitorManager(context).fetchVisitors(false);
    }

    public void setListener(VisitorListener listener) {
        this.listener = listener;
    }



    public void fetchVisitors(boolean showCache) {
        // When logged out nothing happens, not even onEmpty.
        if(store.isLoggedIn()) {
            if(showCache) {
                List<VisitorInfo> cache = getCachedVisitors();
                // Cache is null when filterExpired returns null; in that case only the network
                // result is reported.
                if(cache != null) {
                    notifyVisitors(cache);
                }
            }
            store.setLoadVisitorInfo(true);
            apiService.getAllDayAccessPasswords(store.getXid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new AuthErrorSubscriber<BaseResponse<ArrayList<VisitorInfo>>>(context){
                        @Override
                        public void onSuccess(BaseResponse<ArrayList<VisitorInfo>> baseResponse) {
                            // Runs after observeOn, so the save happens on the main thread just
                            // before the listener is called with the same reply.
                            ArrayList<VisitorInfo> list = (ArrayList<VisitorInfo>) VisitorPassUtils.filterExpired(baseResponse.getData());
                            store.saveVisitorPass(list);
                        }
                    }).subscribe(new AuthErrorSubscriber<BaseResponse<ArrayList<VisitorInfo>>>(context) {
                @Override
                public void onSuccess(BaseResponse<ArrayList<VisitorInfo>> baseResponse) {
                    notifyVisitors(baseResponse.getData());
                }

                @Override
                public void onError(BaseResponse<ArrayList<VisitorInfo>> response) {
                    // Both failure paths report an empty result and clear the loading flag set
                    // above.
                    notifyEmpty();
                    store.setLoadVisitorInfo(false);
                }

            }, new ErrorSubscriber(context){
                @Override
                public void showError(Throwable e) {
                    notifyEmpty();
                    store.setLoadVisitorInfo(false);
                }
            });
        }
    }

    /**
     * @return 经过处理的，删除已经失效的访客密码
     */
    public List<VisitorInfo> getCachedVisitors(){
        // The store is read twice: once for the stored count, once for the list to filter. With 5
        // stored and 2 expired, diff is 3, so the 3 live entries are saved back; if nothing
        // expired, storage is not rewritten. Returns null when logged out.
        List<VisitorInfo> cached = null;
        if(store.isLoggedIn()) {

            int cnt = 0;
            List<VisitorInfo> visitors = store.getVisitorPass();
            if (visitors != null) {
                cnt = visitors.size();
            }

            List<VisitorInfo> filtered = store.getVisitorPass();
            cached = VisitorPassUtils.filterExpired(filtered);
            int diff = cached == null ? 0 : cached.size();
            if (diff != cnt) {
                ArrayList<VisitorInfo> list = new ArrayList<VisitorInfo>(diff);
                list.addAll(cached);
                store.saveVisitorPass(list);
            }
        }
        return cached;
    }

    /**
     * Static counterpart of getCachedVisitors, for callers without an instance; it prunes and
     * rewrites the store passed in, following the same rules.
     */
    public static List<VisitorInfo> loadCachedVisitors(AppPrefs store,String xid) {
        List<VisitorInfo> cached = null;
        if(store.isLoggedIn()) {

            int cnt = 0;
            List<VisitorInfo> visitors = store.getVisitorPass();
            if (visitors != null) {
                cnt = visitors.size();
            }

            List<VisitorInfo> filtered = store.getVisitorPass();
            cached = VisitorPassUtils.filterExpired(filtered);
            int diff = cached == null ? 0 : cached.size();
            if (diff != cnt) {
                ArrayList<VisitorInfo> list = new ArrayList<VisitorInfo>(diff);
                list.addAll(cached);
                store.saveVisitorPass(list);
            }
        }
        return cached;
    }
    /**
     * Delivers whatever list it is given, including null, to the listener.
     */
    public void notifyVisitors(List<VisitorInfo> list){
        if(listener != null){
            listener.onVisitors(list);
        }
    }

    public void notifyEmpty(){
        if(listener != null){
            listener.onEmpty();
        }
    }


}
