// Stand-in for the JiGuang junion content SDK (not served): the signed-in viewer the content SDK reports for. No
// content service is reached; the current user is kept for the running app.
package cn.jiguang.junion.data.user;

public class JGUser {
    private static final JGUser INSTANCE = new JGUser();

    private String nickname;
    private String avatar;
    private String phone;
    private String uid;

    public static JGUser getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String nickname, String avatar, String phone, String uid) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.phone = phone;
        this.uid = uid;
    }

    public synchronized void logout() {
        nickname = null;
        avatar = null;
        phone = null;
        uid = null;
    }
}
