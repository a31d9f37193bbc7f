// Stand-in for the RongCloud IM SDK (not served): a file message (local file; nothing is uploaded).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MessageContent {
    private final String name;
    private final Uri localPath;

    private FileMessage(String name, Uri localPath) {
        this.name = name;
        this.localPath = localPath;
    }

    /** The name is the last segment of the path. */
    public static FileMessage obtain(Uri localPath) {
        return new FileMessage(localPath.getLastPathSegment(), localPath);
    }

    public String getName() {
        return name;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    /**
     * encode writes only the name and local path; the SDK's file message also sends the size, type
     * and uploaded file URL.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("localPath", localPath == null ? null : localPath.toString());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(localPath, flags);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage(in.readString(), in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
