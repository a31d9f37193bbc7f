// Stand-in for PictureSelector 2.x's gallery (not served): the Acheng picker stand-in's screen over placeholder
// photos (and the gallery's photos), or small placeholder videos, that it writes to the phone's storage; the picked files come back as media,
// photos with a centred crop to the asked aspect ratio when cropping is on.
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends CCRPhotoPickerActivity {
    static final String EXTRA_MIME_TYPE = "EXTRA_MIME_TYPE";
    static final String EXTRA_CROP = "EXTRA_CROP";

    private boolean video() {
        return getIntent().getIntExtra(EXTRA_MIME_TYPE, 1) == 2;
    }

    @Override
    protected List<File> placeholders() {
        if (!video()) return super.placeholders();
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        List<File> files = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File f = new File(dir, "video_" + i + ".mp4");
            // the box that opens an MP4 file, then an empty media box of i KB
            byte[] bytes = new byte[1024 * i];
            System.arraycopy(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0}, 0, bytes, 0, 16);
            if (f.isFile() || write(f, bytes)) files.add(f);
        }
        return files;
    }

    @Override
    protected String label(int index) {
        return (video() ? "视频" : "图片") + (index + 1);
    }

    @Override
    protected Intent result(ArrayList<String> paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        int[] ratio = getIntent().getIntArrayExtra(EXTRA_CROP);
        for (String path : paths) {
            LocalMedia m = new LocalMedia(path, video() ? "video/mp4" : "image/png");
            if (ratio != null && !video()) m.setCutPath(crop(path, ratio[0], ratio[1]));
            media.add(m);
        }
        return new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media);
    }

    /** The largest centred part of the photo with the ratio x:y, written as a JPEG; null when it can't be read. */
    private String crop(String path, int x, int y) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null || x <= 0 || y <= 0) return null;
        int w = Math.min(src.getWidth(), src.getHeight() * x / y);
        int h = Math.min(src.getHeight(), w * y / x);
        if (w <= 0 || h <= 0) return null;
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        File out = new File(getCacheDir(), "crop_" + new File(path).getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return null;
        }
        return out.getPath();
    }
}
