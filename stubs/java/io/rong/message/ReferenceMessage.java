// Stand-in for the RongCloud IM SDK (not served): a reply that quotes another message's content.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ReferenceMsg", flag = 3)
public class ReferenceMessage extends MessageContent {
    private final String userId;
    private final MessageContent referenceContent;
    private final String editSendText;

    /**
     * @param userId           author of the quoted message
     * @param referenceContent the quoted content
     * @param editSendText     the reply written above the quote
     */
    public ReferenceMessage(String userId, MessageContent referenceContent, String editSendText) {
        this.userId = userId;
        this.referenceContent = referenceContent;
        this.editSendText = editSendText;
    }

    public String getUserId() {
        return userId;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    public String getEditSendText() {
        return editSendText;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", userId);
            json.putOpt("editSendText", editSendText);
            if (referenceContent != null) {
                MessageTag tag = referenceContent.getClass().getAnnotation(MessageTag.class);
                json.putOpt("referenceType", tag == null ? null : tag.value());
                json.put("referenceContent", new JSONObject(new String(referenceContent.encode(), StandardCharsets.UTF_8)));
            }
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeParcelable(referenceContent, flags);
        dest.writeString(editSendText);
    }

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel in) {
            return new ReferenceMessage(in.readString(), in.<MessageContent>readParcelable(ReferenceMessage.class.getClassLoader()), in.readString());
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };
}
