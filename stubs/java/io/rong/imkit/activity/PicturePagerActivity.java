// Stand-in for the RongCloud IMKit SDK (not served): shows the image of the "message" extra (an image message or a
// reply quoting one).
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;

public class PicturePagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        Message message = getIntent().getParcelableExtra("message");
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof ReferenceMessage) content = ((ReferenceMessage) content).getReferenceContent();
        if (content instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) content;
            view.setImageURI(image.getLocalPath() != null ? image.getLocalPath() : image.getThumUri());
        }
        setContentView(view);
    }
}
