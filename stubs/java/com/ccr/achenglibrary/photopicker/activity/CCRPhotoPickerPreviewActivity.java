// Replacement for the Acheng photo picker library (not served): previews the picked photos and returns the selection unchanged.
package com.ccr.achenglibrary.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class CCRPhotoPickerPreviewActivity extends CCRPhotoPreviewActivity {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedPhotos,
                                   ArrayList<String> previewPhotos, int currentPosition, boolean isFromTakePhoto) {
        return new Intent(context, CCRPhotoPickerPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos == null ? new ArrayList<>() : selectedPhotos)
                .putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos == null ? new ArrayList<>() : previewPhotos)
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<>() : photos;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, getSelectedImages(getIntent())));
        super.onBackPressed();
    }
}
