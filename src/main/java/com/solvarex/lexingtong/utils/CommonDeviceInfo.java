package com.solvarex.lexingtong.utils;

/**
 * Device details kept by the application.
 */
public class CommonDeviceInfo {
}
