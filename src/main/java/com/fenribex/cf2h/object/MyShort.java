/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenribex.cf2h.object;

public class MyShort {}
