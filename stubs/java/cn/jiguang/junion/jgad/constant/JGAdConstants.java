// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): ad constants. The ad slot names are the
// vendor's and none is used by the app, so AdName lists none.
package cn.jiguang.junion.jgad.constant;

public class JGAdConstants {
    public enum AdName {
        ;

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
