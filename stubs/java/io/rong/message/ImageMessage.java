// Stand-in for the RongCloud IM SDK (not served): an image message (thumbnail and local file; nothing is uploaded).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private final Uri thumUri;
    private final Uri localPath;

    private ImageMessage(Uri thumUri, Uri localPath) {
        this.thumUri = thumUri;
        this.localPath = localPath;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localPath) {
        return new ImageMessage(thumUri, localPath);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    /** There is no upload server in the stand-in, so an image has no remote URL. */
    public Uri getMediaUrl() {
        return null;
    }

    /**
     * The local URIs are encoded as they are; the SDK's image message sends the thumbnail as
     * Base64 data plus the uploaded image URL.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
            json.putOpt("localPath", localPath == null ? null : localPath.toString());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, flags);
        dest.writeParcelable(localPath, flags);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in.<Uri>readParcelable(Uri.class.getClassLoader()), in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
