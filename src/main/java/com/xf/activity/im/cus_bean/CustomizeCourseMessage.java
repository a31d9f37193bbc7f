/*
 * A RongCloud custom message that carries a course card: an id, an image, a text, a numeric type,
 * the sender's uid and a position string. It travels two ways. encode and the byte[] constructor
 * turn it into UTF-8 JSON and back for the wire. writeToParcel and the Parcel constructor, reached
 * through CREATOR, pass it between components. Both ways also carry the attached user info and
 * mention info, so a field added to one way has to be added to the other.
 */
package com.xf.activity.im.cus_bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程消息：视频、音频、文章、活动的卡片（type 1-4，20/21 为直播、训练营）
 */
@MessageTag(value = "send_course_message", flag = 3)
public class CustomizeCourseMessage extends MessageContent {

    private String id;
    private String imgUrl;
    private String content;
    private int type;
    private String sendUserUid;
    /**
     * Defaults to "1"; the main constructor keeps this value for an empty or null argument, and
     * the JSON constructor keeps it when the key is absent.
     */
    private String course_position = "1";

    public CustomizeCourseMessage(String id, String imgUrl, String content, int type,
                                  String sendUserUid, String course_position) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.content = content;
        this.type = type;
        this.sendUserUid = sendUserUid;
        if (!TextUtils.isEmpty(course_position))
            this.course_position = course_position;
    }

    public static final Parcelable.Creator<CustomizeCourseMessage> CREATOR = new Parcelable.Creator<CustomizeCourseMessage>() {

        @Override
        public CustomizeCourseMessage createFromParcel(Parcel source) {
            return new CustomizeCourseMessage(source);
        }

        @Override
        public CustomizeCourseMessage[] newArray(int size) {
            return new CustomizeCourseMessage[size];
        }
    };

    /**
     * Builds the message from the UTF-8 JSON bytes IMKit hands over; absent keys keep their defaults.
     */
    public CustomizeCourseMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            // With a null fallback, a missing key leaves the field null rather than an empty
            // string.
            id = jsonObject.optString("id", null);
            imgUrl = jsonObject.optString("imgUrl", null);
            content = jsonObject.optString("content", null);
            // optInt gives 0 when "type" is absent or not a number, so a card without a type
            // decodes as type 0.
            type = jsonObject.optInt("type");
            sendUserUid = jsonObject.optString("sendUserUid", null);
            course_position = jsonObject.optString("course_position", course_position);
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
        } catch (JSONException | UnsupportedEncodingException e) {
            // On malformed input the fields read before the failure keep their values, and the
            // rest stay null, 0 or at their defaults.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so null fields are left out
            // of the JSON; the decoder's null fallbacks then restore them as null.
            jsonObj.put("id", id);
            jsonObj.put("imgUrl", imgUrl);
            jsonObj.put("content", content);
            jsonObj.put("type", type);
            jsonObj.put("sendUserUid", sendUserUid);
            jsonObj.put("course_position", course_position);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e("JSONException", String.valueOf(e.getMessage()));
        }
        // Reached only after an exception, so a failed encode returns null instead of bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, imgUrl);
        ParcelUtils.writeToParcel(dest, content);
        // type uses the int overload, which pairs with readIntFromParcel in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, sendUserUid);
        ParcelUtils.writeToParcel(dest, course_position);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public CustomizeCourseMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        sendUserUid = ParcelUtils.readFromParcel(in);
        course_position = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getCourse_position() {
        return course_position;
    }
}
