// Stand-in for the Polyv live SDK (not served): the kinds of live channel: three-screen (PPT), video only (ALONE)
// and seminar.
package com.easefun.polyv.livescenes.config;

public enum PolyvLiveChannelType {
    PPT, ALONE, SEMINAR
}
