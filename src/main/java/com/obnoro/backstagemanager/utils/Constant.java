/*
 * Declares an empty class that has no fields, constants or methods.
 */
package com.obnoro.backstagemanager.utils;

public class Constant {

}
