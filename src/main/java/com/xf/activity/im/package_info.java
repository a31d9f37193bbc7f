package com.xf.activity.im;

/**
 * IM 回调及自定义消息类
 */
public class package_info {
}
