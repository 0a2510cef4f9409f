/*
 * One design from the server: the image URL that rows display and save.
 */
package com.welritec.mehndidesigns2020offline.models;

public class Items {

    public String image;
}
