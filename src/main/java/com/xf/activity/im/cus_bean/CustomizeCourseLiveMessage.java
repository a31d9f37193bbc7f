/*
 * Defines a custom IM message that carries a shared live or training-camp course and converts it
 * between the object, UTF-8 JSON bytes and a Parcel. The byte[] constructor parses the JSON, and
 * encode writes the same keys back. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Attached user info and mention info from the MessageContent base
 * travel through both the JSON and the Parcel paths. The type string is compared against TYPE_LIVE
 * and TYPE_TRAN by CourseMessageItemProviderLive to choose a label and a destination.
 */
package com.xf.activity.im.cus_bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程内容
 */
@MessageTag(value = "send_line_course_message", flag = 3)

public class CustomizeCourseLiveMessage extends MessageContent {
    /**
     * Type values are kept as strings, "1" for live and "2" for training camp, because the type
     * travels as a JSON string and is used in String switches.
     */
    public static final String TYPE_LIVE = "1";
    public static final String TYPE_TRAN = "2";

    private String id;
    private String imgUrl;
    private String title;
    private String type;
    /**
     * Only the constructors and the Parcel path carry live_status and num. The JSON form has no
     * keys for them, so a message decoded from bytes holds 0 for both.
     */
    private int live_status;
    private int num;
    private String time;
    private String avatar;
    private String sendUserUid;
    /**
     * Stays "1" when neither the constructor nor the JSON supplies a value.
     */
    private String course_position = "1";


    /**
     * Leaves sendUserUid null and course_position at its default of "1".
     */
    public CustomizeCourseLiveMessage(String id, String imgUrl, String type,
                                      int num, int liveStatus, String title,
                                      String startTime, String avatar) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.num = num;
        this.type = type;
        this.live_status = liveStatus;
        this.title = title;
        this.time = startTime;
        this.avatar = avatar;
    }

    public CustomizeCourseLiveMessage(String id, String imgUrl, String type,
                                      int num, int liveStatus, String title, String startTime,
                                      String avatar, String sendUserUid, String course_position) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.num = num;
        this.type = type;
        this.live_status = liveStatus;
        this.title = title;
        this.time = startTime;
        this.avatar = avatar;
        this.sendUserUid = sendUserUid;
        // An empty or null course_position falls back to "1", so passing "" stores "1"; the setter
        // applies no such fallback.
        if (TextUtils.isEmpty(course_position))
            this.course_position = "1";
        else
            this.course_position = course_position;
    }

    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeCourseLiveMessage> CREATOR = new Parcelable.Creator<CustomizeCourseLiveMessage>() {

        @Override
        public CustomizeCourseLiveMessage createFromParcel(Parcel source) {
            return new CustomizeCourseLiveMessage(source);
        }

        @Override
        public CustomizeCourseLiveMessage[] newArray(int size) {
            return new CustomizeCourseLiveMessage[size];
        }
    };

    /**
     * Rebuilds the message from the JSON bytes that encode produces.
     */
    public CustomizeCourseLiveMessage(byte[] data) {
        String jsonStr = null;
        try {
            // Payloads of 40960 bytes or more are only logged; decoding still goes ahead.
            if (data != null && data.length >= 40960) {

                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.length);
            }
            jsonStr = new String(data, "UTF-8");
            System.out.println("-CustomizeCourseLiveMessage--接收str----------" + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Each key is copied only when present, so absent keys keep the field defaults: null,
            // or "1" for course_position. optString turns non-string values into text, so "id": 42
            // is stored as "42".
            if (jsonObject.has("id")) {
                setId(jsonObject.optString("id"));
            }
            if (jsonObject.has("imgUrl")) {
                setImgUrl(jsonObject.optString("imgUrl"));
            }

            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("time")) {
                setTime(jsonObject.optString("time"));
            }
            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
            if (jsonObject.has("type")) {
                setType(jsonObject.optString("type"));
            }
            if (jsonObject.has("sendUserUid")) {
                setSendUserUid(jsonObject.optString("sendUserUid"));
            }
            if (jsonObject.has("course_position")) {
                setCourse_position(jsonObject.optString("course_position"));
            }


            // Both nested objects are parsed with MessageContent helpers. If either value is not a
            // JSON object, getJSONObject throws, the catch below logs it, and the fields already
            // set remain.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Every key is written, but Android's JSONObject.put removes the key when the value is
            // null, so null fields are absent from the output.
            jsonObj.put("id", getId());
            jsonObj.put("imgUrl", getImgUrl());
            jsonObj.put("title", getTitle());
            jsonObj.put("type", getType());
            jsonObj.put("time", getTime());
            jsonObj.put("avatar", getAvatar());
            jsonObj.put("sendUserUid", getSendUserUid());
            jsonObj.put("course_position", getCourse_position());
            // The user and mention objects are added only when present.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Uses UTF-8 to match the byte[] constructor; null is returned only if that encoding
            // were unavailable.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly.
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, imgUrl);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, sendUserUid);
        ParcelUtils.writeToParcel(dest, course_position);
        // The two ints follow all eight strings, matching the position where the Parcel
        // constructor reads num and then live_status.
        dest.writeInt(num);
        dest.writeInt(live_status);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public CustomizeCourseLiveMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        avatar = ParcelUtils.readFromParcel(in);
        sendUserUid = ParcelUtils.readFromParcel(in);
        // course_position is taken as written, so here it may be null despite the field's default.
        course_position = ParcelUtils.readFromParcel(in);
        num = in.readInt();
        live_status = in.readInt();
        // User and mention info are read last, as typed objects, in the order they were written.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getType() {
        return type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendUserUid() {
        return sendUserUid;
    }

    public void setSendUserUid(String sendUserUid) {
        this.sendUserUid = sendUserUid;
    }

    public String getCourse_position() {
        return course_position;
    }

    /**
     * Stores the value as given, including empty or null, unlike the ten-argument constructor.
     */
    public void setCourse_position(String course_position) {
        this.course_position = course_position;
    }
}
