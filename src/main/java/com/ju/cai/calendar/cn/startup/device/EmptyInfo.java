/*
 * A class without members; DeviceManager.init creates one instance.
 */
package com.ju.cai.calendar.cn.startup.device;

public final class EmptyInfo {
}
