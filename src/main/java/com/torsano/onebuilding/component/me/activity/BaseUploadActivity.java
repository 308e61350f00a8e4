/*
 * Base for screens that capture both sides of an identity card. showPictureSelector opens a camera
 * or gallery picker, and onActivityResult stores the chosen file path for the side named by
 * cardSide. The image then goes either through the OCR SDK in recognizeIdCard or straight to
 * uploadCardImage. A successful recognition leads on to the upload, and a finished upload fills
 * frontUrl or backUrl. Subclasses set cardSide before picking, and they follow progress through
 * onUploadStatus, onImageSelected and onUploadFinished. The OCR access token is requested in
 * onCreate.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.tools.camerascan.CameraActivity;
import com.torsano.onebuilding.common.tools.camerascan.CameraImageUtils;
import com.torsano.onebuilding.common.widgets.SelectionDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 上传身份证基类
 * 1. 配置OCR
 * 2. showPictureSelector
 */
public abstract class BaseUploadActivity extends CommunityActivity {

    /**
     * Each flag is set to true only after its side uploads successfully; nothing in this class
     * sets it back to false.
     */
    public boolean frontUploaded = false;
    public boolean backUploaded = false;
    /**
     * 1 means the front side and any other value means the back. It is read when a picker result
     * arrives, so it must be set before that result comes back.
     */
    public int cardSide = 1;
    /**
     * Local file for each side. It starts as the picked image, and recognizeIdCard replaces it
     * with the re-saved copy that OCR and the upload then use.
     */
    public String frontPath = "";
    public String backPath = "";
    /**
     * When false, picked images skip recognition and are uploaded straight away.
     */
    public boolean useOcr = true;
    public String cardName = "";
    public String cardIdNumber = "";
    /**
     * Final image address for each side, built in uploadCardImage from baseUrl plus the returned
     * names.
     */
    public String frontUrl = "";
    public String backUrl = "";

    private SelectionDialog pickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOcrAccessToken();
    }

    private void initOcrAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                handleAccessToken(accessToken);
            }

            @Override
            public void onError(OCRError ocrError) {
            }

            public void handleAccessToken(AccessToken accessToken) {
            }
        }, getApplicationContext());
    }

    /**
     * side 0 asks the camera for a general photo. Any other value makes the camera frame an ID
     * card front or back according to the cardSide field, not according to this parameter. The
     * gallery branch ignores side.
     */
    public void showPictureSelector(final int side) {
        pickerDialog = SelectionDialog.create(this, 291, getResources().getStringArray(R.array.picture_select));
        pickerDialog.setListener(new SelectionDialog.OnSelectionListener() {
            @Override
            public void onSelected(int id, int position, String text) {
                // Positions follow the order of R.array.picture_select. 0 opens the camera with
                // request 102, and 1 opens a single-image gallery with request 0x111. Any other
                // position only dismisses the dialog.
                switch (position) {
                    case 0:
                        Intent cameraIntent = new Intent(BaseUploadActivity.this, CameraActivity.class);
                        // The camera is told to write to a fresh path from createImagePath. The
                        // path stored afterwards is the "path" extra it returns.
                        cameraIntent.putExtra("outputFilePath", createImagePath(BaseUploadActivity.this));
                        cameraIntent.putExtra("contentType", side == 0 ? "general" : (cardSide == 1 ? "IDCardFront" : "IDCardBack"));
                        startActivityForResult(cameraIntent, 102);
                        break;
                    case 1:
                        Intent intent = new Intent(BaseUploadActivity.this, MultiImageSelectorActivity.class);
                        // whether show camera
                        intent.putExtra("show_camera", false);
                        // max select image amount
                        intent.putExtra("max_select_count", 1);
                        // select mode
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, 0x111);
                        break;
                }
                pickerDialog.dismiss();
            }
        });
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    public String createImagePath(Context context) {
        // Names follow CARD_yyyyMMdd_HHmmss_.jpg inside the imgcache folder under
        // AppConfig.rootDir, so two calls within the same second produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "CARD_" + timeStamp + "_";
        return AppConfig.rootDir + "imgcache/" + imageFileName + ".jpg";
    }

    /**
     * side 1 works on frontPath and anything else on backPath. The loading dialog opened here
     * stays up through recognition and, on success, through the upload. Each failure branch and
     * each upload callback dismisses it.
     */
    private void recognizeIdCard(final int side) {
        ProgressDialogHelper.showLoading(this, getString(R.string.msg_wait));
        Bitmap bitmap = CameraImageUtils.decodeFile(BaseUploadActivity.this, side == 1? frontPath : backPath);
        // If the file cannot be decoded, the dialog is closed and nothing else happens: there is
        // no status callback and no upload.
        if (null != bitmap) {
            // The decoded bitmap is saved to a new file, and that file replaces the side's path,
            // so OCR and the later upload both use the re-saved image.
            File file = CameraImageUtils.saveBitmap(bitmap);
            if (side == 1) {
                this.frontPath = file.getAbsolutePath();
            } else {
                this.backPath = file.getAbsolutePath();
            }
            // 身份证识别
            IDCardParams idCardParams = new IDCardParams();
            idCardParams.setImageFile(new File(side ==1 ?frontPath: backPath));
            idCardParams.setIdCardSide(side == 1 ? "front" : "back");
            idCardParams.setDetectDirection(true);
            idCardParams.setImageQuality(20);
            OCR.getInstance().recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    handleIdCardResult(result);
                }

                @Override
                public void onError(OCRError error) {
                    // A request error reaches the subclass as a recognition failure (type 0) with
                    // the generic tip id_check_error5.
                    Log.e("GHG-", error.getLogId() + "-" + error.getErrorCode() + "-" + error.getCause());
                    ProgressDialogHelper.dismissLoading();
                    onUploadStatus(side, 0, R.string.id_check_error5);
                }

                // Name and number are reset on every front scan, so values from an earlier front
                // scan do not remain.
                public void handleIdCardResult(IDCardResult result) {
                    if (1 == side) {
                        Word name = result.getName();
                        cardName = name != null ? name.getWords() : "";
                        Word number = result.getIdNumber();
                        cardIdNumber = number != null ? number.getWords() : "";
                    }
                    // Only a front scan is checked; a back scan always counts as success and goes
                    // on to upload. On a front scan with an empty name or number, the image status
                    // picks the tip. For example, "blurred" gives id_check_error3, and an unlisted
                    // status gives id_check_error5.
                    if (1 == side && (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardIdNumber))) {
                        if ("reversed_side".equals(result.getImageStatus())) {
                            onUploadStatus(side, 0, R.string.id_check_error1);
                        } else if ("non_idcard".equals(result.getImageStatus())) {
                            onUploadStatus(side, 0, R.string.id_check_error2);
                        } else if ("blurred".equals(result.getImageStatus())) {
                            onUploadStatus(side, 0, R.string.id_check_error3);
                        } else if ("over_exposure".equals(result.getImageStatus())) {
                            onUploadStatus(side, 0, R.string.id_check_error4);
                        } else {
                            onUploadStatus(side, 0, R.string.id_check_error5);
                        }
                        ProgressDialogHelper.dismissLoading();
                    } else {
                        // Success is reported before the upload starts, and it is reported again
                        // when the upload succeeds.
                        onUploadStatus(side, 1, 0);
                        uploadCardImage(side);
                    }
                }
            });
        } else {
            ProgressDialogHelper.dismissLoading();
        }
    }

    /**
     * Sends the one file of the given side, with "common", the stored xid and "0" as arguments.
     * This method opens no loading dialog itself, yet its callbacks dismiss one, including on the
     * no-OCR path.
     */
    private void uploadCardImage(final int side) {
        ArrayList<File> images = new ArrayList<>();
        images.add(new File(side == 1 ? frontPath: backPath));
        ImageUploader uploader = new ImageUploader(this);
        uploader.upload("common", images, AppModule.provideDataStore(this).getXid(), "0");
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls, List<String> hash, String baseUrl) {
                ProgressDialogHelper.dismissLoading();
                onUploadStatus(side, 1, 0);
                // URLs are joined with commas, and baseUrl is prefixed once to the whole string.
                // For example, baseUrl "B/" with names a and b gives "B/a,b". With the single
                // image sent here, the result is baseUrl plus one name.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < urls.size(); i++) {
                    if (i != urls.size() - 1) {
                        builder.append(urls.get(i)).append(",");
                    } else {
                        builder.append(urls.get(i));
                    }
                }
                if (1 == side) {
                    frontUrl = baseUrl + builder.toString();
                    frontUploaded = true;
                } else {
                    backUrl = baseUrl + builder.toString();
                    backUploaded = true;
                }
                onUploadFinished();
            }

            @Override
            public void onFailed() {
                ProgressDialogHelper.dismissLoading();
                // Type 2 tells the subclass that the upload failed; the side's flag and URL stay
                // as they were.
                onUploadStatus(side, 2, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing and starts neither recognition nor upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The camera's path is stored only when data is present. Without data, the side
                // keeps its previous path and processing still continues below.
                case 102:// camera
                    if (null != data) {
                        if (cardSide == 1) {// front
                            this.frontPath = data.getStringExtra("path");
                        } else {
                            this.backPath = data.getStringExtra("path");
                        }
                    }
                    break;
                // Every other request code, 0x111 included, is treated as a gallery result, and
                // its first selected path becomes the side's image.
                default:// gallery
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (cardSide == 1) {
                        this.frontPath = paths.get(0);
                    } else {
                        this.backPath = paths.get(0);
                    }
                    break;
            }
            // The subclass is told about the new image before recognition or upload begins.
            onImageSelected();
            if (useOcr) {
                recognizeIdCard(cardSide);
            } else {
                uploadCardImage(cardSide);
            }
        }
    }

    /**
     * 上传状态回调
     * @param idCardSide 1 正面, 其他 反面
     * @param type 0 识别失败, 1 成功, 2 上传失败
     * @param tip 提示文字资源, 无则为0
     */
    protected abstract void onUploadStatus(final int idCardSide, int type, int tip);

    /**
     * 图片已选择
     */
    protected abstract void onImageSelected();

    /**
     * 图片上传成功
     */
    protected abstract void onUploadFinished();
}
