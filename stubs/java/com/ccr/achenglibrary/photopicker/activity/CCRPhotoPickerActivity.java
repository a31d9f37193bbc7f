// Stand-in for the Acheng photo picker (not served): a small gallery of placeholder photos (solid colours) that it
// writes to the phone's storage, then the photos in the phone's gallery (the public Pictures folder); the user taps up
// to the allowed number and "完成" hands their paths back.
package com.ccr.achenglibrary.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CCRPhotoPickerActivity extends Activity {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private final ArrayList<String> mSelected = new ArrayList<>();
    private final List<TextView> mLabels = new ArrayList<>();
    private List<File> mFiles;
    private TextView mDone;
    private int mMax;

    /**
     * takePhotoDir and pauseOnScroll are ignored in this stub, which never offers a camera item;
     * in the library's picker a non-null takePhotoDir adds a take-photo item whose shots are saved
     * into that folder.
     */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount, ArrayList<String> selectedPhotos, boolean pauseOnScroll) {
        return new Intent(context, CCRPhotoPickerActivity.class).putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos == null ? new ArrayList<>() : selectedPhotos);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<>() : photos;
    }

    /** The files offered: placeholders, each written once into this folder of the phone's storage, then the gallery's photos. */
    protected List<File> placeholders() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5};
        List<File> files = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            File f = new File(dir, "photo_" + (i + 1) + ".png");
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            b.eraseColor(colours[i]);
            if (f.isFile() || write(f, b)) files.add(f);
        }
        File[] gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        if (gallery != null) {
            Arrays.sort(gallery);
            files.addAll(Arrays.asList(gallery));
        }
        return files;
    }

    protected static boolean write(File f, Object content) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (content instanceof Bitmap) ((Bitmap) content).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write((byte[]) content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    protected String label(int index) {
        return "图片" + (index + 1);
    }

    protected Intent result(ArrayList<String> paths) {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        mSelected.addAll(getSelectedImages(getIntent()));
        mFiles = placeholders();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        mDone = new TextView(this);
        mDone.setGravity(Gravity.END);
        mDone.setPadding(32, 32, 32, 32);
        mDone.setOnClickListener(v -> {
            setResult(RESULT_OK, result(mSelected));
            finish();
        });
        list.addView(mDone);
        for (int i = 0; i < mFiles.size(); i++) {
            final String path = mFiles.get(i).getPath();
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 16, 32, 16);
            ImageView thumb = new ImageView(this);
            thumb.setBackgroundColor(Color.DKGRAY);
            thumb.setImageBitmap(BitmapFactory.decodeFile(path));
            row.addView(thumb, new LinearLayout.LayoutParams(160, 120));
            TextView label = new TextView(this);
            label.setPadding(32, 0, 0, 0);
            row.addView(label);
            mLabels.add(label);
            row.setOnClickListener(v -> {
                if (!mSelected.remove(path)) {
                    if (mSelected.size() >= mMax && mMax == 1) mSelected.clear();
                    if (mSelected.size() < mMax) mSelected.add(path);
                }
                show();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        setResult(RESULT_CANCELED);
        show();
    }

    private void show() {
        for (int i = 0; i < mLabels.size(); i++) {
            mLabels.get(i).setText((mSelected.contains(mFiles.get(i).getPath()) ? "✓ " : "") + label(i));
        }
        mDone.setText("完成(" + mSelected.size() + "/" + mMax + ")");
        mDone.setEnabled(!mSelected.isEmpty());
        mDone.setTextColor(mSelected.isEmpty() ? Color.GRAY : Color.rgb(0x1E, 0x88, 0xE5));
    }
}
