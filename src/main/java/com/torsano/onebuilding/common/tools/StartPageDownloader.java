/*
 * Fetches start-page info for the user's current unit and keeps its images downloaded through the
 * system DownloadManager. Before the request, the stored page is copied to a temporary slot, and
 * the stored page is cleared when the unit has changed. The success callback compares old and new
 * image URLs, reuses download ids for URLs still listed, enqueues the rest and removes downloads
 * for dropped URLs. It then saves the new page with ids parallel to its URLs. The API and prefs
 * fields are filled by the injector in the constructor.
 */
package com.torsano.onebuilding.common.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.StartPage;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.request.IntroPageRequest;

import java.util.ArrayList;
import java.util.List;

public class StartPageDownloader {

    OnebuildingApi apiService;

    AppPrefs userPrefs;

    /**
     * Taken from the context given to the constructor; the request callback uses a local copy of
     * it.
     */
    private DownloadManager downloadManager;

    public StartPageDownloader(Context context){

        App.getAppComponent().inject(this);

        downloadManager = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
    }

    public void downloadStartPage(){

        Unit unit = userPrefs.getUnit();

        if(unit != null) {

            String provinceCode = unit.getProvinceCode();
            String cityCode = unit.getCityCode();
            final String unitId = unit.getUnitId();

            IntroPageRequest item = new IntroPageRequest(provinceCode, cityCode, unitId);

            // Unit id whose start page is stored; a missing or different value means the stored
            // page belongs to another unit.
            String prevUnitId = userPrefs.getPref("startpage_unit");

            StartPage startPage = userPrefs.getStartPage();

            if(prevUnitId != null && prevUnitId.equals(unitId)){

            }else{

                userPrefs.setStartPage(null);

                userPrefs.setPref("startpage_unit", unitId);
            }

            // startPage was read before any clearing, so after a unit change the temp slot still
            // holds the previous page and its downloads can be reused or removed.
            userPrefs.setTempStartPage(startPage);

            final DownloadManager downloadManager = this.downloadManager;

            apiService.getStartPageInfo(CommonUtils.toJson(item))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<StartPage>>(App.getContext2()) {
                        @Override
                        public void onSuccess(BaseResponse<StartPage> data) {

                            StartPage prevStartPage = userPrefs.getTempStartPage();

                            String[] prevImages = null;

                            if(prevStartPage != null){
                                prevImages = prevStartPage.getImageUrls();
                            }

                            if(prevImages == null){
                                prevImages = new String[0];
                            }

                            StartPage newStartPage = data.getData();

                            // Treated as empty when null, which makes every old download
                            // removable.
                            String[] imageArray = newStartPage.getImageUrls();

                            if(imageArray == null){
                                imageArray = new String[0];
                            }

                            List<Long> removableIds = new ArrayList<>();
                            // Parallel to imageArray; 0 marks an image with no reusable download
                            // yet.
                            long[] downloadArray = new long[imageArray.length];


                            //reuse download ids of images that are still listed, collect the others for removal
                            for(int i = 0; i < prevImages.length; i ++){

                                boolean isNew = false;

                                for(int j = 0 ; j < imageArray.length;j ++){

                                    if(prevImages[i].equals(imageArray[j])){

                                        isNew = true;

                                        // Example: old URLs [a, b] with ids [5, 6] and new URLs
                                        // [b, c] give downloadArray [6, 0] and removable [5].
                                        downloadArray[j] = prevStartPage.getDownloadIds()[i];

                                    }
                                }

                                if(!isNew){

                                    removableIds.add(prevStartPage.getDownloadIds()[i]);

                                }
                            }

                            for(int i = 0 ; i < imageArray.length; i ++){

                                // A reused id is kept only if the manager still has a record for
                                // it; otherwise the stale entry is removed and the image is queued
                                // again.
                                if(downloadArray[i] != 0) {
                                    if(!isDownloadActive(downloadManager, downloadArray[i])){
                                        downloadManager.remove(downloadArray[i]);
                                    }else{
                                        continue;
                                    }
                                }

                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageArray[i]));
                                // Roaming downloads are not allowed and no notification is shown.
                                request.setAllowedOverRoaming(false);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                                downloadArray[i] = downloadManager.enqueue(request);

                            }

                            //clear old ones
                            for(int i = 0; i < removableIds.size(); i ++){
                                downloadManager.remove(removableIds.get(i));
                            }

                            // Ids and URLs are saved in the same order, and the next run pairs
                            // them by index.
                            newStartPage.setDownloadIds(downloadArray);

                            newStartPage.setImageUrls(imageArray);

                            userPrefs.setStartPage(newStartPage);

                        }

                        @Override
                        public void onError(BaseResponse<StartPage> data) {

                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("WelcomActivity", "throwable");
                        }
                    });

        }


    }

    /**
     * True whenever the manager has any record for the id, whatever its status, so finished or
     * failed downloads count too.
     */
    public boolean isDownloadActive(DownloadManager downloadManager, long id){

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor cursor=downloadManager.query(query);
        if(cursor.getCount()==0){
            cursor.close();
            return false;
        }
        cursor.close();

        return true;

    }

}
