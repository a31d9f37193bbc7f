// Stand-in for PictureSelector 2.x (not served): gallery options; its gallery stand-in honours the media kind and the
// number to pick and the crop (a centred crop to the aspect ratio); the look and size options have no counterpart there.
package com.luck.picture.lib;

import android.content.Intent;

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private boolean mCrop;
    private int mAspectX = 1;
    private int mAspectY = 1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Opens the gallery; the pick arrives in onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        mSelector.mActivity.startActivityForResult(new Intent(mSelector.mActivity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mMimeType)
                .putExtra(CCRPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, mMaxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_CROP, mCrop ? new int[]{mAspectX, mAspectY} : null), requestCode);
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSize(long maxSize) { return this; }
    public PictureSelectionModel maxDuration(long maxDuration) { return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    /**
     * selectionMode is ignored here, so a single-choice gallery still lets up to maxSelectNum
     * items be picked; in PictureSelector the single mode limits the pick to one.
     */
    public PictureSelectionModel selectionMode(int selectionMode) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { mCrop = enableCrop; return this; }
    /**
     * compress is ignored, so no compressed copy of a picked photo is made; PictureSelector
     * compresses the picked images when this is true.
     */
    public PictureSelectionModel compress(boolean compress) { return this; }
    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { mAspectX = x; mAspectY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean isGif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel openClickSound(boolean open) { return this; }
    public PictureSelectionModel isDragFrame(boolean isDragFrame) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int size) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }
    /**
     * The list is ignored, so nothing starts out picked; PictureSelector shows these items as
     * already chosen.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
}
