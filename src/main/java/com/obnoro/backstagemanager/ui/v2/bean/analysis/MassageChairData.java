/*
 * Declares an empty class that has no fields, constants or methods.
 */
package com.obnoro.backstagemanager.ui.v2.bean.analysis;


public class MassageChairData {

}
