// Stand-in for the RongCloud push SDK (not served): the channel a push arrived through.
package io.rong.push;

public enum PushType {
    RONG("RONG"), MEIZU("MEIZU"), VIVO("VIVO");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
