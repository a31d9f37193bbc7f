// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the owner of a page's ad engines.
package cn.jiguang.junion.jgad.manager;

public class AdManager {
}
