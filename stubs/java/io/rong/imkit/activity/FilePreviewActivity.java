// Stand-in for the RongCloud IMKit SDK (not served): shows the "FileMessage" extra's name; a tap opens the file.
package io.rong.imkit.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.message.FileMessage;

/**
 * Shows the FileMessage extra's name; tapping opens its local path, ignoring a missing viewer.
 */
public class FilePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileMessage file = getIntent().getParcelableExtra("FileMessage");
        TextView view = new TextView(this);
        if (file != null) {
            view.setText(file.getName());
            view.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, file.getLocalPath()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } catch (ActivityNotFoundException ignored) {
                }
            });
        }
        setContentView(view);
    }
}
