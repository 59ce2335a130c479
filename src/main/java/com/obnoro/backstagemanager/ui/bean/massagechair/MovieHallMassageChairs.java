/*
 * Declares another empty class with no members, so an instance holds no state beyond what Object
 * provides.
 */
package com.obnoro.backstagemanager.ui.bean.massagechair;

public class MovieHallMassageChairs {

}
