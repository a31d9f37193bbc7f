// Stand-in for the Acheng app-update library (not served): the version info an update check answers with.
package com.ccr.version.bean;

public class AppInfoBean {
    public DataBean data = new DataBean();

    public static class DataBean {
        /** Version name shown to the user. */
        public String verCode = "";
        /** Version code, as text. */
        public String version = "0";
    }
}
