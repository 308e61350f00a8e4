/*
 * Generates a QR code image file off the main thread and reports its path to a Callback2 on the
 * main thread, as long as the GenericTask target is alive. generateQrCode allows one generation at
 * a time through the running flag. The work runs on the RxJava io scheduler, clears older files
 * with the same prefix from the cache directory and writes a new one through QrCodeGenerator2. Any
 * failure reaches the callback as onError(0, null).
 */
package com.torsano.onebuilding.common.tools.qrcode;

import android.content.Context;

import com.torsano.util.GenericTask;
import com.torsano.util.PathUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrCodeGenerator<T> extends GenericTask {

    /**
     * Every output file starts with this prefix, and each run deletes earlier files that carry it
     * before writing a new one.
     */
    final String filePrefix = "img_qr_code_";

    public interface Callback2{
        void onSuccess(String path);

        void onError(int errorCode, String msg);

    }

    Callback2 callback;
    AtomicBoolean running = new AtomicBoolean(false);

    public QrCodeGenerator(T target, Callback2 callback){
        super(target);
        this.callback = callback;
    }

    /**
     * Returns without doing anything if the target is gone or an earlier call is still pending.
     * The running flag is cleared only in onCompleted and onError below.
     */
    public void generateQrCode(Context context, final String content, final int width, final int height){
        if(!isAlive()){
            return ;
        }

        if (running.get()) {
            return ;
        } else {
            running.set(true);
        }

        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                generate((Subscriber) o);
            }

            public void generate(Subscriber<? super String> onAdapterListener) {

                // Stop if the target is no longer alive
                if (!isAlive()) {
                    // Returning here emits nothing, so neither onCompleted nor onError runs and
                    // running stays true.
                    return ;
                }

                try {
                    PathUtils.deleteFilesWithPrefix(PathUtils.getCacheDirPath(), filePrefix);
                    // create the file path
                    String path = PathUtils.getCacheDirPath() + filePrefix + System.currentTimeMillis();
                    if (QrCodeGenerator2.encodeToFile(content, width, height, null, path)) {
                        File file = new File(path);
                        // A true return from the encoder is also checked against an existing,
                        // non-empty file before the path is emitted.
                        if (file.exists() && file.length()>0) {
                            onAdapterListener.onNext(path);
                            onAdapterListener.onCompleted();
                        } else {
                            onAdapterListener.onError((Throwable) null);
                            return ;
                        }
                    } else {
                        onAdapterListener.onError((Throwable) null);
                        return ;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onAdapterListener.onError((Throwable) null);
                    return ;
                }
            }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                running.set(false);
            }

            @Override
            public void onError(Throwable throwable) {
                running.set(false);
                if(null!=callback) {
                    callback.onError(0,null);
                }
            }

            @Override
            public void onNext(String path) {
                // Runs on the main thread because of observeOn; with a null callback the path is
                // dropped.
                if (null!=callback) {
                    callback.onSuccess(path);
                }
            }
        });
    }

}
