/*
 * Stand-in for PageIndicatorView's RtlMode (com.rd, not served): whether the dots run right to left
 * always, never, or as the view's layout direction says.
 */
package com.rd.draw.data;

public enum RtlMode {On, Off, Auto}
