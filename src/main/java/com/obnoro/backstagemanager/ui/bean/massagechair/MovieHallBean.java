/*
 * Declares an empty class with no fields, constructors or methods, so its instances carry no data.
 */
package com.obnoro.backstagemanager.ui.bean.massagechair;

public class MovieHallBean {

}
