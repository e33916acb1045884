/*
 * Stand-in for the store's billing library (its error type). The real billing service is not
 * part of this build; see README, "Stand-ins".
 */
package com.ralnevan.android;

public class Error {
}
