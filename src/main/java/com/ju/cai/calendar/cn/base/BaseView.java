/*
 * Marker interface with no methods, implemented by activities and fragments so presenters can be
 * typed against them.
 */
package com.ju.cai.calendar.cn.base;

public interface BaseView {

}
