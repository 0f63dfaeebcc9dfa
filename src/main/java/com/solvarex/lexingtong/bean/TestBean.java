/*
 * An empty class with no fields or methods.
 */
package com.solvarex.lexingtong.bean;

public class TestBean {
}
