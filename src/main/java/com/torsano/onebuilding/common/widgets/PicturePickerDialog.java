/*
 * Shows a three-choice picture sheet and returns chosen image paths to a caller-supplied callback.
 * Choice 0 takes a photo into a timestamped file in the public pictures directory, choice 1 opens
 * a multi-image selector, and choice 2 closes the sheet. Each result comes back through
 * onActivityResult, keyed by request code. When the withCrop argument is set, the first image goes
 * through the system crop activity before delivery. The capture and crop file paths are kept in
 * fields and also saved in the activity's private preferences, so the result handler can recover
 * them when a field is null.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.tools.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PicturePickerDialog extends DialogFragment {
    /**
     * Output file of the crop step. cropImage sets it, and the 0x112 result handler reloads it
     * from preferences when it is null.
     */
    private File croppedFile;
    /**
     * Passed to the selector as max_select_count. It stays 0 unless setMaxSelectCount is called
     * before the user picks from the gallery.
     */
    private int maxSelectCount;
    /**
     * Request code for the camera. It must differ from 273 (selector) and 0x112 (crop) so
     * onActivityResult can tell the results apart.
     */
    final int captureRequestCode=0x110;
    private File captureFile;
    /**
     * One preference key serves both the capture and the crop paths, so each save replaces the
     * previous path.
     */
    private final String tempPathKey="tackpic_TempPath";
    /**
     * Position is the index of the tapped entry in R.array.picture_select, and the cases must
     * follow that array's order. ownerId is not used.
     */
    public SelectionDialog.OnSelectionListener pickerListener = new SelectionDialog.OnSelectionListener() {
        @Override
        public void onSelected(int ownerId, int position, String title) {
            switch (position){
                case 0:
                // Storage is checked before the camera. On a missing permission it requests it,
                // shows a toast and breaks, so the user has to choose the option again after
                // granting.
                if(!CommonUtils.checkPermissions(getContext(),new String[][]{AppUtils.getStoragePermissions()})){
                    CommonUtils.requestPermissions(getActivity(),948192,new String[][]{AppUtils.getStoragePermissions()});
                    CommonUtils.showToast(getActivity(), R.string.msg_no_store_permission);
                    break;
                }
                if(!CommonUtils.checkPermissions(getContext(), new String[][]{AppUtils.getCameraPermissions()})){
                    CommonUtils.requestPermissions(getActivity(),948193,new String[][]{AppUtils.getCameraPermissions()});
                    CommonUtils.showToast(getActivity(), R.string.msg_no_camera_permission);
                    break;
                }
                try{
                    // The name has a resolution of one second, so two captures in the same second
                    // get the same file name.
                    String timeStamp=new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName="JPEG_"+timeStamp+"_";
                    File storageDir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!storageDir.isDirectory()) {
                        storageDir.mkdirs();
                    }
                    File temp=new File(storageDir,imageFileName+".jpg");
                    Uri uri=Uri.fromFile(temp);
                    // The field and the saved path are set before the camera starts, so the result
                    // handler can find the file even if the field is lost in the meantime.
                    captureFile=temp;
                    saveTempPath(temp.getPath());
                    Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, captureRequestCode);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
                case 1:
                    if(!CommonUtils.checkPermissions(getContext(),new String[][]{AppUtils.getStoragePermissions()})){
                        CommonUtils.requestPermissions(getActivity(),948192,new String[][]{AppUtils.getStoragePermissions()});
                        CommonUtils.showToast(getActivity(), R.string.msg_no_store_permission);
                        break;
                    }
                    //打开选择,本次允许选择的数量
                    openImageSelector(getContext());
                    break;
                case 2:
                    //dismiss
                    dismiss();
                    break;
            }
        }
    };

    /**
     * onActivityResult reads the withCrop argument, so instances need to come from this factory,
     * which sets the arguments.
     */
    public static PicturePickerDialog newInstance(boolean withCrop) {
        PicturePickerDialog dialog=new PicturePickerDialog();
        Bundle args=new Bundle();
        args.putBoolean("withCrop",withCrop);
        dialog.setArguments(args);
        return  dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The entries' order fixes the positions 0, 1 and 2 that pickerListener switches on.
        String[] items = getResources().getStringArray(R.array.picture_select);
        SelectionDialog actionSheetDialog = SelectionDialog.create(getActivity(), 0x123, items);
        actionSheetDialog.setListener(pickerListener);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        return actionSheetDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle args=this.getArguments();
        // The argument is read on every result, including results that are not OK.
        boolean withCrop=args.getBoolean("withCrop");
        // Any result other than RESULT_OK closes the dialog without calling the callback,
        // including a cancelled crop.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case captureRequestCode:
                    //裁剪
                    if(captureFile==null) {
                        // The path was saved before the camera started.
                        captureFile=loadTempFile();
                    }
                    if(captureFile==null) {
                        CommonUtils.showToast(getActivity(),R.string.me_hint_capture_failed);
                        return;
                    }
                    // With crop on, delivery is deferred until the crop result arrives under
                    // 0x112.
                    if(withCrop) {
                        cropImage(captureFile.getPath());
                    }else{
                        ArrayList<String> items=new ArrayList<String>();
                        items.add(captureFile.getPath());
                        this.notifyResult(items);
                    }
                    break;
                case 273:
                    //选择照片了
                    ArrayList<String> items=data.getStringArrayListExtra("select_result");
                    if(withCrop) {
                       cropImage(items.get(0));
                    }else{
                        this.notifyResult(items);
                    }
                    break;
                case 0x112:
                    //card裁剪完成
                    if(croppedFile==null){
                        croppedFile=loadTempFile();
                    }
                    // The file is written only if the crop app left no output file. In that case
                    // the returned "data" bitmap is saved, as PNG when the path ends in .png and
                    // as JPEG at quality 100 otherwise.
                    if(!this.croppedFile.isFile()){
                        try{
                            croppedFile.createNewFile();
                            Bitmap bitmap=data!=null?(Bitmap)data.getParcelableExtra("data"):null;
                            if(bitmap!=null){
                                FileOutputStream fileOutputStream=new FileOutputStream(this.croppedFile);

                                if(croppedFile.getPath().endsWith(".png")){
                                    bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
                                }else{
                                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
                                }
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                        }catch(IOException e){
                            e.printStackTrace();
                        }
                    }
                    // The cropped path is delivered as a one-element list.
                    ArrayList<String> files2=new ArrayList<String>();
                    files2.add(this.croppedFile.getPath());
                    this.notifyResult(files2);
                    break;
            }
        }else{
            //dismiss
            this.dismiss();
        }
    }

    /**
     * The dialog is dismissed before the callback runs. A null callback means the result is
     * discarded.
     */
    private void notifyResult(ArrayList<String> items){
        this.dismiss();
        if(callback!=null){
            callback.onImagesSelected(items);
        }
    }

    /**
     * Keeps the source extension for the output. For example, "/a/b.png" gives ".png", and a path
     * with no dot gives ".jpg". The output goes to a new crop-directory file named by the current
     * time in milliseconds, and the crop is a 1:1 square scaled to 200 by 200.
     */
    private void cropImage(String path){
        if(cropDisabled==false) {
            int outputX = 200;
            int outputY = 200;
            int aspectX = 1;
            int aspectY = 1;
            File file = new File(path);
            Uri imgUri = Uri.fromFile(file);
            try {
                // Not every device handles this action. ActivityNotFoundException is caught and
                // shown as a toast.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(imgUri, "image/*");
                //	开启裁剪
                intent.putExtra("crop", "true");
                //	裁剪宽高比例
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
                //	裁剪图片大小
                intent.putExtra("outputX", outputX);
                intent.putExtra("outputY", outputY);
                //	是否返回bitmap对象
                intent.putExtra("return-data", false);
                String extension=".jpg";
                int pos=path.lastIndexOf(".");
                if(pos<0){
                    extension=".jpg";
                }else{
                    extension=path.substring(pos,path.length());
                }
                //	将 Uri 的值设置给 intent 的 output 键值的对应的值中，在该函数中通过 Uri
                croppedFile=new File(createTempPath(extension));
                saveTempPath(croppedFile.getPath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croppedFile));
                startActivityForResult(intent, 0x112);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), getString(R.string.me_hint_crop_image_failed), Toast.LENGTH_SHORT).show();
            }
        }else {
            int pos=path.lastIndexOf(".");
            String extension=".jpg";
            if(pos<0){
                extension=".jpg";
            }else{
                extension=path.substring(pos,path.length());
            }
            croppedFile=new File(createTempPath(extension));
            saveTempPath(croppedFile.getPath());
            croppedFile.getPath();
        }
    }
    /**
     * Joins the crop directory string, the current time in milliseconds and the extension
     * directly, with no separator added.
     */
    private String createTempPath(String extension){
        return AppConfig.getCropDir()+System.currentTimeMillis()+extension;
    }
    /**
     * The selector's camera button is hidden. The result arrives with request code 273.
     */
    public void openImageSelector(Context context){
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示相机按钮，
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxSelectCount);
        // 选择模式：
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 273);
    }
    /**
     * commit writes synchronously, so the path is stored before the camera or crop activity is
     * launched.
     */
    private void saveTempPath(String path){
        SharedPreferences sharedPreferences=getActivity().getPreferences(Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(tempPathKey,path).commit();
    }
    /**
     * Reads the path saved by saveTempPath from the same activity's preferences.
     */
    private File loadTempFile(){
        SharedPreferences sharedPreferences=getActivity().getPreferences(Context.MODE_PRIVATE);
        return new File(sharedPreferences.getString(tempPathKey,""));
    }

    /**
     * Returns this so calls can be chained after newInstance.
     */
    public PicturePickerDialog setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    /**
     * Receives the image file paths. For crop or capture this is one path; for the selector it is
     * the selected paths.
     */
    public interface ImageSelectCallback {
        void onImagesSelected(ArrayList<String> items);
    }

    /**
     * When true, cropImage skips the crop activity.
     */
    private boolean cropDisabled=false;
    /**
     * Optional. notifyResult checks it for null.
     */
    ImageSelectCallback callback=null;
    public PicturePickerDialog setCallback(ImageSelectCallback callback) {
        this.callback = callback;
        return this;
    }
}
