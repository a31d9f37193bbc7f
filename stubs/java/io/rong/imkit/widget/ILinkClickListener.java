// Stand-in for the RongCloud IM SDK (not served): asked first when a link in a message is tapped.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    /** @return true when the link was handled */
    boolean onLinkClick(String link);
}
