/*
 * Holds the fixed base address that design lists are fetched from.
 */
package com.welritec.mehndidesigns2020offline.utils;

public class Api {

    // The design server; the category number is appended. Here it is the stand-in in stubs/server.
    public static final String URL = "http://localhost:8765/images/";
}
